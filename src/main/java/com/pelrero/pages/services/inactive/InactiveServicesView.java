/*
 * Callbacks the inactive services presenter uses to render its model and open a service's details,
 * plus inherited loading and error display.
 */
package com.pelrero.pages.services.inactive;

import com.pelrero.mvp.DefaultErrorView;
import com.pelrero.mvp.LoadingView;

public interface InactiveServicesView extends DefaultErrorView, LoadingView {

    void renderInactiveServices(InactiveServicesModel inactiveServices);

    void goToServiceDetailsPage(String msisdn, String serviceId);

}
