/*
 * Drives the settings overview screen: it renders the settings model on initialize, turns button
 * clicks into page navigation, and runs the logout and favorite use cases with inner subscribers
 * that report results back to the view. Logging out the current subscription takes two steps: a
 * lookup of connected subscriptions picks which confirmation to show, and the confirmed logout
 * then either sends the user to login or reloads subscriptions and goes back. Logging out all
 * users has its own confirmation and ends on the login page whether the request succeeds or fails.
 * The view is set in initialize and the model is inherited from Presenter, so both must be in
 * place before any other method runs.
 */
package com.pelrero.pages.main.settings.overview;

import android.os.Bundle;
import android.util.Log;

import com.pelrero.analytics.Analytics;
import com.pelrero.analytics.LogoutEvent;
import com.pelrero.analytics.ServiceAggregatorEvent;
import com.pelrero.analytics.SettingsEvent;
import com.pelrero.data.common.Session;
import com.pelrero.data.subscription.Subscription;
import com.pelrero.data.tools.Loggers;
import com.pelrero.domain.Subscriptions;
import com.pelrero.domain.authentication.basic.BasicLogoutUseCase;
import com.pelrero.domain.subscription.GetAllSubscriptionsUseCase;
import com.pelrero.domain.subscription.settings.ConnectedSubscriptions;
import com.pelrero.domain.subscription.settings.GetConnectedSubscriptionsUseCase;
import com.pelrero.domain.subscription.settings.LogoutAllUsersUseCase;
import com.pelrero.domain.subscription.settings.LogoutConnectedSubscriptionsUseCase;
import com.pelrero.domain.subscription.settings.LogoutResult;
import com.pelrero.domain.subscription.settings.profile.UpdateSubscriptionFavoriteUseCase;
import com.pelrero.mvp.DefaultErrorHandler;
import com.pelrero.mvp.DefaultSubscriber;
import com.pelrero.mvp.Presenter;
import com.pelrero.pages.main.settings.SettingsModel;

import java.util.List;

import javax.inject.Inject;

public class SettingsOverviewPresenter extends Presenter<SettingsOverviewView, SettingsModel> {

    /**
     * Each use case is executed with one of the inner subscribers below; four of them are
     * cancelled in destroy.
     */
    private final LogoutAllUsersUseCase logoutAllUsersUseCase;
    private final GetConnectedSubscriptionsUseCase getConnectedSubscriptionsUseCase;
    private final LogoutConnectedSubscriptionsUseCase logoutConnectedSubscriptionsUseCase;
    private final BasicLogoutUseCase basicLogoutUseCase;
    private final GetAllSubscriptionsUseCase getAllSubscriptionsUseCase;
    private final UpdateSubscriptionFavoriteUseCase updateSubscriptionFavoriteUseCase;

    @Inject
    public SettingsOverviewPresenter(LogoutAllUsersUseCase logoutAllUsersUseCase,
                                     GetConnectedSubscriptionsUseCase getConnectedSubscriptionsUseCase,
                                     LogoutConnectedSubscriptionsUseCase logoutConnectedSubscriptionsUseCase,
                                     BasicLogoutUseCase basicLogoutUseCase,
                                     GetAllSubscriptionsUseCase getAllSubscriptionsUseCase,
                                     UpdateSubscriptionFavoriteUseCase updateSubscriptionFavoriteUseCase) {
        this.logoutAllUsersUseCase = logoutAllUsersUseCase;
        this.getConnectedSubscriptionsUseCase = getConnectedSubscriptionsUseCase;
        this.logoutConnectedSubscriptionsUseCase = logoutConnectedSubscriptionsUseCase;
        this.updateSubscriptionFavoriteUseCase = updateSubscriptionFavoriteUseCase;
        this.basicLogoutUseCase = basicLogoutUseCase;
        this.getAllSubscriptionsUseCase = getAllSubscriptionsUseCase;
    }

