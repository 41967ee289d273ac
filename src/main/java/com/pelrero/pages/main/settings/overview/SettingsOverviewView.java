/*
 * Callbacks that SettingsOverviewPresenter drives: rendering the settings model, three logout
 * confirmation dialogs, and navigation back, to login, or to the profile and subscription settings
 * pages; errors are shown through DefaultErrorView.
 */
package com.pelrero.pages.main.settings.overview;

import com.pelrero.data.subscription.Subscription;
import com.pelrero.mvp.DefaultErrorView;
import com.pelrero.mvp.View;
import com.pelrero.pages.main.settings.Settings;
import com.pelrero.pages.main.settings.SettingsModel;

public interface SettingsOverviewView extends View, DefaultErrorView {
    void renderSubscriptionSettings(SettingsModel model);

    void showLogoutCurrentSubscriptionConfirmation();

    void showLogoutMultipleSubscriptionsConfirmation(String username);

    void showLogoutAllConfirmation();

    void goBack(Subscription subscription);

    /**
     * Called after every logout-all outcome, and when a connected logout fails or leaves no users.
     */
    void goToLoginNoBackstack();

    void goToProfileSettingsPage(Settings settings);

    void goToSubscriptionSettingsPage(String msisdn, String alias);
}
