/*
 * Dagger component for screen-level injection. It takes its bindings from ActivityModule and from
 * ApplicationComponent, its dependency. It can see only those application bindings that
 * ApplicationComponent exposes through provision methods. Each inject method fills the @Inject
 * members of one activity or fragment. Dagger chooses the overload by the argument's static type
 * at the call site, so a subclass passed in gets only the members declared in the listed class and
 * its supertypes.
 */
package com.fennerel.selfservice.di.component;

import android.app.Activity;

import com.fennerel.selfservice.di.PerActivity;
import com.fennerel.selfservice.di.module.ActivityModule;
import com.pelrero.pages.invoices.InvoicesFragment;
import com.pelrero.pages.invoices.details.InvoiceDetailsFragment;
import com.pelrero.pages.login.LoginActivity;
import com.pelrero.pages.login.bankid.BankIdLoginFragment;
import com.pelrero.pages.login.bankid.otherdevice.BankIdOtherDeviceFragment;
import com.pelrero.pages.login.bankid.statuspolling.BankIdStatusPollingFragment;
import com.pelrero.pages.login.basic.BasicLoginFragment;
import com.pelrero.pages.login.register.SmsRegisterFragment;
import com.pelrero.pages.login.registerorlogin.RegisterOrLoginFragment;
import com.pelrero.pages.login.toggle.LoginToggleFragment;
import com.pelrero.pages.main.MainActivity;
import com.pelrero.pages.main.settings.SettingsActivity;
import com.pelrero.pages.main.settings.overview.SettingsOverviewFragment;
import com.pelrero.pages.main.settings.overview.profile.ProfileSettingsFragment;
import com.pelrero.pages.main.settings.overview.subscription.SubscriptionSettingsFragment;
import com.pelrero.pages.main.tabs.MainTabsFragment;
import com.pelrero.pages.more.MoreFragment;
import com.pelrero.pages.more.contact.ContactFragment;
import com.pelrero.pages.more.disturbance.DisturbanceFragment;
import com.pelrero.pages.more.stores.StoresFragment;
import com.pelrero.pages.more.support.SupportFragment;
import com.pelrero.pages.overview.loadings.PrepaidLoadingsFragment;
import com.pelrero.pages.overview.subscription.SubscriptionOverviewFragment;
import com.pelrero.pages.overview.subscription.balance.BalanceDetailsFragment;
import com.pelrero.pages.services.ServicesFragment;
import com.pelrero.pages.services.details.ServiceDetailsFragment;
import com.pelrero.pages.services.inactive.InactiveServicesFragment;
import com.pelrero.pages.splash.SplashActivity;
import com.pelrero.pages.topups.TopupsFragment;
import com.pelrero.pages.topups.details.TopupDetailsFragment;
import com.pelrero.pages.welcome.WelcomeActivity;

import dagger.Component;

/**
 * A scoped component cannot depend on a component with the same scope, so this one uses
 * PerActivity instead of the dependency's Singleton.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class})
public interface ActivityComponent {

    // ApplicationComponent exposes no Activity, so this binding has to come from ActivityModule.
    // Code built on this component can then ask for the current Activity.
    Activity activity();

    // Each method only declares an injection target; their order does not matter, and a screen
    // missing from this list cannot be injected through this component.
    void inject(InvoicesFragment invoicesFragment);
    void inject(InvoiceDetailsFragment invoiceDetailsFragment);
    // LoginActivity, MainActivity, SettingsActivity, SplashActivity and WelcomeActivity are also
    // listed in ApplicationComponent. Going through this component also gives them ActivityModule
    // bindings, while the other gives them application bindings only.
    void inject(LoginActivity activity);
    void inject(BankIdLoginFragment bankIdLoginFragment);
    void inject(BankIdOtherDeviceFragment bankIdOtherDeviceFragment);
    void inject(BankIdStatusPollingFragment bankIdStatusPollingFragment);
    void inject(BasicLoginFragment basicLoginFragment);
    void inject(SmsRegisterFragment smsRegisterFragment);
    void inject(RegisterOrLoginFragment registerOrLoginFragment);
    void inject(LoginToggleFragment loginToggleFragment);
    void inject(MainActivity activity);
    void inject(SettingsActivity settingsActivity);
    void inject(SettingsOverviewFragment settingsOverviewFragment);
    void inject(ProfileSettingsFragment profileSettingsFragment);
    void inject(SubscriptionSettingsFragment subscriptionSettingsFragment);
    void inject(MainTabsFragment mainTabsFragment);
    void inject(MoreFragment moreFragment);
    void inject(ContactFragment contactFragment);
    void inject(DisturbanceFragment disturbanceFragment);
    void inject(StoresFragment storesFragment);
    void inject(SupportFragment supportFragment);
    void inject(PrepaidLoadingsFragment prepaidLoadingsFragment);
    void inject(SubscriptionOverviewFragment subscriptionOverviewFragment);
    void inject(BalanceDetailsFragment balanceDetailsFragment);
    void inject(ServicesFragment servicesFragment);
    void inject(ServiceDetailsFragment serviceDetailsFragment);
    void inject(InactiveServicesFragment inactiveServicesFragment);
    // SplashActivity and WelcomeActivity also have inject methods on ApplicationComponent; the
    // caller decides which component is used.
    void inject(SplashActivity splashActivity);
    void inject(TopupsFragment topupsFragment);
    void inject(TopupDetailsFragment topupDetailsFragment);
    void inject(WelcomeActivity welcomeActivity);
}
