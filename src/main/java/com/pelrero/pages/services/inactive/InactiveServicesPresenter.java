/*
 * Drives the inactive services page. On initialize it listens for service status updates and looks
 * up the current subscription's msisdn, and that lookup in turn loads the inactive services for
 * the msisdn. Results are mapped into a model and rendered, with loading shown and hidden around
 * the fetch. Any status update restarts the whole chain through refreshData. The model's msisdn is
 * shared state that is kept across each remapping and used when a service is clicked, and destroy
 * unsubscribes all three use cases.
 */
package com.pelrero.pages.services.inactive;

import android.os.Bundle;
import android.text.TextUtils;

import com.pelrero.domain.service.GetInactiveServicesUseCase;
import com.pelrero.domain.service.ServiceStatusUpdatesUseCase;
import com.pelrero.domain.service.Services;
import com.pelrero.domain.subscription.GetCurrentSubscriptionUseCase;
import com.pelrero.mvp.DefaultErrorHandler;
import com.pelrero.mvp.DefaultSubscriber;
import com.pelrero.mvp.Presenter;

import javax.inject.Inject;

public class InactiveServicesPresenter extends Presenter<InactiveServicesView, InactiveServicesModel> {


    private final GetCurrentSubscriptionUseCase getCurrentSubscriptionUseCase;
    private GetInactiveServicesUseCase getInactiveServicesUseCase;
    private ServiceStatusUpdatesUseCase serviceStatusUpdatesUseCase;
    private InactiveServicesModelMapper inactiveServicesModelMapper;

    @Inject
    public InactiveServicesPresenter(GetCurrentSubscriptionUseCase getCurrentSubscriptionUseCase,
                                     GetInactiveServicesUseCase getInactiveServicesUseCase,
                                     InactiveServicesModelMapper inactiveServicesModelMapper,
                                     ServiceStatusUpdatesUseCase serviceStatusUpdatesUseCase) {
        this.getCurrentSubscriptionUseCase = getCurrentSubscriptionUseCase;
        this.getInactiveServicesUseCase = getInactiveServicesUseCase;
        this.serviceStatusUpdatesUseCase = serviceStatusUpdatesUseCase;
        this.inactiveServicesModelMapper = inactiveServicesModelMapper;
    }

    @Override
    public void destroy() {
        serviceStatusUpdatesUseCase.unsubscribe();
        getCurrentSubscriptionUseCase.unsubscribe();
        getInactiveServicesUseCase.unsubscribe();
    }

    @Override
    public void initialize(InactiveServicesView view) {
        // The view must be assigned before any use case runs, because every subscriber callback
        // calls view methods.
        this.view = view;
        serviceStatusUpdatesUseCase.execute(new ServiceStatusUpdateSubscriber());
        getCurrentSubscription();
    }

    @Override
    public void restoreModelFromArguments(Bundle arguments) {
        restoreModelInstanceState(arguments, new InactiveServicesModel());
    }


    private void getCurrentSubscription() {
        // Unsubscribing before executing again keeps a refresh from adding a second lookup on top
        // of one started earlier by initialize or a previous refresh.
        getCurrentSubscriptionUseCase.unsubscribe();
        getCurrentSubscriptionUseCase.execute(new GetCurrentSubscriptionSubscriber());
    }

    protected void getInactiveServices(String msisdn) {
        // A null or empty msisdn stops here before the loading indicator is shown, so the view
        // keeps whatever it last rendered.
        if(TextUtils.isEmpty(msisdn)) {
            return; 
        }

        // Paired with hideLoading in the subscriber's onComplete or onError.
        view.showLoading();
        getInactiveServicesUseCase.execute(new GetInactiveServicesSubscriber(), msisdn);
    }

    private void showInactiveServicesInView(Services inactiveServices) {
        // The mapper returns a fresh model without the msisdn, so the msisdn is read first and
        // copied onto the new model. Without this step, serviceClicked would lose it.
        String msisdn = model.getMsisdn();
        model = inactiveServicesModelMapper.toInactiveServicesModel(inactiveServices);
        model.setMsisdn(msisdn);
        view.renderInactiveServices(model);
    }

    /**
     * Uses the msisdn kept in the model together with the tapped service id.
     */
    public void serviceClicked(String serviceId) {
        view.goToServiceDetailsPage(model.getMsisdn(), serviceId);
    }

    /**
     * Restarts from the subscription lookup rather than only the services fetch, so a change of
     * current msisdn is picked up.
     */
    protected void refreshData() {
        getCurrentSubscription();
    }

    private final class ServiceStatusUpdateSubscriber extends DefaultSubscriber<String> {

        public ServiceStatusUpdateSubscriber() {
            super(new DefaultErrorHandler(InactiveServicesPresenter.this));
        }

        @Override
        public void onNext(String updatedMsisdn) {
            refreshData();
        }
    }

    private final class GetCurrentSubscriptionSubscriber extends DefaultSubscriber<String> {

        public GetCurrentSubscriptionSubscriber() {
            super(new DefaultErrorHandler(InactiveServicesPresenter.this));
        }

        @Override
        public void onNext(String msisdn) {
            // Stored before fetching, so the msisdn is already in the model when results arrive
            // and showInactiveServicesInView can carry it over.
            model.setMsisdn(msisdn);
            getInactiveServices(msisdn);
        }
    }

    private final class GetInactiveServicesSubscriber extends DefaultSubscriber<Services> {

        public GetInactiveServicesSubscriber() {
            super(new DefaultErrorHandler(InactiveServicesPresenter.this));
        }

        @Override
        public void onComplete() {
            view.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            // Default error handling runs first, and the loading indicator is still cleared after
            // a failure.
            super.onError(e);
            view.hideLoading();
        }

        @Override
        public void onNext(Services inactiveServices) {
            // The base onNext runs before the result is mapped and rendered.
            super.onNext(inactiveServices);
            showInactiveServicesInView(inactiveServices);
        }
    }
}
