/*
 * Callbacks the polling presenter uses to leave the screen, plus the error view methods it
 * inherits.
 */
package com.pelrero.pages.login.bankid.statuspolling;

import com.pelrero.data.subscription.Subscription;
import com.pelrero.mvp.DefaultErrorView;

public interface BankIdStatusPollingView extends DefaultErrorView {

    void goBack();

    void goToOverviewPage(Subscription subscription);
}
