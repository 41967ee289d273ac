/*
 * Declares the view callbacks for the prepaid loadings page: error and loading display, plus
 * rendering its model.
 */
package com.pelrero.pages.overview.loadings;

import com.pelrero.mvp.DefaultErrorView;
import com.pelrero.mvp.LoadingView;

public interface PrepaidLoadingsView extends DefaultErrorView, LoadingView {

    public void renderPrepaidLoadings(PrepaidLoadingsModel prepaidLoadingsModel);
}
