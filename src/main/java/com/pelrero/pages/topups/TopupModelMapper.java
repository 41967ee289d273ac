/*
 * Copies each field of a domain topup onto a new TopupModel, one setter per getter, so the topups
 * page works on its own model type. It keeps no state, and the no-argument @Inject constructor
 * lets Dagger build it.
 */
package com.pelrero.pages.topups;

import com.pelrero.domain.topup.Topup;

import javax.inject.Inject;

public class TopupModelMapper {


    @Inject
    public TopupModelMapper() {
    }

    /**
     * A null topup throws NullPointerException at the first getter, because no null check is made.
     */
    public TopupModel toTopupModel(Topup topup) {
        TopupModel topupModel = new TopupModel();
        topupModel.setId(topup.getId());
        topupModel.setProductId(topup.getProductId());
        topupModel.setName(topup.getName());
        topupModel.setDescription(topup.getDescription());
        topupModel.setPrice(topup.getPrice());
        topupModel.setIconUrl(topup.getIconUrl());
        topupModel.setImageUrl(topup.getImageUrl());
        topupModel.setReactive(topup.isReactive());
        topupModel.setProActive(topup.isProactive());
        topupModel.setActivationFee(topup.getActivationFee());
        return topupModel;
    }
}
