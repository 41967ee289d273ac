/*
 * Connects the profile settings view with three use cases that load the subscription's settings,
 * rename it and change its color. initialize stores the view and starts the load for the model's
 * msisdn, and the loaded subscription is stored in the model before the view is asked to render.
 * Rename and color updates each run with their own subscriber, and on success each one navigates
 * back with the presenter's model. Errors go through DefaultErrorHandler, and load and rename
 * failures are also logged. The model must be restored from arguments before initialize, because
 * loading reads its msisdn.
 */
package com.pelrero.pages.main.settings.overview.profile;

import android.os.Bundle;
import android.util.Log;

import com.pelrero.analytics.Analytics;
import com.pelrero.analytics.ServiceAggregatorEvent;
import com.pelrero.analytics.SettingsEvent;
import com.pelrero.data.subscription.Status;
import com.pelrero.data.subscription.Subscription;
import com.pelrero.data.tools.Loggers;
import com.pelrero.domain.subscription.settings.GetSubscriptionSettingsUseCase;
import com.pelrero.domain.subscription.settings.SubscriptionSettings;
import com.pelrero.domain.subscription.settings.profile.UpdateSubscriptionColorUseCase;
import com.pelrero.domain.subscription.settings.profile.UpdateSubscriptionNicknameUseCase;
import com.pelrero.mvp.DefaultErrorHandler;
import com.pelrero.mvp.DefaultSubscriber;
import com.pelrero.mvp.Presenter;
import com.pelrero.pages.main.settings.SettingsModel;

import javax.inject.Inject;

public class ProfileSettingsPresenter extends Presenter<ProfileSettingsView, SettingsModel> {

    private final GetSubscriptionSettingsUseCase getSubscriptionSettingsUseCase;
    private final UpdateSubscriptionNicknameUseCase updateSubscriptionNicknameUseCase;
    private final UpdateSubscriptionColorUseCase updateSubscriptionColorUseCase;

    @Inject public ProfileSettingsPresenter(
            GetSubscriptionSettingsUseCase getSubscriptionSettingsUseCase,
            UpdateSubscriptionNicknameUseCase updateSubscriptionNicknameUseCase,
            UpdateSubscriptionColorUseCase updateSubscriptionColorUseCase
    ) {
        this.getSubscriptionSettingsUseCase = getSubscriptionSettingsUseCase;
        this.updateSubscriptionNicknameUseCase = updateSubscriptionNicknameUseCase;
        this.updateSubscriptionColorUseCase = updateSubscriptionColorUseCase;
    }

    @Override public void initialize(ProfileSettingsView view) {
        // The view is set before the load starts so the subscriber callbacks have a view to call.
        this.view = view;
        loadSubscriptionSettings();
    }

    @Override public void destroy() {
        // All three use cases are unsubscribed unconditionally, whether or not this page started
        // them.
        updateSubscriptionNicknameUseCase.unsubscribe();
        getSubscriptionSettingsUseCase.unsubscribe();
        updateSubscriptionColorUseCase.unsubscribe();
    }

    @Override public void restoreModelFromArguments(Bundle arguments) {
        // Reads the Bundle that the fragment's newInstance filled through saveInstanceState,
        // restoring it into a fresh SettingsModel.
        restoreModelInstanceState(arguments, new SettingsModel());
    }

    protected void loadSubscriptionSettings() {
        // The msisdn comes from the model, so restoreModelFromArguments must have run before
        // initialize.
        getSubscriptionSettingsUseCase.execute(new GetSubscriptionSettingsSubscriber(this), model.getMsisdn());
    }

    private void showSubscriptionSettings(SubscriptionSettings subscriptionSettings) {
        // Only the subscription is replaced; the alias, color and favorite restored from the
        // arguments stay in the model.
        model.setSubscription(subscriptionSettings.getSubscription());
        view.renderProfileSettings(model);
    }

