package com.pelrero.pages.login.basic;

import android.os.Bundle;

import com.pelrero.analytics.Analytics;
import com.pelrero.analytics.PasswordLoginEvent;
import com.pelrero.analytics.ServiceAggregatorEvent;
import com.pelrero.data.authentication.Credentials;
import com.pelrero.data.common.Session;
import com.pelrero.data.subscription.Subscription;
import com.pelrero.domain.Subscriptions;
import com.pelrero.domain.authentication.basic.BasicAuthUseCase;
import com.pelrero.domain.authentication.basic.VerifyCredentialsUseCase;
import com.pelrero.domain.subscription.GetBasicUsernameForSubscriptionUseCase;
import com.pelrero.fragment.BaseFragment;
import com.pelrero.mvp.DefaultErrorHandler;
import com.pelrero.mvp.DefaultSubscriber;
import com.pelrero.mvp.Presenter;
import com.pelrero.pages.login.LoginErrorAlertDialog;
import com.pelrero.pages.login.LoginErrorHandler;
import com.pelrero.pages.login.LoginErrorPresenter;
import com.pelrero.pages.login.LoginModel;
import com.pelrero.pages.login.NoSubscriptionsError;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

/**
 * Presenter for logging in with a password.
 */
public class BasicLoginPresenter extends Presenter<BasicLoginView, LoginModel> implements LoginErrorPresenter
{

    private final BasicAuthUseCase basicAuthUseCase;
    private final VerifyCredentialsUseCase verifyCredentialsUseCase;
    private final GetBasicUsernameForSubscriptionUseCase getBasicUsernameForSubscriptionUseCase;

    /**
     * Counts the number of login requests in progress.
     */
    private AtomicInteger loginInProgressCounter;

    /**
     * The login counter starts at zero, so the first login request after construction is accepted.
     */
    @Inject
    public BasicLoginPresenter(GetBasicUsernameForSubscriptionUseCase getBasicUsernameForSubscriptionUseCase, VerifyCredentialsUseCase verifyCredentialsUseCase,
                               BasicAuthUseCase basicAuthUseCase)
    {
        this.basicAuthUseCase = basicAuthUseCase;
        this.verifyCredentialsUseCase = verifyCredentialsUseCase;
        this.getBasicUsernameForSubscriptionUseCase = getBasicUsernameForSubscriptionUseCase;

        // Zero means no login is in flight. credentialsValid only goes ahead when its increment
        // brings the count to exactly 1.
        loginInProgressCounter = new AtomicInteger(0);
    }

    @Override
    public void restoreModelFromArguments(Bundle arguments)
    {
        // A new LoginModel is handed in when restoring the model from the given arguments.
        restoreModelInstanceState(arguments, new LoginModel());
    }

    @Override
    public void destroy()
    {
        // Unsubscribes the username lookup, the credential check and the login request that doLogin starts.
        getBasicUsernameForSubscriptionUseCase.unsubscribe();
        basicAuthUseCase.unsubscribe();
        verifyCredentialsUseCase.unsubscribe();
    }

    @Override
    public void initialize(BasicLoginView view)
    {
        this.view = view;
    }

    public LoginModel getLoginModel()
    {
        return model;
    }

    /**
     * The result arrives in GetBasicUsernameForSubscriptionSubscriber, which stores it in the
     * model and prefills the view.
     */
    public void viewCreated()
    {
        // Get the stored username for the current subscription
        getBasicUsernameForSubscriptionUseCase.execute(new GetBasicUsernameForSubscriptionSubscriber(), model.getCurrentSubscription());
    }

    public void passwordVisibilityToggleClicked()
    {
        // The flag is flipped first, so the analytics event and the view both see the new
        // visibility.
        model.setPasswordDisplayed(!model.isPasswordDisplayed());

        // track toggle of password visibility
        if (model.isPasswordDisplayed())
        {
            Analytics.send(view, PasswordLoginEvent.SHOW_PASSWORD);
        }
        else
        {
            Analytics.send(view, PasswordLoginEvent.HIDE_PASSWORD);
        }

        view.togglePasswordVisibility(model.isPasswordDisplayed());
    }

    /**
     * Records the input and starts verification only; the actual login runs once
     * VerifyCredentialsSubscriber delivers the checked credentials.
     */
    public void doLogin(String username, String password, boolean isRememberPasswordChecked)
    {
        // track login initiation
        Analytics.send(view, PasswordLoginEvent.INITIATED);
        Analytics.send(view, ServiceAggregatorEvent.PASSWORD_INITIATED);

        // The model keeps the entered values as well as the credentials sent for verification.
        model.setUsername(username);
        model.setPassword(password);
        model.setKeepSession(isRememberPasswordChecked);

        // Create new credentials
        Credentials credentials = new Credentials();
        credentials.setUsername(username);
        credentials.setPassword(password);
        credentials.setSavePassword(isRememberPasswordChecked);

        // Verify credentials before attempting login
        verifyCredentialsUseCase.execute(new VerifyCredentialsSubscriber(), credentials);
    }

    /**
     * Username is checked before password, so when both are invalid only the username error is
     * shown.
     */
    protected void credentialsVerified(Credentials credentials)
    {
        // Make sure username is valid, or early return with error message
        if (!credentials.isValidUsername())
        {
            view.showInvalidUsername();
            return;
        }

        // Make sure password is valid, or early return with error message
        if (!credentials.isValidPassword())
        {
            view.showInvalidPassword();
            return;
        }

        // Hide the keyboard
        view.hideKeyboard();

        // Login
        credentialsValid(credentials);
    }

