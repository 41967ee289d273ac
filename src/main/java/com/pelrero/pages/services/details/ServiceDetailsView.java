package com.pelrero.pages.services.details;

import com.pelrero.mvp.DefaultErrorView;
import com.pelrero.mvp.LoadingView;

/**
 * This interface specifies all method, which makes possible for
 * presentation layer to display any data on users device.
 */
public interface ServiceDetailsView extends DefaultErrorView, LoadingView {

    void renderServiceDetails(ServiceDetailsModel model);

    /**
     * The presenter continues only through onActivateServiceOkClicked.
     */
    void showConfirmServiceActivation(String serviceName);

    void showConfirmServiceDeactivation(String serviceName);

    /**
     * Receives the remapped model after activation or deactivation succeeds.
     */
    void serviceActiveStatusUpdated(ServiceDetailsModel model);

    void navigateToServicesPage();

}
