/*
 * Drives the service details screen: it loads one service, maps it into the screen model, and
 * handles activation and deactivation requests with their confirmation dialogs. The model is first
 * filled from fragment arguments. Then initialize fetches the service by the model's id and
 * msisdn. Each reply from the two use cases replaces the model through the mapper while keeping
 * the popularity flag. Every user step and outcome also sends an analytics event, and destroy
 * unsubscribes both use cases.
 */
package com.pelrero.pages.services.details;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.pelrero.analytics.Analytics;
import com.pelrero.analytics.AnalyticsListName;
import com.pelrero.analytics.ServiceAggregatorEvent;
import com.pelrero.analytics.ServicesEvent;
import com.pelrero.domain.service.ChangeServiceActiveStatusUseCase;
import com.pelrero.domain.service.GetServiceUseCase;
import com.pelrero.domain.service.Service;
import com.pelrero.mvp.DefaultErrorHandler;
import com.pelrero.mvp.DefaultSubscriber;
import com.pelrero.mvp.Presenter;

import javax.inject.Inject;

/**
 * This class implements all logic, which makes self-service functional.
 * It is responsible for downloading data, processing data as well as propagating
 * processed data to the view layer.
 */
public class ServiceDetailsPresenter extends Presenter<ServiceDetailsView, ServiceDetailsModel> {

    private GetServiceUseCase getServiceUseCase;
    private ChangeServiceActiveStatusUseCase changeServiceActiveStatusUseCase;
    private ServiceDetailsModelMapper serviceDetailsModelMapper;

    @Inject
    public ServiceDetailsPresenter(GetServiceUseCase getServiceUseCase, ChangeServiceActiveStatusUseCase changeServiceActiveStatusUseCase,
                                   ServiceDetailsModelMapper serviceDetailsModelMapper) {
        this.getServiceUseCase = getServiceUseCase;
        this.changeServiceActiveStatusUseCase = changeServiceActiveStatusUseCase;
        this.serviceDetailsModelMapper = serviceDetailsModelMapper;
    }

    @Override
    public void destroy() {
        getServiceUseCase.unsubscribe();
        changeServiceActiveStatusUseCase.unsubscribe();
    }

    @Override
    public void initialize(ServiceDetailsView view) {
        this.view = view;
        // Expects model to hold the service id already, so restoreModelFromArguments must run
        // before this call.
        getService(model.getId());
    }

    @Override
    public void restoreModelFromArguments(Bundle arguments) {
        restoreModelInstanceState(arguments, new ServiceDetailsModel());
    }

    protected void getService(final String id) {
        // The msisdn comes from the model restored from arguments; the reply arrives in
        // GetServiceSubscriber.onNext.
        getServiceUseCase.execute(new GetServiceSubscriber(), model.getMsisdn(), id);
    }

    private void showServiceInView(final Service service) {
        // The mapper builds a brand new model without the popularity flag, so the flag is read
        // first and put back after mapping; a service that was popular stays popular after reload.
        boolean isPopular = model.isPopular();
        model = serviceDetailsModelMapper.toServiceDetailsModel(service);
        model.setIsPopular(isPopular);
        view.renderServiceDetails(model);
        // Popular services are reported under the promoted list name, others under the
        // all-services list name.
        String listName = model.isPopular ? AnalyticsListName.PromotedServices.toString() : AnalyticsListName.AllServices.toString();
        String pageName;
        if (model.isActive()) {
            pageName = "Services - Active service details";
            Analytics.send(view, ServicesEvent.newViewActiveDetailsEvent(model.getName()));
        } else {
            pageName = "Services - Inactive service details";
            Analytics.send(view, ServicesEvent.newViewInactiveDetailsEvent(listName, model.getName(), model.getProductId(),
                    model.getActivationFee(), model.getType()));
        }
        // Requires the view to be a Fragment attached to an activity; otherwise the cast or the
        // getActivity() result fails here.
        Analytics.sendOpenedPage(((Fragment) view).getActivity().getApplication(), pageName);
    }

    public void onActivateServiceClicked() {
        // Activation events always use the promoted list name, whatever the popularity flag is.
        Analytics.send(view, ServicesEvent.newInitiatedActivateEvent(AnalyticsListName.PromotedServices.toString(), model.getName(), model.getProductId(),
                        model.getActivationFee(), model.getType()));
        view.showConfirmServiceActivation(model.getName());
    }

