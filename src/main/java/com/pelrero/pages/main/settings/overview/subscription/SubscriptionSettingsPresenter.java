/*
 * Loads the subscription settings for the model's number and passes them to the view. initialize
 * stores the view and starts the use case with the model's msisdn. The result reaches
 * GetSubscriptionSettingsSubscriber.onNext, which copies the subscription and price plan name into
 * the model and calls renderSubscriptionSettings. restoreModelFromArguments must run before
 * initialize, because the load reads the model. destroy unsubscribes the use case.
 */
package com.pelrero.pages.main.settings.overview.subscription;

import android.os.Bundle;
import android.util.Log;

import com.pelrero.data.tools.Loggers;
import com.pelrero.domain.subscription.settings.GetSubscriptionSettingsWithSimCardUseCase;
import com.pelrero.domain.subscription.settings.SubscriptionSettings;
import com.pelrero.mvp.DefaultErrorHandler;
import com.pelrero.mvp.DefaultSubscriber;
import com.pelrero.mvp.Presenter;

import javax.inject.Inject;

public class SubscriptionSettingsPresenter extends Presenter<SubscriptionSettingsView, SubscriptionSettingsModel> {

    private final GetSubscriptionSettingsWithSimCardUseCase getSubscriptionSettingsWithSimCardUseCase;

    @Inject
    public SubscriptionSettingsPresenter(GetSubscriptionSettingsWithSimCardUseCase getSubscriptionSettingsWithSimCardUseCase) {
        this.getSubscriptionSettingsWithSimCardUseCase = getSubscriptionSettingsWithSimCardUseCase;
    }

    @Override
    public void initialize(SubscriptionSettingsView view) {
        this.view = view;
        this.loadSubscriptionSettings();
    }

    @Override
    public void destroy() {
        this.getSubscriptionSettingsWithSimCardUseCase.unsubscribe();
    }

    @Override
    public void restoreModelFromArguments(Bundle arguments) {
        // A new empty model is passed in for the argument values to be read into.
        this.restoreModelInstanceState(arguments, new SubscriptionSettingsModel());
    }

    protected void loadSubscriptionSettings() {
        // Needs the model to be set already; its msisdn selects which subscription is fetched.
        this.getSubscriptionSettingsWithSimCardUseCase.execute(new GetSubscriptionSettingsSubscriber(), this.model.getMsisdn());
    }

    /**
     * Both fields are overwritten on each result. A null price plan name hides the plan row, and a
     * null subscription empties the list.
     */
    private void showSubscriptionSettings(SubscriptionSettings subscriptionSettings) {
        this.model.setSubscription(subscriptionSettings.getSubscription());
        this.model.setSubscriptionPriceplanName(subscriptionSettings.getSubscriptionPriceplanName());
        this.view.renderSubscriptionSettings(this.model);
    }

    /**
     * Errors go to a DefaultErrorHandler bound to this presenter and are also logged with their
     * stack trace at info level. onNext calls the base handling before updating the model and
     * view.
     */
    private final class GetSubscriptionSettingsSubscriber extends DefaultSubscriber<SubscriptionSettings> {

        public GetSubscriptionSettingsSubscriber() {
            super(new DefaultErrorHandler(SubscriptionSettingsPresenter.this));
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            Loggers._lifecycle.info(Log.getStackTraceString(e));
        }

        @Override
        public void onNext(SubscriptionSettings subscriptionSettings) {
            super.onNext(subscriptionSettings);
            showSubscriptionSettings(subscriptionSettings);
        }
    }

}
