/*
 * Builds a new ServicesModel from a domain Services result, converting each active and inactive
 * Service through ServiceInfoModelMapper and copying the last-updated time. The msisdn is left
 * unset; ServicesPresenter carries it over from its previous model.
 */
package com.pelrero.pages.services;

import com.pelrero.domain.service.Service;
import com.pelrero.domain.service.Services;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ServicesModelMapper {
    private final ServiceInfoModelMapper serviceInfoModelMapper;

    @Inject
    public ServicesModelMapper(ServiceInfoModelMapper serviceInfoModelMapper) {
        this.serviceInfoModelMapper = serviceInfoModelMapper;
    }

    public ServicesModel toServicesModel(Services services) {
        ServicesModel servicesModel = new ServicesModel();
        List<ServiceInfoModel> activeServices = new ArrayList<>();
        List<ServiceInfoModel> inactiveServices = new ArrayList<>();

        // A null domain list becomes an empty list, so both lists in the mapped model are
        // non-null; the source order is kept.
        if (services.getActiveServices() != null) {
            for (Service service : services.getActiveServices()) {
                activeServices.add(serviceInfoModelMapper.toServiceModel(service));
            }
        }

        if (services.getInactiveServices() != null) {
            for (Service service : services.getInactiveServices()) {
                inactiveServices.add(serviceInfoModelMapper.toServiceModel(service));
            }
        }

        servicesModel.setActiveServices(activeServices);
        servicesModel.setInactiveServices(inactiveServices);
        // services itself must be non-null, since every step above dereferences it.
        servicesModel.setLastUpdated(services.getLastUpdated());

        return servicesModel;
    }

}
