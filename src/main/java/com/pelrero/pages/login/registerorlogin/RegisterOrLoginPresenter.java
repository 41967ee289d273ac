/*
 * Keeps the LoginModel restored from the fragment arguments and turns button clicks into
 * navigation calls on its view. Login forwards the model; register passes nothing.
 */
package com.pelrero.pages.login.registerorlogin;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.pelrero.mvp.Presenter;
import com.pelrero.pages.login.LoginModel;

import javax.inject.Inject;

public class RegisterOrLoginPresenter extends Presenter<RegisterOrLoginView, LoginModel> {
    @Inject
    public RegisterOrLoginPresenter() {
    }

    @Override
    public void restoreModelFromArguments(Bundle arguments) {
        // A fresh LoginModel is handed in to be filled from the Bundle.
        restoreModelInstanceState(arguments, new LoginModel());
    }

    @Override
    public void initialize(@NonNull RegisterOrLoginView presenterView) {
        view = presenterView;
    }

    public void loginClicked() {
        // view stays null until initialize runs, so clicks must arrive after it.
        view.goToLoginPage(model);
    }

    public void registerClicked() {
        view.goToRegisterPage();
    }
}
