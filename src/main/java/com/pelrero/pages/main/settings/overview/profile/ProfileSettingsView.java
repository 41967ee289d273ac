/*
 * Callbacks the presenter uses to render the loaded settings and to leave the page with the edited
 * model.
 */
package com.pelrero.pages.main.settings.overview.profile;

import com.pelrero.mvp.DefaultErrorView;
import com.pelrero.mvp.View;
import com.pelrero.pages.main.settings.SettingsModel;

public interface ProfileSettingsView extends View, DefaultErrorView {

    void renderProfileSettings(SettingsModel model);
    void goBack(SettingsModel model);
}