    public void onDeactivateServiceClicked() {
        Analytics.send(view, ServicesEvent.newInitiatedDeActivateEvent(model.getName()));
        view.showConfirmServiceDeactivation(model.getName());
    }

    public void onActivateServiceOkClicked() {
        Analytics.send(view, ServicesEvent.newConfirmActivateEvent(AnalyticsListName.PromotedServices.toString(), model.getName(), model.getProductId(),
                        model.getActivationFee(), model.getType()));
        // The same aggregator event marks the start of both activation and deactivation.
        Analytics.send(view, ServiceAggregatorEvent.SERVICE_DE_ACTIVATION_INITIATED);
        view.showLoading();
        // Passing true asks for activation; the loading indicator is hidden again in the
        // subscriber's onComplete or onError.
        changeServiceActiveStatusUseCase.execute(new ChangeServiceActiveStatusSubscriber(), model.getId(), true);
    }

    public void onDeactivateServiceOkClicked() {
        Analytics.send(view, ServicesEvent.newConfirmDeactivateEvent(model.getName()));
        Analytics.send(view, ServiceAggregatorEvent.SERVICE_DE_ACTIVATION_INITIATED);
        view.showLoading();
        // Passing false asks for deactivation; otherwise the flow matches
        // onActivateServiceOkClicked.
        changeServiceActiveStatusUseCase.execute(new ChangeServiceActiveStatusSubscriber(), model.getId(), false);
    }

    /**
     * Receives the service as it is after the status change, so the success event follows its new
     * active state: active means an activation succeeded.
     */
    protected void serviceActiveStatusUpdated(final Service service) {
        boolean isPopular = model.isPopular();
        model = serviceDetailsModelMapper.toServiceDetailsModel(service);
        model.setIsPopular(isPopular);
        if (model.isActive()) {
            Analytics.send(view, ServicesEvent.newActivationSuccessEvent(AnalyticsListName.PromotedServices.toString(), model.getName(),
                    model.getProductId(), model.getActivationFee(), model.getType()));
        } else {
            Analytics.send(view, ServicesEvent.newDeActivationSuccessEvent(model.getName()));
        }
        Analytics.send(view, ServiceAggregatorEvent.SERVICE_DE_ACTIVATION_COMPLETED);
        // The view gets the replaced model, with the popularity flag carried over the same way as
        // in showServiceInView.
        view.serviceActiveStatusUpdated(model);
    }

    private void hideViewLoading() {
        view.hideLoading();
    }


    /**
     * Subscriber class which handling response from {@link ChangeServiceActiveStatusUseCase}
     */
    private final class ChangeServiceActiveStatusSubscriber extends DefaultSubscriber<Service> {

        ChangeServiceActiveStatusSubscriber() {
            // Errors go through a DefaultErrorHandler bound to this presenter.
            super(new DefaultErrorHandler(ServiceDetailsPresenter.this));
        }

        @Override
        public void onComplete() {
            super.onComplete();
            hideViewLoading();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // The model is replaced only in onNext, so after a failure it still shows the state
            // before the request: an active service means a deactivation failed.
            if (model.isActive()) {
                Analytics.send(view, ServicesEvent.newDeactivationErrorEvent("UNSUBSCRIBE_ERROR", model.getName()));
            } else {
                Analytics.send(view, ServicesEvent.newActivationErrorEvent("SUBSCRIBE_ERROR", model.getName()));
            }
            Analytics.send(view, ServiceAggregatorEvent.serviceDe_ActivationError("Service de/activation error"));
            // Loading is hidden on both completion and error, so the indicator does not stay up
            // after a failed request.
            hideViewLoading();
        }

        @Override
        public void onNext(Service service) {
            serviceActiveStatusUpdated(service);
        }
    }


    /**
     * Subscriber class which handling response from {@link GetServiceUseCase}
     */
    private final class GetServiceSubscriber extends DefaultSubscriber<Service> {

        public GetServiceSubscriber() {
            super(new DefaultErrorHandler(ServiceDetailsPresenter.this));
        }

        @Override
        public void onNext(Service service) {
            showServiceInView(service);
        }
    }
}
