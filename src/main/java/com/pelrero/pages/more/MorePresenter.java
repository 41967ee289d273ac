/*
 * Presenter for the More page: it keeps the view, passes its model to renderMore on load, and
 * turns each link click into the matching view call.
 */
package com.pelrero.pages.more;

import android.os.Bundle;

import com.pelrero.mvp.Presenter;

import javax.inject.Inject;

public class MorePresenter extends Presenter<MoreView, MoreModel> {

    @Inject
    public MorePresenter() {}

    @Override
    public void initialize(MoreView view) {
        this.view = view;
    }

    @Override
    public void restoreModelFromArguments(Bundle args) {
        MoreModel restored = new MoreModel();
        // The new model and the arguments bundle are passed to the superclass helper.
        restoreModelInstanceState(args, restored);
    }

    public void loadMore() {
        // Needs initialize first, since view is null until then.
        view.renderMore(model);
    }

    public void contactClicked() {
        view.goToContactPage();
    }

    public void supportClicked() {
        view.goToSupportPage();
    }

    public void storesClicked() {
        view.goToStoresPage();
    }

    public void disruptionInfoClicked() {
        view.goToDisruptionInfoPage();
    }

    public void feedbackClicked() {
        view.goToFeedbackPage();
    }
}
