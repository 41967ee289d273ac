/*
 * Presenter for the SSN entry screen, holding a BankIdOtherDeviceView and a BankidLoginModel.
 * validateSsnInput runs ValidateSsnUseCase and pushes each result to the view. onContinueClicked
 * disables continue, shows loading and runs FetchBankIdPollingTicketUseCase with the SSN. A ticket
 * replaces the model and sends the view to status polling with its session id, while an error
 * hides loading, re-enables continue and calls the view's onError. initialize must run before any
 * other call, and destroy unsubscribes only the ticket request.
 */
package com.pelrero.pages.login.bankid.otherdevice;

import android.os.Bundle;

import com.pelrero.analytics.Analytics;
import com.pelrero.analytics.BankIdLoginEvent;
import com.pelrero.data.authentication.BankIdPollingTicket;
import com.pelrero.domain.authentication.bankid.FetchBankIdPollingTicketUseCase;
import com.pelrero.domain.authentication.bankid.otherdevice.SsnValidationResult;
import com.pelrero.domain.authentication.bankid.otherdevice.ValidateSsnUseCase;
import com.pelrero.mvp.DefaultErrorHandler;
import com.pelrero.mvp.DefaultSubscriber;
import com.pelrero.mvp.Presenter;
import com.pelrero.pages.login.bankid.BankidLoginModel;

import javax.inject.Inject;

public class BankIdOtherDevicePresenter extends Presenter<BankIdOtherDeviceView, BankidLoginModel> {

    private final ValidateSsnUseCase validateSsnUseCase;
    private final FetchBankIdPollingTicketUseCase fetchBankIdPollingTicketUseCase;

    @Inject
    public BankIdOtherDevicePresenter(ValidateSsnUseCase validateSsnUseCase, FetchBankIdPollingTicketUseCase fetchBankIdPollingTicketUseCase) {
        this.validateSsnUseCase = validateSsnUseCase;
        this.fetchBankIdPollingTicketUseCase = fetchBankIdPollingTicketUseCase;
    }

    @Override
    public void restoreModelFromArguments(Bundle arguments) {
        // The model is restored into a new BankidLoginModel from the given bundle.
        this.restoreModelInstanceState(arguments, new BankidLoginModel());
    }

    @Override
    public void destroy() {
        fetchBankIdPollingTicketUseCase.unsubscribe();
    }

    @Override
    public void initialize(BankIdOtherDeviceView view) {
        this.view = view;
    }

    private void showViewLoading() {
        view.showLoading();
    }

    private void hideViewLoading() {
        view.hideLoading();
    }

    public void onContinueClicked(String ssn) {
        // The analytics event is sent before anything else, so it is recorded even if the request
        // later fails.
        Analytics.send(view, BankIdLoginEvent.OTHER_DEVICE_WROTE_SSN);

        // Continue stays disabled until the fetch fails or a later validation result re-enables
        // it.
        disableViewContinueButton();
        showViewLoading();

        fetchBankIdPollingTicketUseCase.execute(new FetchBankIdPollingTicketSubscriber(), ssn);
    }

    private void disableViewContinueButton() {
        view.disableContinueButton();
    }

    private void enableViewContinueButton() {
        view.enableContinueButton();
    }

    public void validateSsnInput(String ssn) {
        // Each call creates a new subscriber, so the result for every keystroke reaches
        // showSsnValidationResultInView separately.
        validateSsnUseCase.execute(new SsnValidationSubscriber(), ssn);
    }

    protected void showSsnValidationResultInView(SsnValidationResult validationResult) {
        view.showSsnValidationResult(validationResult);
    }

    protected void bankIdPollingTicketFetched(BankIdPollingTicket bankIdPollingTicket) {
        // A fresh model replaces any restored one; only the session id and auto-start token come
        // from the ticket, and only the session id goes to the view.
        model = new BankidLoginModel();
        model.setSessionId(bankIdPollingTicket.sessionId);
        model.setAutoStartToken(bankIdPollingTicket.autoStartToken);

        view.goToBankIdStatusPollingPage(model.getSessionId());
    }

    protected void fetchBankIdPollingTicketError(Throwable e) {
        // Loading is hidden and continue re-enabled before onError, so the view handles the error
        // with the button already on.
        hideViewLoading();
        enableViewContinueButton();
        view.onError();
    }

    private final class SsnValidationSubscriber extends DefaultSubscriber<SsnValidationResult> {

        public SsnValidationSubscriber() {
            super(new DefaultErrorHandler(BankIdOtherDevicePresenter.this));
        }

        @Override
        public void onNext(SsnValidationResult validationResult) {
            showSsnValidationResultInView(validationResult);
        }
    }

    private final class FetchBankIdPollingTicketSubscriber extends DefaultSubscriber<BankIdPollingTicket> {

        public FetchBankIdPollingTicketSubscriber() {
            super(new DefaultErrorHandler(BankIdOtherDevicePresenter.this));
        }

        @Override
        public void onError(Throwable e) {
            // super.onError first passes the error to the DefaultErrorHandler bound to this
            // presenter, then the screen's own recovery runs.
            super.onError(e);
            fetchBankIdPollingTicketError(e);
        }

        @Override
        public void onComplete() {
            // Loading is also hidden on completion; on the error path
            // fetchBankIdPollingTicketError hides it instead.
            hideViewLoading();
        }

        @Override
        public void onNext(BankIdPollingTicket bankIdPollingTicket) {
            bankIdPollingTicketFetched(bankIdPollingTicket);
        }
    }
}
