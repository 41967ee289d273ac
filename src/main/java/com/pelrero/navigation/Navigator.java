package com.pelrero.navigation;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fennerel.selfservice.R;
import com.pelrero.data.subscription.Subscription;
import com.pelrero.fragment.BaseFragment;
import com.pelrero.pages.invoices.details.InvoiceDetailsFragment;
import com.pelrero.pages.login.LoginActivity;
import com.pelrero.pages.login.LoginModel;
import com.pelrero.pages.login.bankid.otherdevice.BankIdOtherDeviceFragment;
import com.pelrero.pages.login.bankid.statuspolling.BankIdStatusPollingFragment;
import com.pelrero.pages.login.register.SmsRegisterFragment;
import com.pelrero.pages.login.registerorlogin.RegisterOrLoginFragment;
import com.pelrero.pages.login.toggle.LoginToggleFragment;
import com.pelrero.pages.main.MainActivity;
import com.pelrero.pages.main.settings.Settings;
import com.pelrero.pages.main.settings.SettingsActivity;
import com.pelrero.pages.main.settings.overview.SettingsOverviewFragment;
import com.pelrero.pages.main.settings.overview.profile.ProfileSettingsFragment;
import com.pelrero.pages.main.settings.overview.subscription.SubscriptionSettingsFragment;
import com.pelrero.pages.more.contact.ContactFragment;
import com.pelrero.pages.more.disturbance.DisturbanceFragment;
import com.pelrero.pages.more.stores.StoresFragment;
import com.pelrero.pages.more.support.SupportFragment;
import com.pelrero.pages.overview.loadings.PrepaidLoadingsFragment;
import com.pelrero.pages.overview.subscription.balance.BalanceDetailsFragment;
import com.pelrero.pages.services.details.ServiceDetailsFragment;
import com.pelrero.pages.services.inactive.InactiveServicesFragment;
import com.pelrero.pages.topups.details.TopupDetailsFragment;

/**
 * Opens every screen of the app. Activities host their pages in R.id.content_frame; a page inside
 * a tab stacks its sub pages in its own child fragment manager, in R.id.subPageContainer, so that
 * Back and the tab's clear-backstack pop them again.
 */
public class Navigator {

    /** Package of the prepaid app that the top-ups page refers prepaid users to. */
    private static final String PREPAID_APP_PACKAGE = "com.fennerel.prepaid";
    private static final String MARKET_URI = "market://details?id=";
    private static final String WEB_MARKET_URI = "https://play.google.com/store/apps/details?id=";

    /// Activities

