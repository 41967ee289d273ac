/*
 * Runs the splash sequence in two steps that the view triggers. initializeCms fetches the CMS
 * configuration and, whether that succeeds or fails, tells the view the CMS is fetched. The view
 * then calls determineLoginRequired, which loads subscriptions with refreshed sessions and routes
 * either to main with the overview subscription or to login. The view must be set through
 * initialize before either step, and destroy unsubscribes both use cases.
 */
package com.pelrero.pages.splash;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.pelrero.data.cms.CmsConfiguration;
import com.pelrero.data.subscription.Subscription;
import com.pelrero.domain.Subscriptions;
import com.pelrero.domain.cms.GetCmsUseCase;
import com.pelrero.domain.user.GetSubscriptionsWithUpdatedSessionsUseCase;
import com.pelrero.mvp.DefaultErrorHandler;
import com.pelrero.mvp.DefaultSubscriber;
import com.pelrero.mvp.Presenter;

import java.util.List;

import javax.inject.Inject;

public class SplashPresenter extends Presenter<SplashView, SplashModel> {
    private final GetCmsUseCase getCmsUseCase;
    private final GetSubscriptionsWithUpdatedSessionsUseCase getSubscriptionsWithUpdatedSessionsUseCase;

    @Inject
    public SplashPresenter(
        GetCmsUseCase getCmsUseCase,
        GetSubscriptionsWithUpdatedSessionsUseCase getSubscriptionsWithUpdatedSessionsUseCase
    ) {
        this.getCmsUseCase = getCmsUseCase;
        this.getSubscriptionsWithUpdatedSessionsUseCase = getSubscriptionsWithUpdatedSessionsUseCase;
    }

    @Override
    public void restoreModelFromArguments(Bundle arguments) {
        restoreModelInstanceState(arguments, new SplashModel());
    }

    @Override
    public void initialize(@NonNull SplashView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        getCmsUseCase.unsubscribe();
        getSubscriptionsWithUpdatedSessionsUseCase.unsubscribe();
    }

    public void initializeCms() {
        getCmsUseCase.execute(new GetCmsSubscriber());
    }

    public void determineLoginRequired() {
        getSubscriptionsWithUpdatedSessionsUseCase.execute(new GetSubscriptionsWithValidSessionSubscriber());
    }

    private void showViewCmsFetched() {
        view.showCmsFetched();
    }

    private void navigateToLogin() {
        view.goToLogin();
    }

    private void navigateToMain(Subscription defaultSubscription) {
        view.goToMain(defaultSubscription);
    }


    /**
     * Treats the CMS step as done even on error, so a failed fetch does not block startup. The
     * configuration value itself is not read here.
     */
    private final class GetCmsSubscriber extends DefaultSubscriber<CmsConfiguration> {

        public GetCmsSubscriber() {
            super(new DefaultErrorHandler(SplashPresenter.this));
        }

        @Override
        public void onError(Throwable e) {
            // Default error handling runs first, and the flow then continues as if the CMS had
            // been fetched.
            super.onError(e);
            showViewCmsFetched();
        }

        @Override
        public void onNext(CmsConfiguration cmsConfiguration) {
            showViewCmsFetched();
        }
    }

    /**
     * Opens the main page with the overview subscription when any session is valid, otherwise the login page.
     */
    private final class GetSubscriptionsWithValidSessionSubscriber extends DefaultSubscriber<List<Subscription>> {

        public GetSubscriptionsWithValidSessionSubscriber() {
            super(new DefaultErrorHandler(SplashPresenter.this));
        }

        @Override
        public void onNext(List<Subscription> validSubscriptions) {
            // An empty list means no subscription has a valid session, so the user is sent to log
            // in.
            if (validSubscriptions.isEmpty()) {
                navigateToLogin();
            } else {
                Subscriptions subscriptions = new Subscriptions(validSubscriptions);
                Subscription defaultSubscription = subscriptions.getOverviewSubscription();
                navigateToMain(defaultSubscription);
            }
        }

        @Override
        public void onError(Throwable error) {
            // Any failure of the session check ends on the login page after the default error
            // handling.
            super.onError(error);
            navigateToLogin();
        }

        /**
         * Overrides the base completion with no action, so navigation happens only from onNext or
         * onError.
         */
        @Override
        public void onComplete() {

        }
    }
}