    protected void credentialsValid(Credentials credentials)
    {
        // Only the call that raises the count from 0 to 1 starts a login. A second tap while a
        // login is running sees 2 and returns. The count stays above 0 until completion or an
        // error resets it.
        if (loginInProgressCounter.incrementAndGet() != 1)
        {
            return;
        }

        // Show the "loading" UI
        showViewLoading();

        // Get a list of subscriptions, then go to the overview page
        basicAuthUseCase.execute(new BasicAuthSubscriber(), credentials);
    }

    protected void showViewLoading()
    {
        view.showLoading();
    }

    /**
     * Called only with a non-empty list, because BasicAuthSubscriber turns an empty list into
     * NoSubscriptionsError.
     */
    protected void basicAuthSuccessful(List<Subscription> subscriptionList)
    {
        // Update the session from the subscriptions
        Session.setValuesFromASubscriptionsList(subscriptionList);

        // track login completed
        Analytics.send(view, PasswordLoginEvent.COMPLETED);
        Analytics.send(view, ServiceAggregatorEvent.PASSWORD_COMPLETED);

        // Go to the overview subscription
        Subscriptions subscriptions = new Subscriptions(subscriptionList);

        view.goToOverviewPage(subscriptions.getOverviewSubscription());
    }

    /**
     * Uses set(0) rather than a decrement, because repeated taps may have pushed the count above
     * 1.
     */
    protected void basicAuthError(Throwable throwable)
    {
        // Mark we are no longer logging in
        loginInProgressCounter.set(0);

        // Hide the loading UI
        hideViewLoading();
    }

    /**
     * Resetting the counter here lets the next doLogin start a new request.
     */
    protected void basicAuthCompleted()
    {
        // Mark we are no longer logging in
        loginInProgressCounter.set(0);

        // Hide the loading UI
        hideViewLoading();
    }

    protected void hideViewLoading()
    {
        view.hideLoading();
    }

    public void onRegisterClicked()
    {
        // track create new password clicked
        Analytics.send(view, PasswordLoginEvent.CREATE_NEW_PASSWORD);
        view.goToRegisterPage();
    }

    @Override
    public void showViewUnknownError(String message)
    {
        // The base handling runs first, then the message is sent to both analytics trackers.
        super.showViewUnknownError(message);

        // track generic password login error
        Analytics.send(view, PasswordLoginEvent.newErrorEvent(message));
        Analytics.send(view, ServiceAggregatorEvent.passwordError(message));
    }

    @Override
    public void showPollingTimeoutError()
    {
        //should never occur since different flow for passwords
        throw new IllegalStateException("Not implemented! No polling on password login!");
    }

    @Override
    public void showNoSubscriptions()
    {
        // track no subscriptions associated with user
        Analytics.send(view, PasswordLoginEvent.newErrorEvent("No subscriptions on user"));
        Analytics.send(view, ServiceAggregatorEvent.passwordError("No subscriptions on user"));

        // The view is cast to BaseFragment, so any BasicLoginView used with this presenter must be
        // a BaseFragment.
        LoginErrorAlertDialog.showNoSubscriptionsErrorDialog((BaseFragment) view);
    }

    @Override
    public void showNoValidSubscriptions()
    {
        // track no valid subscriptions associated with user
        Analytics.send(view, PasswordLoginEvent.newErrorEvent("No valid subscriptions on user"));
        Analytics.send(view, ServiceAggregatorEvent.passwordError("No valid subscriptions on user"));

        // Same BaseFragment requirement as in showNoSubscriptions.
        LoginErrorAlertDialog.showNoValidSubscriptionsErrorDialog((BaseFragment) view);
    }

    @Override
    public void showViewInvalidUsernameOrPassword()
    {
        // track (403) forbidden error - valid message but not valid login
        Analytics.send(view, PasswordLoginEvent.newErrorEvent("Request failed: forbidden (403)"));
        Analytics.send(view, ServiceAggregatorEvent.passwordError("Request failed: forbidden (403)"));

        view.showInvalidUsernameOrPassword();
    }

    /**
     * Errors from the username lookup go through DefaultErrorHandler, not LoginErrorHandler.
     */
    private class GetBasicUsernameForSubscriptionSubscriber extends DefaultSubscriber<String>
    {
        public GetBasicUsernameForSubscriptionSubscriber()
        {
            super(new DefaultErrorHandler(BasicLoginPresenter.this));
        }

        @Override
        public void onNext(String username)
        {
            model.setUsername(username); // Update LoginModel...
            view.prefillUsername(model); // ...and prefill the view using it
        }
    }

    /**
     * Verifies user credentials before attempting basic auth.
     */
    private final class VerifyCredentialsSubscriber extends DefaultSubscriber<Credentials>
    {
        public VerifyCredentialsSubscriber()
        {
            super(new DefaultErrorHandler(BasicLoginPresenter.this));
        }

        @Override
        public void onNext(Credentials credentials)
        {
            credentialsVerified(credentials);
        }
    }

    private final class BasicAuthSubscriber extends DefaultSubscriber<List<Subscription>>
    {
        public BasicAuthSubscriber()
        {
            // LoginErrorHandler gets this presenter as its LoginErrorPresenter, so login failures
            // can reach the show overrides above.
            super(new LoginErrorHandler(BasicLoginPresenter.this));
        }

        @Override
        public void onComplete()
        {
            basicAuthCompleted();
        }

        @Override
        public void onError(Throwable e)
        {
            // The handler reports the error first. basicAuthError then resets the counter and
            // hides the loading UI.
            super.onError(e);
            basicAuthError(e);
        }

        @Override
        public void onNext(List<Subscription> subscriptions)
        {
            // Does this user have any subscriptions?
            if (subscriptions.isEmpty())
            {
                // An empty list goes through onError so that it gets the same counter reset and
                // loading teardown as a failed request.
                onError(new NoSubscriptionsError());
                return;
            }

            basicAuthSuccessful(subscriptions);
        }
    }
}
