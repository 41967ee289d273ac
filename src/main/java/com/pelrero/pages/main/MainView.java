/*
 * Declares what a main screen must offer to whatever drives it: navigation to login, registration,
 * app update, subscription settings and the five tab pages, showing or hiding the bottom
 * navigation and the subscription selector, and refreshing the action bar, bottom bar and
 * subscription list from the data it is given.
 */
package com.pelrero.pages.main;

import com.pelrero.data.subscription.Subscription;
import com.pelrero.mvp.View;
import com.pelrero.pages.main.settings.Settings;

public interface MainView extends View {
    void goToRegisterOrLogin();

    void goToLogin(String msisdn);

    void navigateToOverviewPage();

    void navigateToInvoicesPage();

    void navigateToTopupsPage();

    void navigateToServicesPage();

    void navigateToMorePage();

    void goToAppUpdatePage();

    void hideNewAppVersionAvailable();

    void goToSubscriptionSettings(Settings settings);

    void showBottomNavigation();

    void hideBottomNavigation();

    void updateSelectedSubscription(AvailableSubscriptionModel subscription);

    void enableSubscriptionSelector();

    void disableSubscriptionSelector(int numberOfSubscriptions , String richName);

    void showHomeAsEnabled();

    void showAvailableSubscriptions(MainModel model);

    void updateActionBar(Subscription subscription);

    void updateBottomBar(Subscription subscription);

    void showLoadingAvailableSubscriptions();

    void hideAvailableSubscriptions();

    void selectTopupsTab();

    void selectOverviewTab();

}
