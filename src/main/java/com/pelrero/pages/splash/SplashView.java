/*
 * Navigation and CMS-ready callbacks that the splash presenter issues to its screen.
 */
package com.pelrero.pages.splash;

import com.pelrero.data.subscription.Subscription;
import com.pelrero.mvp.View;

public interface  SplashView extends View {
    void goToLogin();
    void goToMain(Subscription defaultSubscription);

    void showCmsFetched();
}
