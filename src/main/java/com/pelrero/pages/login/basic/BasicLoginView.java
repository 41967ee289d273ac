/*
 * Declares the screen callbacks that BasicLoginPresenter calls during password login: password
 * visibility, credential errors, hiding the keyboard, username prefill and navigation. Loading and
 * error display come from the extended interfaces.
 */
package com.pelrero.pages.login.basic;

import com.pelrero.data.subscription.Subscription;
import com.pelrero.mvp.DefaultErrorView;
import com.pelrero.mvp.LoadingView;
import com.pelrero.mvp.View;
import com.pelrero.pages.login.LoginModel;

/**
 * UI methods for basic (user name + password) login.
 */
public interface BasicLoginView extends LoadingView, DefaultErrorView, View
{
    void togglePasswordVisibility(boolean isVisible);

    void goToOverviewPage(Subscription overviewSubscription);

    void showInvalidUsername();

    void showInvalidUsernameOrPassword();

    void showInvalidPassword();

    void hideKeyboard();

    void goToRegisterPage();

    void prefillUsername(LoginModel loginModel);
}
