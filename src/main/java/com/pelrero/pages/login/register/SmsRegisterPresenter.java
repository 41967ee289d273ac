/*
 * Turns the SMS register screen's clicks into navigation on its SmsRegisterView. An analytics
 * event is logged only for the SMS choice. The model is a fresh LoginModel restored from the
 * arguments. initialize must run before either click handler, because both handlers use the view.
 */
package com.pelrero.pages.login.register;

import android.os.Bundle;

import com.pelrero.analytics.Analytics;
import com.pelrero.analytics.PasswordLoginEvent;
import com.pelrero.mvp.Presenter;
import com.pelrero.pages.login.LoginModel;

import javax.inject.Inject;

/**
 * Presenter for creating account with text message
 */
public class SmsRegisterPresenter extends Presenter<SmsRegisterView, LoginModel>
{
    @Inject
    public SmsRegisterPresenter()
    {
    }

    @Override
    public void restoreModelFromArguments(Bundle arguments)
    {
        restoreModelInstanceState(arguments, new LoginModel());
    }

    @Override
    public void initialize(SmsRegisterView view)
    {
        this.view = view;
    }

    public void smsButtonClicked()
    {
        // track create password via sms clicked
        Analytics.send(view, PasswordLoginEvent.CREATE_NEW_PASSWORD_CLICKED_SMS);
        view.goToGeneratedSmsPage();
    }

    public void loginButtonClicked()
    {
        view.goToLoginPage();
    }
}