    @Override
    public void initialize(SettingsOverviewView view) {
        // The view is stored before rendering because loadSubscriptionSettings and every
        // subscriber call back into it; the model is rendered as it stands at this moment.
        this.view = view;
        loadSubscriptionSettings();
    }

    @Override
    public void destroy() {
        // Cancels pending lookup, logout and reload requests when the screen goes away. The basic
        // logout and the favorite update are left to finish: they show nothing on success, and
        // cancelling them would drop a logout or a favorite change the user already made.
        getConnectedSubscriptionsUseCase.unsubscribe();
        logoutAllUsersUseCase.unsubscribe();
        logoutConnectedSubscriptionsUseCase.unsubscribe();
        getAllSubscriptionsUseCase.unsubscribe();
    }

    @Override
    public void restoreModelFromArguments(Bundle arguments) {
        // Hands the arguments and a new SettingsModel to the base restore helper, which fills the
        // model the rest of this class reads its msisdn and alias from.
        restoreModelInstanceState(arguments, new SettingsModel());
    }

    protected void loadSubscriptionSettings() {
        view.renderSubscriptionSettings(model);
    }

    public void logoutCurrentSubscription(String ssoToken) {
        // The basic logout runs first and its outcome is ignored by LogoutUser; the
        // connected-subscriptions lookup for the model's msisdn then decides which confirmation
        // dialog appears.
        basicLogoutUseCase.execute(new LogoutUser());
        getConnectedSubscriptionsUseCase.execute(new GetConnectedSubscriptionsSubscriber(), model.getMsisdn());
    }

    public void logoutSubscriptionsConfirmed() {
        Analytics.send(view, LogoutEvent.CURRENT_USER);
        Analytics.send(view, ServiceAggregatorEvent.LOGOUT_INITIATED);
        // The session is cleared before the request starts, so it is already reset whichever way
        // the logout result or error arrives.
        Session.reset();
        logoutConnectedSubscriptionsUseCase.execute(new LogoutConnectedSubscriptionsSubscriber(), model.getMsisdn());
    }

    private void showViewConfirmLogout(ConnectedSubscriptions connectedSubscriptions) {
        // The username variant is shown only when more than one subscription is connected. For
        // example, a list of 2 shows the multiple-subscriptions dialog, while a list of 1, an
        // empty list, a null list or a null result all fall back to the current-subscription
        // dialog.
        if (connectedSubscriptions != null && connectedSubscriptions.getConnectedSubscriptionList() != null && connectedSubscriptions.getConnectedSubscriptionList().size() > 1) {
            view.showLogoutMultipleSubscriptionsConfirmation(connectedSubscriptions.getUsername());
        } else {
            view.showLogoutCurrentSubscriptionConfirmation();
        }
    }

    public void logoutAllSubscriptions() {
        view.showLogoutAllConfirmation();
    }

    /**
     * Confirming from the dialog shown by logoutAllSubscriptions; as with the single logout,
     * analytics are sent and the session is reset before the request is started.
     */
    public void logoutAllSubscriptionsConfirmClicked() {
        Analytics.send(view, LogoutEvent.ALL_USERS);
        Analytics.send(view, ServiceAggregatorEvent.LOGOUT_INITIATED);
        Session.reset();
        logoutAllUsersUseCase.execute(new LogoutAllUsersSubscriber());
    }

    private void goToLoginNoBackstack() {
        view.goToLoginNoBackstack();
    }

    private void getAllSubscriptions() {
        getAllSubscriptionsUseCase.execute(new GetAvailableSubscriptionsSubscriber());
    }

    public void profileSettingsButtonClicked() {
        view.goToProfileSettingsPage(model.asSettings());
    }

    public void subscriptionSettingsButtonClicked() {
        view.goToSubscriptionSettingsPage(model.getMsisdn(), model.getAlias());
    }

