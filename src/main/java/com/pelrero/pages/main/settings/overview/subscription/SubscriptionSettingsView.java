/*
 * Callback the presenter uses to show loaded settings; error display comes from DefaultErrorView.
 */
package com.pelrero.pages.main.settings.overview.subscription;

import com.pelrero.mvp.DefaultErrorView;
import com.pelrero.mvp.View;

public interface SubscriptionSettingsView extends View, DefaultErrorView {

    void renderSubscriptionSettings(SubscriptionSettingsModel model);
}
