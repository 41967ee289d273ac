/*
 * Copies a domain Service's id, name, price and icon URL into a new ServiceInfoModel, one object
 * per call, for use when ServicesModelMapper builds the services page model.
 */
package com.pelrero.pages.services;

import com.pelrero.domain.service.Service;

import javax.inject.Inject;

public class ServiceInfoModelMapper {

    @Inject
    public ServiceInfoModelMapper() {

    }

    public ServiceInfoModel toServiceModel(Service service) {
        ServiceInfoModel serviceInfoModel = new ServiceInfoModel();
        serviceInfoModel.setId(service.getId());
        serviceInfoModel.setName(service.getName());
        serviceInfoModel.setPrice(service.getPrice());
        serviceInfoModel.setIconUrl(service.getIconUrl());
        return serviceInfoModel;
    }
}
