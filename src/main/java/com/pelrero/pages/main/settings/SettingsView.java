/*
 * Callbacks that SettingsPresenter uses to send the screen to the settings overview or to login.
 */
package com.pelrero.pages.main.settings;

import com.pelrero.mvp.DefaultErrorView;
import com.pelrero.mvp.View;

/**
 * MVP - view interface
 */
public interface SettingsView extends View, DefaultErrorView {

    void goToSettingsOverview(Settings settings);

    void goToLogin(String msisdn);
}
