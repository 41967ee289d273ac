/*
 * Screen contract driven by the top-ups presenter: rendering the list, buy confirmation, purchase
 * progress and navigation, on top of error and loading display.
 */
package com.pelrero.pages.topups;

import com.pelrero.mvp.DefaultErrorView;
import com.pelrero.mvp.LoadingView;

public interface TopupsView extends DefaultErrorView, LoadingView {
    void renderTopups(TopupsModel topups);

    void showConfirmBuyTopup(String topupId);

    void showPurchasingTopup();

    void hidePurchasingTopup();

    void showTopupPurchased();

    void goToTopupDetailsPage(String id);

    void goToPrepaidApp();
}
