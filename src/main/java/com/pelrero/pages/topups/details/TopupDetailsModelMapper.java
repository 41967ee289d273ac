/*
 * Copies a domain Topup field by field into a new TopupDetailsModel for the details screen.
 */
package com.pelrero.pages.topups.details;

import com.pelrero.domain.topup.Topup;

import javax.inject.Inject;

public class TopupDetailsModelMapper {

    @Inject
    public TopupDetailsModelMapper() {

    }

    /**
     * Each call returns a fresh model; a null topup throws on the first getter.
     */
    public TopupDetailsModel toTopupDetailsModel(Topup topup) {
        TopupDetailsModel model = new TopupDetailsModel();

        model.setId(topup.getId());
        model.setProductId(topup.getProductId());
        model.setName(topup.getName());
        model.setDescription(topup.getDescription());
        model.setPrice(topup.getPrice());
        model.setImageUrl(topup.getImageUrl());
        model.setActivationFee(topup.getActivationFee());

        return model;
    }
}
