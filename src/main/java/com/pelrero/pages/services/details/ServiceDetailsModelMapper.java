/*
 * Copies the displayable fields of a domain Service into a new ServiceDetailsModel; the details
 * presenter runs it whenever a service is loaded or its active status changes. It sets neither a
 * popularity flag nor the msisdn, so a caller that needs those keeps them itself.
 */
package com.pelrero.pages.services.details;

import com.pelrero.domain.service.Service;

import javax.inject.Inject;

public class ServiceDetailsModelMapper {

    @Inject
    public ServiceDetailsModelMapper() {
        // do nothing
    }

    /**
     * Returns a fresh model on each call rather than updating an existing one; a null service
     * fails at the first getter.
     */
    public ServiceDetailsModel toServiceDetailsModel(Service service) {
        ServiceDetailsModel serviceDetailsModel = new ServiceDetailsModel();
        serviceDetailsModel.setType(service.getType());
        serviceDetailsModel.setProactive(service.isProactive());
        serviceDetailsModel.setId(service.getId());
        serviceDetailsModel.setProductId(service.getProductId());
        serviceDetailsModel.setName(service.getName());
        serviceDetailsModel.setPrice(service.getPrice());
        serviceDetailsModel.setIconUrl(service.getIconUrl());
        serviceDetailsModel.setDescription(service.getDescription());
        serviceDetailsModel.setActive(service.isActive());
        serviceDetailsModel.setChangesToActiveStatusAllowed(service.isChangesToActiveStatusAllowed());
        serviceDetailsModel.setMutuallyExcludingService(service.getMutuallyExcludingService());
        serviceDetailsModel.setExpireDate(service.getExpireDate());
        serviceDetailsModel.setActivationFee(service.getActivationFee());
        return serviceDetailsModel;
    }
}
