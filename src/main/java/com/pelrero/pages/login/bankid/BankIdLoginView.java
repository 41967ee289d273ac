/*
 * Operations BankIdLoginPresenter calls on its screen, on top of the inherited loading and default
 * error behaviour.
 */
package com.pelrero.pages.login.bankid;

import com.pelrero.mvp.DefaultErrorView;
import com.pelrero.mvp.LoadingView;

public interface BankIdLoginView extends LoadingView, DefaultErrorView {

    void onError();

    void goToSupportPage();

    boolean startBankIdApp(String autoStartToken);

    void goToBankIdStatusPollingPage(String sessionId);

    void goToBankIdOtherDevicePage();

}
