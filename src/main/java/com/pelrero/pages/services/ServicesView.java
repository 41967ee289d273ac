/*
 * Contract for the services screen: render its model, open one service's details or the inactive
 * list, and show loading and errors.
 */
package com.pelrero.pages.services;

import com.pelrero.mvp.DefaultErrorView;
import com.pelrero.mvp.LoadingView;

public interface ServicesView extends LoadingView, DefaultErrorView {
    void renderServices(ServicesModel models);
    void goToServiceDetailPage(String msisdn, String serviceId, boolean isPopular);
    void goToInactiveServicesPage();
}
