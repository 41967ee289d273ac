package com.pelrero.pages.login.register;

import com.pelrero.mvp.View;

/**
 * UI methods for creating account with text message
 */
public interface SmsRegisterView extends View
{
    /**
     * Opens a pre-composed text message for creating an account.
     */
    void goToGeneratedSmsPage();

    void goToLoginPage();
}
