/*
 * Drives the services page. A load first resolves the current subscription msisdn and stores it in
 * the model, then fetches that subscription's services and maps them into a new model that the
 * view renders. initialize must run before any load, because it stores the view every subscriber
 * calls back into, and it also subscribes to status updates so that each update starts a fresh
 * load. Refreshes take the same path but skip the progress bar. destroy unsubscribes all three use
 * cases, and clicks from the view come back as navigation calls that carry the model's msisdn.
 */
package com.pelrero.pages.services;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.pelrero.analytics.Analytics;
import com.pelrero.analytics.ServicesEvent;
import com.pelrero.data.tools.Loggers;
import com.pelrero.domain.service.GetServicesUseCase;
import com.pelrero.domain.service.ServiceStatusUpdatesUseCase;
import com.pelrero.domain.service.Services;
import com.pelrero.domain.subscription.GetCurrentSubscriptionUseCase;
import com.pelrero.mvp.DefaultErrorHandler;
import com.pelrero.mvp.DefaultSubscriber;
import com.pelrero.mvp.Presenter;

import javax.inject.Inject;

public class ServicesPresenter extends Presenter<ServicesView, ServicesModel> {

	private GetServicesUseCase getServicesUseCase;
    private ServicesModelMapper servicesModelMapper;
    private final GetCurrentSubscriptionUseCase getCurrentSubscriptionUseCase;
    private ServiceStatusUpdatesUseCase serviceStatusUpdatesUseCase;

    @Inject
    public ServicesPresenter(GetCurrentSubscriptionUseCase getCurrentSubscriptionUseCase, GetServicesUseCase getServicesUseCase, ServicesModelMapper servicesModelMapper, ServiceStatusUpdatesUseCase serviceStatusUpdatesUseCase) {
        this.getCurrentSubscriptionUseCase = getCurrentSubscriptionUseCase;
        this.getServicesUseCase = getServicesUseCase;
        this.servicesModelMapper = servicesModelMapper;
        this.serviceStatusUpdatesUseCase = serviceStatusUpdatesUseCase;
    }

    @Override
    public void destroy() {
        getCurrentSubscriptionUseCase.unsubscribe();
        getServicesUseCase.unsubscribe();
        serviceStatusUpdatesUseCase.unsubscribe();
    }

    @Override
    public void initialize(ServicesView view) {
        this.view = view;
        // Unsubscribing first keeps a repeated initialize, such as after the view is recreated,
        // from adding a second status subscription.
        serviceStatusUpdatesUseCase.unsubscribe();
        serviceStatusUpdatesUseCase.execute(new ServiceStatusUpdateSubscriber());
    }

    @Override
    public void restoreModelFromArguments(Bundle args) {
        ServicesModel model = new ServicesModel();
        restoreModelInstanceState(args, model);
    }

    public void loadServices() {
        getCurrentSubscription(false);
    }

    public void refreshServices() {
        getCurrentSubscription(true);
    }

    private void getCurrentSubscription(boolean refresh) {
        // Any pending subscription lookup is dropped first, so a refresh during a load leaves only
        // the newest subscriber to call getServices.
        getCurrentSubscriptionUseCase.unsubscribe();
        getCurrentSubscriptionUseCase.execute(new GetCurrentSubscriptionSubscriber(refresh));
    }

    protected void getServices(String msisdn, boolean skipLoading) {
        // A null or empty msisdn stops here, before showLoading or any fetch.
        if (TextUtils.isEmpty(msisdn)) {
            return;
        }

        if (!skipLoading) {
            view.showLoading();
        }

        getServicesUseCase.execute(new GetServicesSubscriber(), msisdn, skipLoading);
    }

	private void showServicesInView(Services services) {
        // The mapper builds a model without msisdn, so the value stored by
        // GetCurrentSubscriptionSubscriber is carried over; the old model object is replaced, not
        // updated.
        String previousMsisdn = model.getMsisdn();
		model = servicesModelMapper.toServicesModel(services);
        model.setMsisdn(previousMsisdn);
		// Rendering comes before hideLoading; onComplete calls hideLoading once more after the
		// stream ends.
		view.renderServices(model);
		view.hideLoading();
	}

    public void showAllServicesClicked() {
        Analytics.send(view, ServicesEvent.VIEW_ALL);
        view.goToInactiveServicesPage();
    }

    public void serviceClicked(String serviceId, boolean isPopular) {
        // The msisdn is the one stored by the last completed subscription lookup.
        view.goToServiceDetailPage(model.getMsisdn(), serviceId, isPopular);
    }

    private final class GetServicesSubscriber extends DefaultSubscriber<Services> {
        public GetServicesSubscriber() {
            super(new DefaultErrorHandler(ServicesPresenter.this));
        }

        @Override
        public void onComplete() {
            super.onComplete();

            // Loading is hidden on completion and on error, so the indicator clears even when no
            // Services value arrives.
            view.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);

            view.hideLoading();
        }

        @Override
        public void onNext(Services services) {
            super.onNext(services);

            showServicesInView(services);
        }

    }

    private final class GetCurrentSubscriptionSubscriber extends DefaultSubscriber<String> {

        private final boolean refresh;

        public GetCurrentSubscriptionSubscriber(boolean refresh) {
            super(new DefaultErrorHandler(ServicesPresenter.this));
            this.refresh = refresh;
        }

        @Override
        public void onNext(String currentSubscription) {
            // The msisdn is stored before fetching so that showServicesInView can copy it into the
            // newly mapped model.
            ServicesPresenter.this.model.setMsisdn(currentSubscription);
            // The refresh flag becomes skipLoading: true for pull-to-refresh, false for
            // loadServices and status updates.
            getServices(currentSubscription, refresh);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            Loggers._lifecycle.info(Log.getStackTraceString(e));
            // A failed lookup never reaches getServices, so loading is hidden here instead.
            view.hideLoading();
        }
    }

    private final class ServiceStatusUpdateSubscriber extends DefaultSubscriber<String> {
        public ServiceStatusUpdateSubscriber() {
            super(new DefaultErrorHandler(ServicesPresenter.this));
        }

        @Override
        public void onNext(String status) {
            // Each status update reloads without the refresh flag, so the progress bar is shown
            // again.
            loadServices();
        }
    }
}