    /**
     * Starts the login flow as a new task, so that Back cannot return to the pages of a logged-out
     * user, and closes the current screen.
     */
    public void navigateToLoginActivity(@NonNull Activity activity) {
        Intent intent = LoginActivity.getLaunchIntent(activity, false, null);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Opens the login page directly (no register-or-login choice) on top of the current screen,
     * e.g. to add a subscription or to renew an expired session.
     */
    public void navigateToLoginActivitySkipRegisterOrLogin(@NonNull Activity activity, @Nullable String currentSubscription) {
        activity.startActivity(LoginActivity.getLaunchIntent(activity, true, currentSubscription));
    }

    /**
     * Shows the main screen for the subscription. A main screen already running is brought back
     * with the new subscription; any other screen is closed.
     */
    public void navigateToMainActivity(@NonNull Activity activity, @NonNull Subscription subscription) {
        Intent intent = MainActivity.getLaunchIntent(activity, subscription);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        if (!(activity instanceof MainActivity)) {
            activity.finish();
        }
    }

    public void navigateToSettingsActivity(@NonNull Activity activity, @NonNull Settings settings) {
        activity.startActivity(SettingsActivity.getLaunchIntent(activity, settings));
    }

    /** Opens this app's page in the app store, or on the web when there is no store app. */
    public void navigateToAppUpdate(@NonNull Activity activity) {
        openStorePage(activity, activity.getPackageName());
    }

    /** Opens the prepaid app, or its page in the app store when it is not installed. */
    public void navigateToPrepaidApp(@NonNull Application application) {
        Intent launchIntent = application.getPackageManager().getLaunchIntentForPackage(PREPAID_APP_PACKAGE);
        if (launchIntent != null) {
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(launchIntent);
        } else {
            openStorePage(application, PREPAID_APP_PACKAGE);
        }
    }

    /** Opens the messaging app with an SMS to the number, its text already written. */
    public void navigateToPreComposedSms(@NonNull Activity activity, String number, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Uri.encode(number)));
        intent.putExtra("sms_body", body);
        activity.startActivity(intent);
    }

    private void openStorePage(@NonNull Context context, @NonNull String packageName) {
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_URI + packageName));
        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(WEB_MARKET_URI + packageName));
        if (!(context instanceof Activity)) {
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(webIntent);
        }
    }

    /// Pages of an activity

    /** Shows the fragment as the activity's page, replacing the one shown and adding no Back step. */
    public void navigateToFragmentNoBackstack(@NonNull FragmentManager fragmentManager, @NonNull BaseFragment fragment) {
        fragmentManager.beginTransaction()
                .replace(R.id.content_frame, fragment)
                .commit();
    }

    private void showPage(@NonNull Activity activity, @NonNull Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = ((FragmentActivity) activity).getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frame, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        transaction.commit();
    }

    /** Returns to the previous page of the activity. */
    public void goBack(@NonNull Activity activity) {
        ((FragmentActivity) activity).getSupportFragmentManager().popBackStack();
    }

    public void navigateToRegisterOrLoginPage(@NonNull Activity activity, @Nullable LoginModel model) {
        showPage(activity, RegisterOrLoginFragment.newInstance(model), false);
    }

    public void navigateToRegisterPage(@NonNull Activity activity) {
        showPage(activity, SmsRegisterFragment.newInstance(), true);
    }

    public void navigateToLoginPage(@NonNull Activity activity, @Nullable LoginModel model) {
        showPage(activity, LoginToggleFragment.newInstance(model), true);
    }

    /**
     * The first page of the login activity; whether a user is already logged in goes with it.
     */
    public void navigateToLoginPageNoBackstack(@NonNull Activity activity, @Nullable LoginModel model, boolean isLoggedIn) {
        LoginToggleFragment fragment = LoginToggleFragment.newInstance(model);
        Bundle arguments = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
        arguments.putBoolean(LoginToggleFragment.IS_LOGGED_IN, isLoggedIn);
        fragment.setArguments(arguments);
        showPage(activity, fragment, false);
    }

    public void navigateToBankIdOtherDevicePage(@NonNull Activity activity) {
        showPage(activity, BankIdOtherDeviceFragment.newInstance(), true);
    }

    public void navigateToBankIdStatusPollingPage(@NonNull Activity activity, String sessionId, boolean fromOtherDevice) {
        showPage(activity, BankIdStatusPollingFragment.newInstance(sessionId, fromOtherDevice), true);
    }

    /** The support page as a page of the activity rather than of a tab. */
    public void navigateToSupportPageNonNested(@NonNull Activity activity) {
        showPage(activity, SupportFragment.newInstance(), true);
    }

    /**
     * The first page of the settings activity. Coming back to it from a settings page drops the
     * pages opened on top of it.
     */
    public void navigateToSettingsOverviewPage(@NonNull AppCompatActivity activity, @NonNull Settings settings) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        showPage(activity, SettingsOverviewFragment.newInstance(settings), false);
    }

    public void navigateToProfileSettingsPage(@NonNull Activity activity, @NonNull Settings settings) {
        showPage(activity, ProfileSettingsFragment.newInstance(settings), true);
    }

    public void navigateToSubscriptionSettingsPage(@NonNull Activity activity, String msisdn, String alias) {
        showPage(activity, SubscriptionSettingsFragment.newInstance(msisdn, alias), true);
    }

    /// Sub pages inside a tab

    private void showSubPage(@NonNull Fragment parent, @NonNull Fragment subPage) {
        parent.getChildFragmentManager().beginTransaction()
                .add(R.id.subPageContainer, subPage)
                .addToBackStack(subPage.getClass().getSimpleName())
                .commit();
    }

    /** Closes every sub page of the selected tab, which then shows its root page again. */
    public void goToSelectedTabRoot(@NonNull MainActivity activity) {
        activity.clearSelectedTabFragmentStack();
        activity.enableSubscriptionSelector();
        activity.setPageTitle("");
    }

    public void navigateToBalanceDetailsPage(@NonNull Fragment parent, String msisdn) {
        showSubPage(parent, BalanceDetailsFragment.newInstance(msisdn));
    }

    public void navigateToPrepaidLoadingsPage(@NonNull Fragment parent, String msisdn) {
        showSubPage(parent, PrepaidLoadingsFragment.newInstance(msisdn));
    }

    public void navigateToInvoiceDetailsPage(@NonNull Fragment parent, String invoiceId) {
        showSubPage(parent, InvoiceDetailsFragment.newInstance(invoiceId));
    }

    public void navigateToTopupDetailsPage(@NonNull Fragment parent, String topupId) {
        showSubPage(parent, TopupDetailsFragment.newInstance(topupId));
    }

    public void navigateToServiceDetailsPage(@NonNull Fragment parent, String msisdn, String serviceId, boolean isPopular) {
        showSubPage(parent, ServiceDetailsFragment.newInstance(msisdn, serviceId, isPopular));
    }

    public void navigateToInactiveServicesPage(@NonNull Fragment parent) {
        showSubPage(parent, InactiveServicesFragment.newInstance());
    }

    public void navigateToContactPage(@NonNull Fragment parent) {
        showSubPage(parent, ContactFragment.newInstance());
    }

    public void navigateToSupportPage(@NonNull Fragment parent) {
        showSubPage(parent, SupportFragment.newInstance());
    }

    public void navigateToStoresPage(@NonNull Fragment parent) {
        showSubPage(parent, StoresFragment.newInstance());
    }

    public void navigateToDisturbancePage(@NonNull Fragment parent) {
        showSubPage(parent, DisturbanceFragment.newInstance());
    }
}
