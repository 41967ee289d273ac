/*
 * Callbacks the presenter drives on the SSN entry screen: navigation with a session id,
 * continue-button state, validation feedback and error recovery, plus loading from LoadingView.
 */
package com.pelrero.pages.login.bankid.otherdevice;

import com.pelrero.domain.authentication.bankid.otherdevice.SsnValidationResult;
import com.pelrero.mvp.LoadingView;

public interface BankIdOtherDeviceView extends LoadingView {
    void goToBankIdStatusPollingPage(String sessionId);

    void disableContinueButton();

    void enableContinueButton();

    void showSsnValidationResult(SsnValidationResult ssnValidationResult);

    void onError();
}
