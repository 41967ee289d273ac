/*
 * Drives one BankID status poll and turns its outcome into navigation, analytics and error
 * dialogs. initialize stores the view and starts the polling use case with the model's session id.
 * A non-empty subscriptions list is saved to Session and reported, and the overview subscription
 * is passed to the view, while an empty list is routed into the error path. Errors go through
 * LoginErrorHandler, which calls back into the show methods here, and then the view is sent back.
 * destroy unsubscribes the use case.
 */
package com.pelrero.pages.login.bankid.statuspolling;

import android.os.Bundle;

import com.pelrero.analytics.Analytics;
import com.pelrero.analytics.BankIdLoginEvent;
import com.pelrero.analytics.ServiceAggregatorEvent;
import com.pelrero.data.common.Session;
import com.pelrero.data.subscription.Subscription;
import com.pelrero.domain.Subscriptions;
import com.pelrero.domain.authentication.bankid.BankIdStatusPollingUseCase;
import com.pelrero.fragment.BaseFragment;
import com.pelrero.mvp.DefaultSubscriber;
import com.pelrero.mvp.Presenter;
import com.pelrero.pages.login.LoginErrorAlertDialog;
import com.pelrero.pages.login.LoginErrorHandler;
import com.pelrero.pages.login.LoginErrorPresenter;
import com.pelrero.pages.login.NoSubscriptionsError;

import java.util.List;

import javax.inject.Inject;

public class BankIdStatusPollingPresenter extends Presenter<BankIdStatusPollingView, BankIdStatusPollingModel> implements LoginErrorPresenter {

    private final BankIdStatusPollingUseCase bankIdStatusPollingUseCase;

    @Inject
    public BankIdStatusPollingPresenter(BankIdStatusPollingUseCase bankIdStatusPollingUseCase) {
        this.bankIdStatusPollingUseCase = bankIdStatusPollingUseCase;
    }

    @Override
    public void restoreModelFromArguments(Bundle arguments) {
        restoreModelInstanceState(arguments, new BankIdStatusPollingModel());
    }

    @Override
    public void destroy() {
        bankIdStatusPollingUseCase.unsubscribe();
    }

    @Override
    public void initialize(BankIdStatusPollingView view) {
        this.view = view;
        // The model has to be restored first, because its session id is what the use case polls
        // for.
        bankIdStatusPollingUseCase.execute(new BankIdStatusPollingSubscriber(), model.getSessionId());
    }

    protected void bankIdStatusPollingSuccess(List<Subscription> subscriptions) {

        // The subscriptions are stored in Session before any event or navigation, and the device
        // flag picks which completion event is sent.
        Session.setValuesFromASubscriptionsList(subscriptions);
        if (model.isFromOtherDevice()) {
            Analytics.send(view, BankIdLoginEvent.OTHER_DEVICE_COMPLETED);
        } else {
            Analytics.send(view, BankIdLoginEvent.SAME_DEVICE_COMPLETED);
        }
        Analytics.send(view, ServiceAggregatorEvent.BANKID_COMPLETED);
        // Only one subscription is handed to the view: the one Subscriptions picks as the overview
        // subscription.
        Subscriptions subs = new Subscriptions(subscriptions);
        Subscription overviewSubscription = subs.getOverviewSubscription();
        view.goToOverviewPage(overviewSubscription);


    }

    private void goBackInView() {
        view.goBack();
    }

    @Override
    public void showViewInvalidUsernameOrPassword() {
    }

    @Override
    public void showNoSubscriptions() {
        // The same message goes to the device-specific event and to the aggregator event; the cast
        // requires the view to be a BaseFragment, as the polling fragment is.
        if (model.fromOtherDevice) {
            Analytics.send(view, BankIdLoginEvent.newOtherDeviceErrorEvent("No subscriptions on user"));
        } else {
            Analytics.send(view, BankIdLoginEvent.newSameDeviceErrorEvent("No subscriptions on user"));
        }

        Analytics.send(view, ServiceAggregatorEvent.bankIdError("No subscriptions on user"));

        LoginErrorAlertDialog.showNoSubscriptionsErrorDialog((BaseFragment) view);

    }

    @Override
    public void showNoValidSubscriptions() {
        if (model.fromOtherDevice) {
            Analytics.send(view, BankIdLoginEvent.newOtherDeviceErrorEvent("No valid subscriptions on user"));
        } else {
            Analytics.send(view, BankIdLoginEvent.newSameDeviceErrorEvent("No valid subscriptions on user"));
        }

        Analytics.send(view, ServiceAggregatorEvent.bankIdError("No valid subscriptions on user"));
        LoginErrorAlertDialog.showNoValidSubscriptionsErrorDialog((BaseFragment) view);
    }

    @Override
    public void showPollingTimeoutError() {
        LoginErrorAlertDialog.showPollingTimeoutError((BaseFragment) view);
    }

    private final class BankIdStatusPollingSubscriber extends DefaultSubscriber<List<Subscription>> {
        public BankIdStatusPollingSubscriber() {
            super(new LoginErrorHandler(BankIdStatusPollingPresenter.this));
        }

        @Override
        public void onError(Throwable error) {
            // The parent handles the error through LoginErrorHandler first, then the view goes
            // back whatever the error was.
            super.onError(error);
            goBackInView();
        }

        @Override
        public void onNext(List<Subscription> subscriptions) {
            // An empty list is not a success: it is turned into a NoSubscriptionsError and takes
            // the same path as a failed poll, ending with goBack.
            if (!subscriptions.isEmpty()) {
                bankIdStatusPollingSuccess(subscriptions);
            } else {
                onError(new NoSubscriptionsError());
            }
        }
    }
}
