/*
 * Adds to the loading and error callbacks the one call the presenter makes once balance data has
 * been mapped.
 */
package com.pelrero.pages.overview.subscription.balance;

import com.pelrero.mvp.DefaultErrorView;
import com.pelrero.mvp.LoadingView;

public interface BalanceDetailsView extends LoadingView, DefaultErrorView {

    void renderBalanceDetailsInView(BalanceDetailsModel model);
}