    /**
     * The analytics event follows the favorite flag, while the update itself is sent with the
     * model's alias and msisdn, in that order, followed by the flag.
     */
    public void setUpdateSubscriptionFavoriteUseCase(String msisdn, String alias, boolean favorite) {
        if (favorite) {
            Analytics.send(view, SettingsEvent.SET_FAVORITE);
        } else {
            Analytics.send(view, SettingsEvent.REMOVE_FAVORITE);
        }
        updateSubscriptionFavoriteUseCase.execute(new UpdateSubscriptionFavoriteSubscriber(), model.getAlias(), model.getMsisdn(), favorite);
    }

    /**
     * Used after a logout that leaves other users signed in: the fresh list is wrapped in
     * Subscriptions and the view goes back with its overview subscription.
     */
    private final class GetAvailableSubscriptionsSubscriber extends DefaultSubscriber<List<Subscription>> {

        public GetAvailableSubscriptionsSubscriber() {
            super(new DefaultErrorHandler(SettingsOverviewPresenter.this));
        }

        @Override
        public void onNext(List<Subscription> subscriptionList) {
            Subscriptions subscriptions = new Subscriptions(subscriptionList);
            view.goBack(subscriptions.getOverviewSubscription());
        }
    }

    /**
     * Nothing is shown on success; errors fall through to DefaultSubscriber with this presenter's
     * DefaultErrorHandler.
     */
    private final class UpdateSubscriptionFavoriteSubscriber extends DefaultSubscriber<Subscription> {
        public UpdateSubscriptionFavoriteSubscriber() {
            super(new DefaultErrorHandler(SettingsOverviewPresenter.this));
        }

        @Override
        public void onNext(Subscription subscription) {
        }
    }

    private final class LogoutConnectedSubscriptionsSubscriber extends DefaultSubscriber<LogoutResult> {

        public LogoutConnectedSubscriptionsSubscriber() {
            super(new DefaultErrorHandler(SettingsOverviewPresenter.this));
        }

        /**
         * The default error handling runs first, then the trace is logged, and the user is still
         * sent to login because the session has already been reset.
         */
        @Override
        public void onError(Throwable e) {
            super.onError(e);

            Loggers._lifecycle.info(Log.getStackTraceString(e));

            SettingsOverviewPresenter.this.goToLoginNoBackstack();
        }

        @Override
        public void onNext(LogoutResult logoutResult) {
            // With no users left the back stack is dropped for login; otherwise all subscriptions
            // are reloaded and GetAvailableSubscriptionsSubscriber navigates back.
            if (logoutResult.hasNoMoreUsers()) {
                SettingsOverviewPresenter.this.goToLoginNoBackstack();
            } else {
                getAllSubscriptions();
            }
        }
    }

    private final class GetConnectedSubscriptionsSubscriber extends DefaultSubscriber<ConnectedSubscriptions> {

        public GetConnectedSubscriptionsSubscriber() {
            super(new DefaultErrorHandler(SettingsOverviewPresenter.this));
        }

        @Override
        public void onNext(ConnectedSubscriptions connectedSubscriptions) {
            showViewConfirmLogout(connectedSubscriptions);
        }
    }

    /**
     * Every outcome leads to login: onError logs the trace without the default error handling, and
     * onNext ignores the logged-out count.
     */
    private final class LogoutAllUsersSubscriber extends DefaultSubscriber<Integer> {

        public LogoutAllUsersSubscriber() {
            super(new DefaultErrorHandler(SettingsOverviewPresenter.this));
        }

        @Override
        public void onError(Throwable e) {
            Loggers._lifecycle.info(Log.getStackTraceString(e));

            SettingsOverviewPresenter.this.goToLoginNoBackstack();
        }

        @Override
        public void onNext(Integer userLoggedOutCount) {
            SettingsOverviewPresenter.this.goToLoginNoBackstack();
        }
    }

    /**
     * Both handlers are empty, so a basic logout failure is swallowed and does not interrupt the
     * connected-subscriptions lookup started right after it.
     */
    private final class LogoutUser extends DefaultSubscriber<String> {

        public LogoutUser() {
            super(new DefaultErrorHandler(SettingsOverviewPresenter.this));
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(String sessionId) {
        }
    }

}
