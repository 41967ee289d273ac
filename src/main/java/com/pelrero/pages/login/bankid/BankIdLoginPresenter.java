/*
 * Drives the same-device login: on continue it sends analytics, shows loading and runs the use
 * case that fetches a polling ticket, whose subscriber feeds the outcome back here. The ticket's
 * session id and auto-start token go into a fresh model, and the view is asked to start the
 * external app. waitingForBankIdResult records whether a result is expected. When the matching
 * activity result arrives, the view is sent once to the status polling page with the stored
 * session id.
 */
package com.pelrero.pages.login.bankid;

import android.os.Bundle;

import com.pelrero.analytics.Analytics;
import com.pelrero.analytics.BankIdLoginEvent;
import com.pelrero.analytics.ServiceAggregatorEvent;
import com.pelrero.data.authentication.BankIdPollingTicket;
import com.pelrero.data.tools.Loggers;
import com.pelrero.domain.authentication.bankid.FetchBankIdPollingTicketUseCase;
import com.pelrero.mvp.DefaultErrorHandler;
import com.pelrero.mvp.DefaultSubscriber;
import com.pelrero.mvp.Presenter;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

public class BankIdLoginPresenter extends Presenter<BankIdLoginView, BankidLoginModel> {

    private final FetchBankIdPollingTicketUseCase fetchBankIdPollingTicketUseCase;
    /**
     * Set from the return value of startBankIdApp and cleared atomically by bankIdResultReceived,
     * so a result is handled at most once per launch.
     */
    protected final AtomicBoolean waitingForBankIdResult = new AtomicBoolean();

    @Inject
    public BankIdLoginPresenter(FetchBankIdPollingTicketUseCase fetchBankIdPollingTicketUseCase) {
        this.fetchBankIdPollingTicketUseCase = fetchBankIdPollingTicketUseCase;
    }

    @Override
    public void restoreModelFromArguments(Bundle arguments) {
        restoreModelInstanceState(arguments, new BankidLoginModel());
    }

    @Override
    public void destroy() {
        fetchBankIdPollingTicketUseCase.unsubscribe();
    }

    @Override
    public void initialize(BankIdLoginView view) {
        this.view = view;
    }

    private void showViewLoading() {
        this.view.showLoading();
    }

    private void hideViewLoading() {
        this.view.hideLoading();
    }

    public void onContinueClicked() {
        Analytics.send(view, BankIdLoginEvent.SAME_DEVICE_INITIATED);
        Analytics.send(view, ServiceAggregatorEvent.BANKID_INITIATED);
        showViewLoading();
        fetchBankIdPollingTicketUseCase.execute(new FetchBankIdPollingTicketSubscriber());
    }

    public void onAnotherDeviceClicked() {
        Analytics.send(view, BankIdLoginEvent.OTHER_DEVICE_INITIATED);
        this.view.goToBankIdOtherDevicePage();
    }

    protected void bankIdPollingTicketFetched(BankIdPollingTicket ticket) {
        // A new model replaces any restored one, so the session id used for polling comes from the
        // latest ticket.
        model = new BankidLoginModel();
        model.setSessionId(ticket.sessionId);
        model.setAutoStartToken(ticket.autoStartToken);

        boolean appStarted = view.startBankIdApp(model.getAutoStartToken());
        // False when the store was opened instead, so a later result event is ignored.
        waitingForBankIdResult.set(appStarted);
    }

    public void bankIdResultReceived(BankIdActivityResultEvent event) {
        // Events with another request code belong to other activity results and are ignored.
        if (BankIdLoginFragment.BANKID_RESULT != event.requestCode) {
            return;
        }

        // Just to be sure we will not handle it twice
        if (!waitingForBankIdResult.getAndSet(false)) {
            return;
        }
        // The result code is only logged; the session status is polled in every case
        if (-1 == event.resultCode) {
            // Code -1 equals Activity.RESULT_OK.
            Loggers._startup.info("BankID returns us a correct status!");
        } else if (event.resultCode == 0) {
            // Code 0 equals Activity.RESULT_CANCELED; other codes are not logged.
            Loggers._startup.info("UserInfo cancel BankID operation or not... no-one knows. we should ask server.");
        }
        view.goToBankIdStatusPollingPage(model.getSessionId());


    }

    @Override
    public void showViewUnknownError(String resourceKey) {
        super.showViewUnknownError(resourceKey);
    }

    /**
     * Hides loading and lets the view re-enable continue.
     */
    protected void fetchBankIdPollingTicketError(Throwable error) {
        hideViewLoading();
        this.view.onError();
    }

    public void supportLinkClicked() {
        view.goToSupportPage();
    }

    private final class FetchBankIdPollingTicketSubscriber extends DefaultSubscriber<BankIdPollingTicket> {

        public FetchBankIdPollingTicketSubscriber() {
            // Errors go first to a DefaultErrorHandler bound to this presenter, then to
            // fetchBankIdPollingTicketError.
            super(new DefaultErrorHandler(BankIdLoginPresenter.this));
        }

        @Override
        public void onComplete() {
            // Loading is hidden on completion, after onNext has already asked the view to start
            // the app.
            hideViewLoading();
        }

        @Override
        public void onError(Throwable error) {
            super.onError(error);
            fetchBankIdPollingTicketError(error);
        }

        @Override
        public void onNext(BankIdPollingTicket bankIdPollingTicket) {
            bankIdPollingTicketFetched(bankIdPollingTicket);
        }

    }
}
