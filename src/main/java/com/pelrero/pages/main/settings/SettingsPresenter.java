/*
 * Starts the settings flow. Once the model holds the launch values, initialize stores the view and
 * sends it straight to the overview with those values. An expired-session click sends the view to
 * login with the model's msisdn.
 */
package com.pelrero.pages.main.settings;

import android.os.Bundle;

import com.pelrero.mvp.Presenter;

import javax.inject.Inject;

/**
 * Presenter for the settings activity, will select the settings overview as start.
 */
public class SettingsPresenter extends Presenter<SettingsView, SettingsModel> {

    @Inject
    public SettingsPresenter() {
    }

    @Override
    public void initialize(SettingsView view) {
        this.view = view;
        view.goToSettingsOverview(model.asSettings());
    }

    @Override
    public void restoreModelFromArguments(Bundle arguments) {
        restoreModelInstanceState(arguments, new SettingsModel());
    }

    /**
     * initialize must have run first, since this uses the stored view.
     */
    public void loginExpiredSessionClicked() {
        view.goToLogin(model.getMsisdn());
    }

    @Override
    public void destroy() {
    }
}
