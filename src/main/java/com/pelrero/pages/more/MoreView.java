/*
 * Callbacks MorePresenter makes: render the model, or leave for each linked page.
 */
package com.pelrero.pages.more;

import com.pelrero.mvp.View;

public interface MoreView extends View {
    void renderMore(MoreModel model);

    void goToContactPage();

    void goToSupportPage();

    void goToStoresPage();

    void goToDisruptionInfoPage();

    void goToFeedbackPage();
}
