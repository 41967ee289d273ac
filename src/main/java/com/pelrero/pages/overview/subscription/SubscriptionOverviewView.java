/*
 * Callbacks the presenter uses to drive the overview screen: rendering the mapped model,
 * navigation targets keyed by msisdn, and the confirm-and-purchase steps for a topup, on top of
 * loading and error display from its parent interfaces.
 */
package com.pelrero.pages.overview.subscription;

import com.pelrero.domain.topup.Topup;
import com.pelrero.mvp.DefaultErrorView;
import com.pelrero.mvp.LoadingView;
import com.pelrero.pages.main.settings.Settings;

public interface SubscriptionOverviewView extends LoadingView, DefaultErrorView {

    public void renderSubscriptionOverview(SubscriptionOverviewModel subscriptionOverviewModel);

    public void goToBalanceDetails(String msisdn);

    void goToQuotaDetails(String msisdn, Integer quota);

    void goToTopupsTab();

    void goToSettings(Settings settings);

    void goToPrepaidLoadings(String msisdn);

    void showConfirmBuyTopup(Topup topup);

    void showPurchaseTopupLoading();

    void hidePurchaseTopupLoading();

    void showTopupPurchased();
}
