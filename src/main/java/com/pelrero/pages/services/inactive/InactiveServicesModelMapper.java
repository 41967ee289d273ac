/*
 * Converts a domain Services value into the page model by mapping each inactive service through
 * the injected ServiceInfoModelMapper, keeping source order, and storing the list on a new
 * InactiveServicesModel.
 */
package com.pelrero.pages.services.inactive;

import com.pelrero.domain.service.Service;
import com.pelrero.domain.service.Services;
import com.pelrero.pages.services.ServiceInfoModel;
import com.pelrero.pages.services.ServiceInfoModelMapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class InactiveServicesModelMapper {
    private final ServiceInfoModelMapper serviceInfoModelMapper;

    @Inject
    public InactiveServicesModelMapper(ServiceInfoModelMapper serviceInfoModelMapper) {
        this.serviceInfoModelMapper = serviceInfoModelMapper;
    }

    /**
     * Builds a new model on each call. An empty inactive list gives a model with an empty list.
     * The msisdn is not set here, so callers must copy it across themselves.
     */
    public InactiveServicesModel toInactiveServicesModel(Services inactiveServices) {
        InactiveServicesModel model = new InactiveServicesModel();
        List<ServiceInfoModel> inactiveServiceModels = new ArrayList<>();

        for (Service service : inactiveServices.getInactiveServices()) {
            ServiceInfoModel serviceModel = serviceInfoModelMapper.toServiceModel(service);
            inactiveServiceModels.add(serviceModel);
        }

        model.setInactiveServices(inactiveServiceModels);
        return model;
    }

}
