/*
 * Callbacks the topup details presenter drives: render details, confirm a buy by name, report
 * success. Error and loading display are inherited.
 */
package com.pelrero.pages.topups.details;

import com.pelrero.mvp.DefaultErrorView;
import com.pelrero.mvp.LoadingView;

public interface TopupDetailsView extends DefaultErrorView, LoadingView {

    void renderTopupDetails(TopupDetailsModel model);

    void showConfirmBuyTopup(String title);

    void showTopupPurchased();
}