    public void updateSubscriptionNickname(String msisdn, String alias) {
        // Two initiated events, one per analytics family, are sent before the request starts, so
        // they are recorded even when the rename later fails.
        Analytics.send(view, SettingsEvent.SET_ALIAS_INITIATED);
        Analytics.send(view, ServiceAggregatorEvent.SAVE_ALIAS_INITIATED);
        updateSubscriptionNicknameUseCase.execute(new UpdateSubscriptionNicknameSubscriber(this), msisdn, alias);
    }

    private void goBack(SettingsModel settingsModel) {
        view.goBack(settingsModel);
    }

    private static final class UpdateSubscriptionNicknameSubscriber extends DefaultSubscriber<Status> {
        /**
         * Holds the presenter so the callbacks can reach its view and model fields directly.
         */
        private ProfileSettingsPresenter profileSettingsPresenter;

        public UpdateSubscriptionNicknameSubscriber(ProfileSettingsPresenter profileSettingsPresenter) {
            super(new DefaultErrorHandler(profileSettingsPresenter));
            this.profileSettingsPresenter = profileSettingsPresenter;
        }

        /**
         * Like the settings loader, this calls super.onError. A failed rename is also
         * reported to analytics and logged, and there is no navigation.
         */
        @Override public void onError(Throwable e) {
            super.onError(e);
            // The error message is attached to both analytics error events; a Throwable without a
            // message passes null.
            Analytics.send(profileSettingsPresenter.view, SettingsEvent.newSetAliasErrorEvent(e.getMessage()));
            Analytics.send(profileSettingsPresenter.view, ServiceAggregatorEvent.saveAliasError(e.getMessage()));
            Loggers._lifecycle.info(Log.getStackTraceString(e));
        }

        /**
         * On success, two completed events are sent, then navigation goes back with the
         * presenter's current model.
         */
        @Override public void onNext(Status status) {
            Analytics.send(profileSettingsPresenter.view, SettingsEvent.SET_ALIAS_COMPLETED);
            Analytics.send(profileSettingsPresenter.view, ServiceAggregatorEvent.SAVE_ALIAS_COMPLETED);
            profileSettingsPresenter.goBack(profileSettingsPresenter.model);
        }
    }

    private static final class GetSubscriptionSettingsSubscriber extends DefaultSubscriber<SubscriptionSettings> {

        private ProfileSettingsPresenter profileSettingsPresenter;

        public GetSubscriptionSettingsSubscriber(ProfileSettingsPresenter profileSettingsPresenter) {
            super(new DefaultErrorHandler(profileSettingsPresenter));
            this.profileSettingsPresenter = profileSettingsPresenter;
        }

        /**
         * Load failures get the default error handling and a logged stack trace, with no analytics
         * event.
         */
        @Override public void onError(Throwable e) {
            super.onError(e);
            Loggers._lifecycle.info(Log.getStackTraceString(e));
        }

        @Override public void onNext(SubscriptionSettings subscriptionSettings) {
            // Only this subscriber calls super.onNext before acting on the result.
            super.onNext(subscriptionSettings);
            profileSettingsPresenter.showSubscriptionSettings(subscriptionSettings);
        }
    }

    /**
     * Unlike updateSubscriptionNickname, the msisdn here is taken from the presenter's model
     * rather than passed in.
     */
    public void onSubscriptionColorChanged(String pickedColor, String subscriptionAlias, boolean favorite) {
        updateSubscriptionColorUseCase.execute(new UpdateSubscriptionColorSubscriber(this), model.getMsisdn(), pickedColor, subscriptionAlias, favorite);
    }

    /**
     * There is no onError override, so a failed color update gets only the base DefaultSubscriber
     * handling and does not navigate back.
     */
    private static final class UpdateSubscriptionColorSubscriber extends DefaultSubscriber<Subscription> {
        private ProfileSettingsPresenter profileSettingsPresenter;

        public UpdateSubscriptionColorSubscriber(ProfileSettingsPresenter profileSettingsPresenter) {
            super(new DefaultErrorHandler(profileSettingsPresenter));
            this.profileSettingsPresenter = profileSettingsPresenter;
        }

        @Override
        public void onNext(Subscription subscription) {
            profileSettingsPresenter.goBack(profileSettingsPresenter.model);
        }
    }
}
