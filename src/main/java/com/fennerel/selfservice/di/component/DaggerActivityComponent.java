/*
 * Wires the object graph for one activity with Dagger. A Builder takes an ActivityModule and an
 * ApplicationComponent, and the constructor fills a provider field for each use case, presenter,
 * mapper and helper, then a MembersInjector field for each activity or fragment type. Providers
 * are chained bottom-up: the executor, the post-execution thread and the repositories feed
 * use-case factories, those feed presenters, and presenters feed the injectors. Callers build the
 * component first, then call the inject overload for the screen being set up, which pulls fresh
 * values from the providers into that object's injected members.
 */
package com.fennerel.selfservice.di.component;

import android.app.Activity;

import com.fennerel.selfservice.di.module.ActivityModule;
import com.fennerel.selfservice.di.module.ActivityModule_ActivityFactory;
import com.fennerel.selfservice.di.module.ActivityModule_ProvideItemsFactoryFactory;
import com.pelrero.data.account.AccountRepository;
import com.pelrero.data.authentication.AuthenticationService;
import com.pelrero.data.balance.BalanceRepository;
import com.pelrero.data.cms.CmsConfigurationRepository;
import com.pelrero.data.disturbance.DisturbanceRepository;
import com.pelrero.data.invoice.InvoiceRepository;
import com.pelrero.data.loadings.LoadingsRepository;
import com.pelrero.data.product.ProductRepository;
import com.pelrero.data.subscription.SubscriptionRepository;
import com.pelrero.data.subscription.SubscriptionService;
import com.pelrero.data.user.UserRepository;
import com.pelrero.domain.authentication.bankid.BankIdStatusPollingUseCase;
import com.pelrero.domain.authentication.bankid.BankIdStatusPollingUseCase_Factory;
import com.pelrero.domain.authentication.bankid.FetchBankIdPollingTicketUseCase;
import com.pelrero.domain.authentication.bankid.FetchBankIdPollingTicketUseCase_Factory;
import com.pelrero.domain.authentication.bankid.otherdevice.ValidateSsnUseCase;
import com.pelrero.domain.authentication.bankid.otherdevice.ValidateSsnUseCase_Factory;
import com.pelrero.domain.authentication.basic.BasicAuthUseCase;
import com.pelrero.domain.authentication.basic.BasicAuthUseCase_Factory;
import com.pelrero.domain.authentication.basic.BasicLogoutUseCase;
import com.pelrero.domain.authentication.basic.BasicLogoutUseCase_Factory;
import com.pelrero.domain.authentication.basic.VerifyCredentialsUseCase;
import com.pelrero.domain.authentication.basic.VerifyCredentialsUseCase_Factory;
import com.pelrero.domain.authentication.logintype.GetAvailableLoginTypesUseCase;
import com.pelrero.domain.authentication.logintype.GetAvailableLoginTypesUseCase_Factory;
import com.pelrero.domain.balance.BalanceHelper;
import com.pelrero.domain.balance.BalanceHelper_Factory;
import com.pelrero.domain.balance.GetBalanceInformationUseCase;
import com.pelrero.domain.balance.GetBalanceInformationUseCase_Factory;
import com.pelrero.domain.brand.Brand;
import com.pelrero.domain.cms.GetCmsUseCase;
import com.pelrero.domain.cms.GetCmsUseCase_Factory;
import com.pelrero.domain.disturbance.GetDisturbancesUseCase;
import com.pelrero.domain.disturbance.GetDisturbancesUseCase_Factory;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;
import com.pelrero.domain.invoice.GetInvoicesUseCase;
import com.pelrero.domain.invoice.GetInvoicesUseCase_Factory;
import com.pelrero.domain.invoice.details.GetInvoiceDetailsUseCase;
import com.pelrero.domain.invoice.details.GetInvoiceDetailsUseCase_Factory;
import com.pelrero.domain.loadings.GetPrepaidLoadingsUseCase;
import com.pelrero.domain.loadings.GetPrepaidLoadingsUseCase_Factory;
import com.pelrero.domain.localizations.IQuotaStringResources;
import com.pelrero.domain.localizations.IStringResources;
import com.pelrero.domain.overview.GetSubscriptionOverviewUseCase;
import com.pelrero.domain.overview.GetSubscriptionOverviewUseCase_Factory;
import com.pelrero.domain.service.ChangeServiceActiveStatusUseCase;
import com.pelrero.domain.service.ChangeServiceActiveStatusUseCase_Factory;
import com.pelrero.domain.service.GetInactiveServicesUseCase;
import com.pelrero.domain.service.GetInactiveServicesUseCase_Factory;
import com.pelrero.domain.service.GetServiceUseCase;
import com.pelrero.domain.service.GetServiceUseCase_Factory;
import com.pelrero.domain.service.GetServicesUseCase;
import com.pelrero.domain.service.GetServicesUseCase_Factory;
import com.pelrero.domain.service.ServiceProductMapper;
import com.pelrero.domain.service.ServiceProductMapper_Factory;
import com.pelrero.domain.service.ServiceStatusUpdatesUseCase;
import com.pelrero.domain.service.ServiceStatusUpdatesUseCase_Factory;
import com.pelrero.domain.service.ServiceUpdatedSubjectDelegate;
import com.pelrero.domain.subscription.CurrentSubscriptionSubjectDelegate;
import com.pelrero.domain.subscription.GetAllSubscriptionsUseCase;
import com.pelrero.domain.subscription.GetAllSubscriptionsUseCase_Factory;
import com.pelrero.domain.subscription.GetBasicUsernameForSubscriptionUseCase;
import com.pelrero.domain.subscription.GetBasicUsernameForSubscriptionUseCase_Factory;
import com.pelrero.domain.subscription.GetCurrentSubscriptionUseCase;
import com.pelrero.domain.subscription.GetCurrentSubscriptionUseCase_Factory;
import com.pelrero.domain.subscription.GetUpdatedSubscriptionsUseCase;
import com.pelrero.domain.subscription.GetUpdatedSubscriptionsUseCase_Factory;
import com.pelrero.domain.subscription.SubscriptionHelper;
import com.pelrero.domain.subscription.SubscriptionHelper_Factory;
import com.pelrero.domain.subscription.settings.GetConnectedSubscriptionsUseCase;
import com.pelrero.domain.subscription.settings.GetConnectedSubscriptionsUseCase_Factory;
import com.pelrero.domain.subscription.settings.GetSubscriptionSettingsUseCase;
import com.pelrero.domain.subscription.settings.GetSubscriptionSettingsUseCase_Factory;
import com.pelrero.domain.subscription.settings.GetSubscriptionSettingsWithSimCardUseCase;
import com.pelrero.domain.subscription.settings.GetSubscriptionSettingsWithSimCardUseCase_Factory;
import com.pelrero.domain.subscription.settings.LogoutAllUsersUseCase;
import com.pelrero.domain.subscription.settings.LogoutAllUsersUseCase_Factory;
import com.pelrero.domain.subscription.settings.LogoutConnectedSubscriptionsUseCase;
import com.pelrero.domain.subscription.settings.LogoutConnectedSubscriptionsUseCase_Factory;
import com.pelrero.domain.subscription.settings.profile.GetSubscriptionNameUpdatesUseCase;
import com.pelrero.domain.subscription.settings.profile.GetSubscriptionNameUpdatesUseCase_Factory;
import com.pelrero.domain.subscription.settings.profile.SubscriptionNameUpdatesSubjectDelegate;
import com.pelrero.domain.subscription.settings.profile.UpdateSubscriptionColorUseCase;
import com.pelrero.domain.subscription.settings.profile.UpdateSubscriptionColorUseCase_Factory;
import com.pelrero.domain.subscription.settings.profile.UpdateSubscriptionFavoriteUseCase;
import com.pelrero.domain.subscription.settings.profile.UpdateSubscriptionFavoriteUseCase_Factory;
import com.pelrero.domain.subscription.settings.profile.UpdateSubscriptionNicknameUseCase;
import com.pelrero.domain.subscription.settings.profile.UpdateSubscriptionNicknameUseCase_Factory;
import com.pelrero.domain.topup.BuyTopupUseCase;
import com.pelrero.domain.topup.BuyTopupUseCase_Factory;
import com.pelrero.domain.topup.GetTopupUseCase;
import com.pelrero.domain.topup.GetTopupUseCase_Factory;
import com.pelrero.domain.topup.GetTopupsUseCase;
import com.pelrero.domain.topup.GetTopupsUseCase_Factory;
import com.pelrero.domain.user.GetSubscriptionsWithUpdatedSessionsUseCase;
import com.pelrero.domain.user.GetSubscriptionsWithUpdatedSessionsUseCase_Factory;
import com.pelrero.domain.utils.CurrencyFormatter;
import com.pelrero.domain.utils.Formatting;
import com.pelrero.domain.utils.QuotaFormatter;
import com.pelrero.domain.utils.QuotaFormatter_Factory;
import com.pelrero.list.items.factory.ItemsFactory;
import com.pelrero.navigation.Navigator;
import com.pelrero.pages.invoices.InvoiceModelMapper_Factory;
import com.pelrero.pages.invoices.InvoicesFragment;
import com.pelrero.pages.invoices.InvoicesFragment_MembersInjector;
import com.pelrero.pages.invoices.InvoicesModelMapper;
import com.pelrero.pages.invoices.InvoicesModelMapper_Factory;
import com.pelrero.pages.invoices.InvoicesPresenter;
import com.pelrero.pages.invoices.InvoicesPresenter_Factory;
import com.pelrero.pages.invoices.details.InvoiceDetailsFragment;
import com.pelrero.pages.invoices.details.InvoiceDetailsFragment_MembersInjector;
import com.pelrero.pages.invoices.details.InvoiceDetailsModelMapper_Factory;
import com.pelrero.pages.invoices.details.InvoiceDetailsPresenter;
import com.pelrero.pages.invoices.details.InvoiceDetailsPresenter_Factory;
import com.pelrero.pages.login.LoginActivity;
import com.pelrero.pages.login.LoginActivity_MembersInjector;
import com.pelrero.pages.login.LoginPresenter;
import com.pelrero.pages.login.LoginPresenter_Factory;
import com.pelrero.pages.login.bankid.BankIdLoginFragment;
import com.pelrero.pages.login.bankid.BankIdLoginFragment_MembersInjector;
import com.pelrero.pages.login.bankid.BankIdLoginPresenter;
import com.pelrero.pages.login.bankid.BankIdLoginPresenter_Factory;
import com.pelrero.pages.login.bankid.otherdevice.BankIdOtherDeviceFragment;
import com.pelrero.pages.login.bankid.otherdevice.BankIdOtherDeviceFragment_MembersInjector;
import com.pelrero.pages.login.bankid.otherdevice.BankIdOtherDevicePresenter;
import com.pelrero.pages.login.bankid.otherdevice.BankIdOtherDevicePresenter_Factory;
import com.pelrero.pages.login.bankid.statuspolling.BankIdStatusPollingFragment;
import com.pelrero.pages.login.bankid.statuspolling.BankIdStatusPollingFragment_MembersInjector;
import com.pelrero.pages.login.bankid.statuspolling.BankIdStatusPollingPresenter;
import com.pelrero.pages.login.bankid.statuspolling.BankIdStatusPollingPresenter_Factory;
import com.pelrero.pages.login.basic.BasicLoginFragment;
import com.pelrero.pages.login.basic.BasicLoginFragment_MembersInjector;
import com.pelrero.pages.login.basic.BasicLoginPresenter;
import com.pelrero.pages.login.basic.BasicLoginPresenter_Factory;
import com.pelrero.pages.login.register.SmsRegisterFragment;
import com.pelrero.pages.login.register.SmsRegisterFragment_MembersInjector;
import com.pelrero.pages.login.register.SmsRegisterPresenter;
import com.pelrero.pages.login.register.SmsRegisterPresenter_Factory;
import com.pelrero.pages.login.registerorlogin.RegisterOrLoginFragment;
import com.pelrero.pages.login.registerorlogin.RegisterOrLoginFragment_MembersInjector;
import com.pelrero.pages.login.registerorlogin.RegisterOrLoginPresenter;
import com.pelrero.pages.login.registerorlogin.RegisterOrLoginPresenter_Factory;
import com.pelrero.pages.login.toggle.LoginToggleFragment;
import com.pelrero.pages.login.toggle.LoginToggleFragment_MembersInjector;
import com.pelrero.pages.login.toggle.LoginTogglePresenter;
import com.pelrero.pages.login.toggle.LoginTogglePresenter_Factory;
import com.pelrero.pages.main.AvailableSubscriptionModelMapper_Factory;
import com.pelrero.pages.main.MainActivity;
import com.pelrero.pages.main.MainActivity_MembersInjector;
import com.pelrero.pages.main.MainPresenter;
import com.pelrero.pages.main.MainPresenter_Factory;
import com.pelrero.pages.main.settings.SettingsActivity;
import com.pelrero.pages.main.settings.SettingsActivity_MembersInjector;
import com.pelrero.pages.main.settings.SettingsPresenter;
import com.pelrero.pages.main.settings.SettingsPresenter_Factory;
import com.pelrero.pages.main.settings.overview.SettingsOverviewFragment;
import com.pelrero.pages.main.settings.overview.SettingsOverviewFragment_MembersInjector;
import com.pelrero.pages.main.settings.overview.SettingsOverviewPresenter;
import com.pelrero.pages.main.settings.overview.SettingsOverviewPresenter_Factory;
import com.pelrero.pages.main.settings.overview.profile.ProfileSettingsFragment;
import com.pelrero.pages.main.settings.overview.profile.ProfileSettingsFragment_MembersInjector;
import com.pelrero.pages.main.settings.overview.profile.ProfileSettingsPresenter;
import com.pelrero.pages.main.settings.overview.profile.ProfileSettingsPresenter_Factory;
import com.pelrero.pages.main.settings.overview.subscription.SubscriptionSettingsFragment;
import com.pelrero.pages.main.settings.overview.subscription.SubscriptionSettingsFragment_MembersInjector;
import com.pelrero.pages.main.settings.overview.subscription.SubscriptionSettingsPresenter;
import com.pelrero.pages.main.settings.overview.subscription.SubscriptionSettingsPresenter_Factory;
import com.pelrero.pages.main.tabs.MainTabsFragment;
import com.pelrero.pages.main.tabs.MainTabsFragment_MembersInjector;
import com.pelrero.pages.main.tabs.MainTabsPresenter;
import com.pelrero.pages.main.tabs.MainTabsPresenter_Factory;
import com.pelrero.pages.main.tabs.stack.TabStack;
import com.pelrero.pages.more.MoreFragment;
import com.pelrero.pages.more.MoreFragment_MembersInjector;
import com.pelrero.pages.more.MorePresenter;
import com.pelrero.pages.more.MorePresenter_Factory;
import com.pelrero.pages.more.contact.ContactFragment;
import com.pelrero.pages.more.contact.ContactFragment_MembersInjector;
import com.pelrero.pages.more.disturbance.DisturbanceFragment;
import com.pelrero.pages.more.disturbance.DisturbanceFragment_MembersInjector;
import com.pelrero.pages.more.disturbance.DisturbancePresenter;
import com.pelrero.pages.more.disturbance.DisturbancePresenter_Factory;
import com.pelrero.pages.more.stores.StoresFragment;
import com.pelrero.pages.more.stores.StoresFragment_MembersInjector;
import com.pelrero.pages.more.stores.StoresPresenter;
import com.pelrero.pages.more.stores.StoresPresenter_Factory;
import com.pelrero.pages.more.support.SupportFragment;
import com.pelrero.pages.more.support.SupportFragment_MembersInjector;
import com.pelrero.pages.overview.loadings.PrepaidLoadingsFragment;
import com.pelrero.pages.overview.loadings.PrepaidLoadingsFragment_MembersInjector;
import com.pelrero.pages.overview.loadings.PrepaidLoadingsPresenter;
import com.pelrero.pages.overview.loadings.PrepaidLoadingsPresenter_Factory;
import com.pelrero.pages.overview.subscription.SubscriptionOverviewFragment;
import com.pelrero.pages.overview.subscription.SubscriptionOverviewFragment_MembersInjector;
import com.pelrero.pages.overview.subscription.SubscriptionOverviewModelMapper_Factory;
import com.pelrero.pages.overview.subscription.SubscriptionOverviewPresenter;
import com.pelrero.pages.overview.subscription.SubscriptionOverviewPresenter_Factory;
import com.pelrero.pages.overview.subscription.balance.BalanceDetailsFragment;
import com.pelrero.pages.overview.subscription.balance.BalanceDetailsFragment_MembersInjector;
import com.pelrero.pages.overview.subscription.balance.BalanceDetailsModelMapper_Factory;
import com.pelrero.pages.overview.subscription.balance.BalanceDetailsPresenter;
import com.pelrero.pages.overview.subscription.balance.BalanceDetailsPresenter_Factory;
import com.pelrero.pages.services.ServiceInfoModelMapper_Factory;
import com.pelrero.pages.services.ServicesFragment;
import com.pelrero.pages.services.ServicesFragment_MembersInjector;
import com.pelrero.pages.services.ServicesModelMapper;
import com.pelrero.pages.services.ServicesModelMapper_Factory;
import com.pelrero.pages.services.ServicesPresenter;
import com.pelrero.pages.services.ServicesPresenter_Factory;
import com.pelrero.pages.services.details.ServiceDetailsFragment;
import com.pelrero.pages.services.details.ServiceDetailsFragment_MembersInjector;
import com.pelrero.pages.services.details.ServiceDetailsModelMapper_Factory;
import com.pelrero.pages.services.details.ServiceDetailsPresenter;
import com.pelrero.pages.services.details.ServiceDetailsPresenter_Factory;
import com.pelrero.pages.services.inactive.InactiveServicesFragment;
import com.pelrero.pages.services.inactive.InactiveServicesFragment_MembersInjector;
import com.pelrero.pages.services.inactive.InactiveServicesModelMapper;
import com.pelrero.pages.services.inactive.InactiveServicesModelMapper_Factory;
import com.pelrero.pages.services.inactive.InactiveServicesPresenter;
import com.pelrero.pages.services.inactive.InactiveServicesPresenter_Factory;
import com.pelrero.pages.splash.SplashActivity;
import com.pelrero.pages.splash.SplashActivity_MembersInjector;
import com.pelrero.pages.splash.SplashPresenter;
import com.pelrero.pages.splash.SplashPresenter_Factory;
import com.pelrero.pages.topups.TopupModelMapper_Factory;
import com.pelrero.pages.topups.TopupsFragment;
import com.pelrero.pages.topups.TopupsFragment_MembersInjector;
import com.pelrero.pages.topups.TopupsModelMapper;
import com.pelrero.pages.topups.TopupsModelMapper_Factory;
import com.pelrero.pages.topups.TopupsPresenter;
import com.pelrero.pages.topups.TopupsPresenter_Factory;
import com.pelrero.pages.topups.details.TopupDetailsFragment;
import com.pelrero.pages.topups.details.TopupDetailsFragment_MembersInjector;
import com.pelrero.pages.topups.details.TopupDetailsModelMapper_Factory;
import com.pelrero.pages.topups.details.TopupDetailsPresenter;
import com.pelrero.pages.topups.details.TopupDetailsPresenter_Factory;
import com.pelrero.pages.welcome.WelcomeActivity;
import com.pelrero.tools.DatetimeDiffFormatter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Holds the Activity that the ActivityModule supplies. DoubleCheck makes the first get() ask the
   * module and every later get() on this component return that same object. Both activity() and
   * the ItemsFactory provider read it, so they always see one Activity.
   */
  private Provider<Activity> activityProvider;

  /**
   * Adapter onto the application component's executor. Each factory in this class whose type ends
   * in UseCase receives this provider together with postExecutionThreadProvider. A change to what
   * the application component returns for either type therefore reaches all of those use cases at
   * once.
   */
  private Provider<UseCaseExecutor> useCaseExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Only GetCmsUseCase consumes this repository. The splash presenter reaches it through that use
   * case and never gets it directly.
   */
  private Provider<CmsConfigurationRepository> cmsConfigurationRepositpryProvider;

  /**
   * Used only by the splash presenter. It is not wrapped in DoubleCheck, so this component keeps
   * no built GetCmsUseCase, and each get() goes back through the factory.
   */
  private Provider<GetCmsUseCase> getCmsUseCaseProvider;

  /**
   * Reaches sign-in use cases (basic and BankID), session refresh, connected-subscription lookup
   * and both logout use cases, each through the application component adapter below.
   */
  private Provider<UserRepository> userRepositoryProvider;

  /**
   * The most widely shared repository in this graph. Subscription listing, overview, balance,
   * loadings, invoices, topups, settings, favourite, nickname, colour and logout use cases all
   * take it, so whatever the application component returns for this type reaches all of them.
   */
  private Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  private Provider<GetSubscriptionsWithUpdatedSessionsUseCase>
      getSubscriptionsWithUpdatedSessionsUseCaseProvider;

  /**
   * Composed from the CMS use case and the session-refresh use case. Its value is only obtained
   * when the splash activity is injected.
   */
  private Provider<SplashPresenter> splashPresenterProvider;

  private Provider<Navigator> navigatorProvider;

  /**
   * Sets the splash activity's presenter and navigator. Both values are pulled when injectMembers
   * runs, not when this field is assigned.
   */
  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  private Provider<LoginPresenter> loginPresenterProvider;

  /**
   * Passed to the login and main activity injectors, to every fragment injector, to the login-type
   * use case and to the ItemsFactory. It is one of the seven values that each fragment injector
   * receives first.
   */
  private Provider<Brand> brandProvider;

  /**
   * Feeds BalanceHelper, SubscriptionHelper and the ItemsFactory as well as every fragment
   * injector and three activity injectors. A null from the application component therefore breaks
   * nearly every screen at injection time.
   */
  private Provider<IStringResources> localizedProvider;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  /**
   * Shared by GetSubscriptionNameUpdatesUseCase and UpdateSubscriptionNicknameUseCase. Both go
   * through this one adapter, so they receive whatever object the application component returns
   * for this type on each get().
   */
  private Provider<SubscriptionNameUpdatesSubjectDelegate>
      subscriptionNameUpdatesSubjectDelegateProvider;

  private Provider<GetSubscriptionNameUpdatesUseCase> getSubscriptionNameUpdatesUseCaseProvider;

  private Provider<GetAllSubscriptionsUseCase> getAllSubscriptionsUseCaseProvider;

  private Provider<GetUpdatedSubscriptionsUseCase> getUpdatedSubscriptionsUseCaseProvider;

  /**
   * Combines the name-update, all-subscriptions and updated-subscriptions use cases with a mapper
   * that has no dependencies. It is injected only into MainActivity.
   */
  private Provider<MainPresenter> mainPresenterProvider;

  /**
   * Read by the MainActivity injector, by GetCurrentSubscriptionUseCase and by both logout use
   * cases. All of them reach the same application component method through this field.
   */
  private Provider<CurrentSubscriptionSubjectDelegate> currentSubscriptionSubjectDelegateProvider;

  /**
   * Only the MainActivity injector uses it.
   */
  private Provider<TabStack> tabStackProvider;

  private Provider<Formatting> formattingProvider;

  private Provider<CurrencyFormatter> currencyFormatterProvider;

  /**
   * Built in this component from currencyFormatterProvider rather than fetched from the
   * application component. It is not wrapped in DoubleCheck, so this component does not cache a
   * QuotaFormatter between get() calls.
   */
  private Provider<QuotaFormatter> quotaFormatterProvider;

  private Provider<IQuotaStringResources> quotaLocalizationsProvider;

  /**
   * Built here from formatting, string resources, quota string resources and the quota formatter.
   * It then feeds SubscriptionHelper, the ItemsFactory, the overview and balance use cases, and
   * two fragment injectors.
   */
  private Provider<BalanceHelper> balanceHelperProvider;

  /**
   * Built on top of balanceHelperProvider plus the same formatting and localisation providers.
   * Several use cases, MainActivity and the subscription settings fragment consume it.
   */
  private Provider<SubscriptionHelper> subscriptionHelperProvider;

  /**
   * Carries seven providers into MainActivity: the presenter, brand, navigator, strings, the
   * current-subscription delegate, the tab stack and SubscriptionHelper.
   */
  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private Provider<SettingsPresenter> settingsPresenterProvider;

  private MembersInjector<SettingsActivity> settingsActivityMembersInjector;

  private Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider;

  /**
   * The only provider here besides activityProvider that is wrapped in DoubleCheck. Every fragment
   * injected through this component receives the same ItemsFactory, created on the first request.
   */
  private Provider<ItemsFactory> provideItemsFactoryProvider;

  private Provider<GetAvailableLoginTypesUseCase> getAvailableLoginTypesUseCaseProvider;

  private Provider<LoginTogglePresenter> loginTogglePresenterProvider;

  private MembersInjector<LoginToggleFragment> loginToggleFragmentMembersInjector;

  private Provider<RegisterOrLoginPresenter> registerOrLoginPresenterProvider;

  private MembersInjector<RegisterOrLoginFragment> registerOrLoginFragmentMembersInjector;

  private Provider<SmsRegisterPresenter> smsRegisterPresenterProvider;

  private MembersInjector<SmsRegisterFragment> smsRegisterFragmentMembersInjector;

  private Provider<GetBasicUsernameForSubscriptionUseCase>
      getBasicUsernameForSubscriptionUseCaseProvider;

  private Provider<VerifyCredentialsUseCase> verifyCredentialsUseCaseProvider;

  /**
   * Used by basic sign-in, BankID ticket fetch, BankID status polling and basic logout. It is
   * fetched from the application component on each get().
   */
  private Provider<AuthenticationService> authenticationServiceProvider;

  private Provider<BasicAuthUseCase> basicAuthUseCaseProvider;

  private Provider<BasicLoginPresenter> basicLoginPresenterProvider;

  private MembersInjector<BasicLoginFragment> basicLoginFragmentMembersInjector;

  private Provider<FetchBankIdPollingTicketUseCase> fetchBankIdPollingTicketUseCaseProvider;

  private Provider<BankIdLoginPresenter> bankIdLoginPresenterProvider;

  private MembersInjector<BankIdLoginFragment> bankIdLoginFragmentMembersInjector;

  private Provider<ValidateSsnUseCase> validateSsnUseCaseProvider;

  private Provider<BankIdOtherDevicePresenter> bankIdOtherDevicePresenterProvider;

  private MembersInjector<BankIdOtherDeviceFragment> bankIdOtherDeviceFragmentMembersInjector;

  private Provider<BankIdStatusPollingUseCase> bankIdStatusPollingUseCaseProvider;

  private Provider<BankIdStatusPollingPresenter> bankIdStatusPollingPresenterProvider;

  private MembersInjector<BankIdStatusPollingFragment> bankIdStatusPollingFragmentMembersInjector;

  /**
   * Shared by the subscription overview, invoices, services, inactive services, topups and main
   * tabs presenters. Each of those receives its own get() result, because this provider is not
   * cached.
   */
  private Provider<GetCurrentSubscriptionUseCase> getCurrentSubscriptionUseCaseProvider;

  private Provider<BalanceRepository> balanceRepositoryProvider;

  private Provider<ProductRepository> productRepositoryProvider;

  private Provider<GetSubscriptionOverviewUseCase> getSubscriptionOverviewUseCaseProvider;

  /**
   * Reused by the subscription overview, topups and topup details presenters.
   */
  private Provider<BuyTopupUseCase> buyTopupUseCaseProvider;

  private Provider<SubscriptionOverviewPresenter> subscriptionOverviewPresenterProvider;

  private MembersInjector<SubscriptionOverviewFragment> subscriptionOverviewFragmentMembersInjector;

  private Provider<GetBalanceInformationUseCase> getBalanceInformationUseCaseProvider;

  private Provider<BalanceDetailsPresenter> balanceDetailsPresenterProvider;

  private MembersInjector<BalanceDetailsFragment> balanceDetailsFragmentMembersInjector;

  private Provider<LoadingsRepository> loadingsRepositoryProvider;

  private Provider<GetPrepaidLoadingsUseCase> getPrepaidLoadingsUseCaseProvider;

  private Provider<PrepaidLoadingsPresenter> prepaidLoadingsPresenterProvider;

  private MembersInjector<PrepaidLoadingsFragment> prepaidLoadingsFragmentMembersInjector;

  private Provider<InvoiceRepository> invoiceRepositoryProvider;

  private Provider<GetInvoicesUseCase> getInvoicesUseCaseProvider;

  private Provider<InvoicesModelMapper> invoicesModelMapperProvider;

  private Provider<InvoicesPresenter> invoicesPresenterProvider;

  private MembersInjector<InvoicesFragment> invoicesFragmentMembersInjector;

  private Provider<GetInvoiceDetailsUseCase> getInvoiceDetailsUseCaseProvider;

  private Provider<InvoiceDetailsPresenter> invoiceDetailsPresenterProvider;

  private MembersInjector<InvoiceDetailsFragment> invoiceDetailsFragmentMembersInjector;

  /**
   * Built here from formattingProvider and passed to four service use cases: list, inactive list,
   * single service and status change.
   */
  private Provider<ServiceProductMapper> serviceProductMapperProvider;

  private Provider<GetServicesUseCase> getServicesUseCaseProvider;

  private Provider<ServicesModelMapper> servicesModelMapperProvider;

  /**
   * Shared by ServiceStatusUpdatesUseCase and ChangeServiceActiveStatusUseCase. Both reach the
   * same application component method through this adapter.
   */
  private Provider<ServiceUpdatedSubjectDelegate> serviceUpdatedSubjectDelegateProvider;

  private Provider<ServiceStatusUpdatesUseCase> serviceStatusUpdatesUseCaseProvider;

  private Provider<ServicesPresenter> servicesPresenterProvider;

  private MembersInjector<ServicesFragment> servicesFragmentMembersInjector;

  private Provider<GetInactiveServicesUseCase> getInactiveServicesUseCaseProvider;

  private Provider<InactiveServicesModelMapper> inactiveServicesModelMapperProvider;

  private Provider<InactiveServicesPresenter> inactiveServicesPresenterProvider;

  private MembersInjector<InactiveServicesFragment> inactiveServicesFragmentMembersInjector;

  private Provider<GetServiceUseCase> getServiceUseCaseProvider;

  private Provider<ChangeServiceActiveStatusUseCase> changeServiceActiveStatusUseCaseProvider;

  private Provider<ServiceDetailsPresenter> serviceDetailsPresenterProvider;

  private MembersInjector<ServiceDetailsFragment> serviceDetailsFragmentMembersInjector;

  private Provider<GetTopupsUseCase> getTopupsUseCaseProvider;

  private Provider<TopupsModelMapper> topupsModelMapperProvider;

  private Provider<TopupsPresenter> topupsPresenterProvider;

  private MembersInjector<TopupsFragment> topupsFragmentMembersInjector;

  private Provider<GetTopupUseCase> getTopupUseCaseProvider;

  private Provider<TopupDetailsPresenter> topupDetailsPresenterProvider;

  private MembersInjector<TopupDetailsFragment> topupDetailsFragmentMembersInjector;

  private Provider<MorePresenter> morePresenterProvider;

  private MembersInjector<MoreFragment> moreFragmentMembersInjector;

  private Provider<MainTabsPresenter> mainTabsPresenterProvider;

  private MembersInjector<MainTabsFragment> mainTabsFragmentMembersInjector;

  private MembersInjector<ContactFragment> contactFragmentMembersInjector;

  private MembersInjector<SupportFragment> supportFragmentMembersInjector;

  private Provider<StoresPresenter> storesPresenterProvider;

  private MembersInjector<StoresFragment> storesFragmentMembersInjector;

  private Provider<DisturbanceRepository> disturbanceRepositoryProvider;

  private Provider<GetDisturbancesUseCase> getDisturbancesUseCaseProvider;

  private Provider<DisturbancePresenter> disturbancePresenterProvider;

  private MembersInjector<DisturbanceFragment> disturbanceFragmentMembersInjector;

  /**
   * Consumed only by the two logout use cases.
   */
  private Provider<AccountRepository> accountRepositoryProvider;

  private Provider<LogoutAllUsersUseCase> logoutAllUsersUseCaseProvider;

  private Provider<GetConnectedSubscriptionsUseCase> getConnectedSubscriptionsUseCaseProvider;

  private Provider<LogoutConnectedSubscriptionsUseCase> logoutConnectedSubscriptionsUseCaseProvider;

  private Provider<BasicLogoutUseCase> basicLogoutUseCaseProvider;

  private Provider<UpdateSubscriptionFavoriteUseCase> updateSubscriptionFavoriteUseCaseProvider;

  private Provider<SettingsOverviewPresenter> settingsOverviewPresenterProvider;

  private MembersInjector<SettingsOverviewFragment> settingsOverviewFragmentMembersInjector;

  private Provider<GetSubscriptionSettingsUseCase> getSubscriptionSettingsUseCaseProvider;

  /**
   * Consumed only by UpdateSubscriptionNicknameUseCase.
   */
  private Provider<SubscriptionService> subscriptionServiceProvider;

  private Provider<UpdateSubscriptionNicknameUseCase> updateSubscriptionNicknameUseCaseProvider;

  private Provider<UpdateSubscriptionColorUseCase> updateSubscriptionColorUseCaseProvider;

  private Provider<ProfileSettingsPresenter> profileSettingsPresenterProvider;

  private MembersInjector<ProfileSettingsFragment> profileSettingsFragmentMembersInjector;

  private Provider<GetSubscriptionSettingsWithSimCardUseCase>
      getSubscriptionSettingsWithSimCardUseCaseProvider;

  private Provider<SubscriptionSettingsPresenter> subscriptionSettingsPresenterProvider;

  private MembersInjector<SubscriptionSettingsFragment> subscriptionSettingsFragmentMembersInjector;

  /**
   * Reached only from Builder.build after both builder fields have been checked for null.
   * initialize must run before initialize2, because the second pass reads providers such as
   * brandProvider, navigatorProvider, getCurrentSubscriptionUseCaseProvider and
   * morePresenterProvider that the first pass assigns.
   */
  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
    initialize2(builder);
  }

  /**
   * Returns a new, empty Builder on each call, so two components never share builder state.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters throughout this method. Each create call receives the current value
   * of the fields passed to it, so a provider used before its own assignment would be handed null.
   * That null would only fail later, when get() or injectMembers runs.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The module instance is handed over by reference. DoubleCheck defers the call into the module
    // until the first get(), which comes from activity() or from the ItemsFactory.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));

    // Adapter pattern repeated for every value the application component owns. The component
    // reference is copied into a final field when this object is created, so calling the builder's
    // setter again later does not affect this component. Each get() calls the application
    // component again without caching. A null result makes Preconditions.checkNotNull throw
    // NullPointerException with the given message at that moment, which is during injection, not
    // during build.
    this.useCaseExecutorProvider = new Factory<UseCaseExecutor>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public UseCaseExecutor get() {
        return Preconditions.checkNotNull(
            applicationComponent.useCaseExecutor(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.postExecutionThreadProvider = new Factory<PostExecutionThread>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public PostExecutionThread get() {
        return Preconditions.checkNotNull(
            applicationComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Only GetCmsUseCase uses this adapter; the method name on the application component is used
    // exactly as spelled there.
    this.cmsConfigurationRepositpryProvider = new Factory<CmsConfigurationRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public CmsConfigurationRepository get() {
        return Preconditions.checkNotNull(
            applicationComponent.cmsConfigurationRepositpry(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // The leading noOp injector tells the factory to run no member injection on the object after
    // its constructor. The executor and the thread come next, then the repository. Most use-case
    // factories here follow this argument order.
    this.getCmsUseCaseProvider =
        GetCmsUseCase_Factory.create(
            MembersInjectors.<GetCmsUseCase>noOp(),
            useCaseExecutorProvider,
            postExecutionThreadProvider,
            cmsConfigurationRepositpryProvider);

    this.userRepositoryProvider = new Factory<UserRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public UserRepository get() {
        return Preconditions.checkNotNull(
            applicationComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.subscriptionRepositoryProvider = new Factory<SubscriptionRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public SubscriptionRepository get() {
        return Preconditions.checkNotNull(
            applicationComponent.subscriptionRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Must follow both the userRepositoryProvider and subscriptionRepositoryProvider assignments,
    // because it captures both field values here.
    this.getSubscriptionsWithUpdatedSessionsUseCaseProvider =
        GetSubscriptionsWithUpdatedSessionsUseCase_Factory.create(
            MembersInjectors.<GetSubscriptionsWithUpdatedSessionsUseCase>noOp(),
            useCaseExecutorProvider,
            postExecutionThreadProvider,
            userRepositoryProvider,
            subscriptionRepositoryProvider);

    // Nothing is built yet. A get() on this provider builds the presenter together with its two
    // use cases, and those use cases pull the executor, thread and repositories from the
    // application component at that time.
    this.splashPresenterProvider =
        SplashPresenter_Factory.create(
            MembersInjectors.<SplashPresenter>noOp(),
            getCmsUseCaseProvider,
            getSubscriptionsWithUpdatedSessionsUseCaseProvider);

    // Passed to every activity injector except the welcome one, which uses none, and to most
    // fragment injectors. Injectors without a navigator argument, such as main tabs, balance
    // details, loadings, contact, support, stores and disturbance, never receive it.
    this.navigatorProvider = new Factory<Navigator>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public Navigator get() {
        return Preconditions.checkNotNull(
            applicationComponent.navigator(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // The argument order, presenter then navigator, must match the factory's parameter order.
    this.splashActivityMembersInjector =
        SplashActivity_MembersInjector.create(splashPresenterProvider, navigatorProvider);

    // The presenter has no constructor dependencies beyond the noOp injector, so no other provider
    // has to be assigned first.
    this.loginPresenterProvider = LoginPresenter_Factory.create(MembersInjectors.<LoginPresenter>noOp());

    this.brandProvider = new Factory<Brand>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public Brand get() {
        return Preconditions.checkNotNull(
            applicationComponent.brand(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.localizedProvider = new Factory<IStringResources>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public IStringResources get() {
        return Preconditions.checkNotNull(
            applicationComponent.localized(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Four providers, in the order presenter, brand, navigator, strings. The brand and strings
    // adapters are assigned only just above, which is why this line comes after them.
    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(loginPresenterProvider, brandProvider, navigatorProvider, localizedProvider);

    this.subscriptionNameUpdatesSubjectDelegateProvider = new Factory<SubscriptionNameUpdatesSubjectDelegate>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public SubscriptionNameUpdatesSubjectDelegate get() {
        return Preconditions.checkNotNull(
            applicationComponent.subscriptionNameUpdatesSubjectDelegate(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Reads from the name-update delegate. Both the main presenter and the subscription overview
    // presenter take this provider.
    this.getSubscriptionNameUpdatesUseCaseProvider =
        GetSubscriptionNameUpdatesUseCase_Factory.create(
            MembersInjectors.<GetSubscriptionNameUpdatesUseCase>noOp(),
            useCaseExecutorProvider,
            postExecutionThreadProvider,
            subscriptionNameUpdatesSubjectDelegateProvider);

    this.getAllSubscriptionsUseCaseProvider =
        GetAllSubscriptionsUseCase_Factory.create(
            MembersInjectors.<GetAllSubscriptionsUseCase>noOp(),
            useCaseExecutorProvider,
            postExecutionThreadProvider,
            subscriptionRepositoryProvider);

    this.getUpdatedSubscriptionsUseCaseProvider =
        GetUpdatedSubscriptionsUseCase_Factory.create(
            MembersInjectors.<GetUpdatedSubscriptionsUseCase>noOp(),
            useCaseExecutorProvider,
            postExecutionThreadProvider,
            subscriptionRepositoryProvider);

    // The mapper factory is created inline with no arguments, so the mapper needs no other binding
    // and is not kept in a field. Each presenter built by this provider gets whatever that inline
    // factory returns.
    this.mainPresenterProvider =
        MainPresenter_Factory.create(
            MembersInjectors.<MainPresenter>noOp(),
            getSubscriptionNameUpdatesUseCaseProvider,
            getAllSubscriptionsUseCaseProvider,
            getUpdatedSubscriptionsUseCaseProvider,
            AvailableSubscriptionModelMapper_Factory.create());

    this.currentSubscriptionSubjectDelegateProvider = new Factory<CurrentSubscriptionSubjectDelegate>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public CurrentSubscriptionSubjectDelegate get() {
        return Preconditions.checkNotNull(
            applicationComponent.currentSubscriptionSubjectDelegate(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.tabStackProvider = new Factory<TabStack>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public TabStack get() {
        return Preconditions.checkNotNull(
            applicationComponent.tabStack(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.formattingProvider = new Factory<Formatting>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public Formatting get() {
        return Preconditions.checkNotNull(
            applicationComponent.formatting(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.currencyFormatterProvider = new Factory<CurrencyFormatter>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public CurrencyFormatter get() {
        return Preconditions.checkNotNull(
            applicationComponent.currencyFormatter(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Must follow the currencyFormatterProvider assignment. Placed earlier, it would capture null
    // and fail on its first get().
    this.quotaFormatterProvider = QuotaFormatter_Factory.create(currencyFormatterProvider);

    this.quotaLocalizationsProvider = new Factory<IQuotaStringResources>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public IQuotaStringResources get() {
        return Preconditions.checkNotNull(
            applicationComponent.quotaLocalizations(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Argument order is formatting, strings, quota strings, quota formatter, and all four fields
    // must already be assigned. Moving this line above any of them hands the factory a null.
    this.balanceHelperProvider =
        BalanceHelper_Factory.create(
            formattingProvider,
            localizedProvider,
            quotaLocalizationsProvider,
            quotaFormatterProvider);

    this.subscriptionHelperProvider =
        SubscriptionHelper_Factory.create(
            formattingProvider,
            quotaFormatterProvider,
            balanceHelperProvider,
            localizedProvider,
            quotaLocalizationsProvider);

    // The seven providers must stay in the order the MainActivity injector factory declares:
    // presenter, brand, navigator, strings, current-subscription delegate, tab stack,
    // SubscriptionHelper.
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(
            mainPresenterProvider,
            brandProvider,
            navigatorProvider,
            localizedProvider,
            currentSubscriptionSubjectDelegateProvider,
            tabStackProvider,
            subscriptionHelperProvider);

    // Like the login presenter, it needs nothing beyond the noOp injector.
    this.settingsPresenterProvider = SettingsPresenter_Factory.create(MembersInjectors.<SettingsPresenter>noOp());

    // Settings activity gets only its presenter, the navigator and string resources.
    this.settingsActivityMembersInjector =
        SettingsActivity_MembersInjector.create(
            settingsPresenterProvider, navigatorProvider, localizedProvider);

    this.datetimeDiffFormatterProvider = new Factory<DatetimeDiffFormatter>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public DatetimeDiffFormatter get() {
        return Preconditions.checkNotNull(
            applicationComponent.datetimeDiffFormatter(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // The module method behind this factory receives the scoped Activity, strings, currency
    // formatter, BalanceHelper, brand and date-diff formatter providers. DoubleCheck means it runs
    // at most once per component, and every fragment injector shares the result.
    this.provideItemsFactoryProvider =
        DoubleCheck.provider(ActivityModule_ProvideItemsFactoryFactory.create(builder.activityModule, activityProvider, localizedProvider, currencyFormatterProvider, balanceHelperProvider, brandProvider, datetimeDiffFormatterProvider));

    // The only use case here whose third dependency is brandProvider instead of a repository.
    this.getAvailableLoginTypesUseCaseProvider =
        GetAvailableLoginTypesUseCase_Factory.create(
            MembersInjectors.<GetAvailableLoginTypesUseCase>noOp(),
            useCaseExecutorProvider,
            postExecutionThreadProvider,
            brandProvider);

    this.loginTogglePresenterProvider =
        LoginTogglePresenter_Factory.create(
            MembersInjectors.<LoginTogglePresenter>noOp(), getAvailableLoginTypesUseCaseProvider);

    // Every fragment injector in this class starts with the same seven providers in this order:
    // brand, quota formatter, formatting, currency formatter, ItemsFactory, date-diff formatter,
    // strings. The screen's presenter follows, and the navigator follows for screens that use one.
    this.loginToggleFragmentMembersInjector =
        LoginToggleFragment_MembersInjector.create(
            brandProvider,
            quotaFormatterProvider,
            formattingProvider,
            currencyFormatterProvider,
            provideItemsFactoryProvider,
            datetimeDiffFormatterProvider,
            localizedProvider,
            loginTogglePresenterProvider);

    // Dependency-free presenter, built only through the noOp injector.
    this.registerOrLoginPresenterProvider =
        RegisterOrLoginPresenter_Factory.create(MembersInjectors.<RegisterOrLoginPresenter>noOp());

    this.registerOrLoginFragmentMembersInjector =
        RegisterOrLoginFragment_MembersInjector.create(
            brandProvider,
            quotaFormatterProvider,
            formattingProvider,
            currencyFormatterProvider,
            provideItemsFactoryProvider,
            datetimeDiffFormatterProvider,
            localizedProvider,
            registerOrLoginPresenterProvider,
            navigatorProvider);

    // Dependency-free presenter, like the register-or-login one above.
    this.smsRegisterPresenterProvider =
        SmsRegisterPresenter_Factory.create(MembersInjectors.<SmsRegisterPresenter>noOp());

    this.smsRegisterFragmentMembersInjector =
        SmsRegisterFragment_MembersInjector.create(
            brandProvider,
            quotaFormatterProvider,
            formattingProvider,
            currencyFormatterProvider,
            provideItemsFactoryProvider,
            datetimeDiffFormatterProvider,
            localizedProvider,
            smsRegisterPresenterProvider,
            navigatorProvider);

    // Depends only on the subscription repository besides the executor pair.
    this.getBasicUsernameForSubscriptionUseCaseProvider =
        GetBasicUsernameForSubscriptionUseCase_Factory.create(
            MembersInjectors.<GetBasicUsernameForSubscriptionUseCase>noOp(),
            useCaseExecutorProvider,
            postExecutionThreadProvider,
            subscriptionRepositoryProvider);

    // Takes only the executor and thread, with no repository or service behind it.
    this.verifyCredentialsUseCaseProvider =
        VerifyCredentialsUseCase_Factory.create(
            MembersInjectors.<VerifyCredentialsUseCase>noOp(),
            useCaseExecutorProvider,
            postExecutionThreadProvider);

    this.authenticationServiceProvider = new Factory<AuthenticationService>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public AuthenticationService get() {
        return Preconditions.checkNotNull(
            applicationComponent.authenticationService(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Argument order differs from most use cases: the authentication service and both repositories
    // come before the executor and the thread. Keep this order when editing.
    this.basicAuthUseCaseProvider =
        BasicAuthUseCase_Factory.create(
            MembersInjectors.<BasicAuthUseCase>noOp(),
            authenticationServiceProvider,
            userRepositoryProvider,
            subscriptionRepositoryProvider,
            useCaseExecutorProvider,
            postExecutionThreadProvider);

    // Combines three use cases: username lookup, credential check and basic authentication.
    this.basicLoginPresenterProvider =
        BasicLoginPresenter_Factory.create(
            MembersInjectors.<BasicLoginPresenter>noOp(),
            getBasicUsernameForSubscriptionUseCaseProvider,
            verifyCredentialsUseCaseProvider,
            basicAuthUseCaseProvider);

    this.basicLoginFragmentMembersInjector =
        BasicLoginFragment_MembersInjector.create(
            brandProvider,
            quotaFormatterProvider,
            formattingProvider,
            currencyFormatterProvider,
            provideItemsFactoryProvider,
            datetimeDiffFormatterProvider,
            localizedProvider,
            basicLoginPresenterProvider,
            navigatorProvider);

    // Shared by the BankID login presenter and the BankID other-device presenter. Each of them
    // gets its own get() result, since nothing here caches the use case.
    this.fetchBankIdPollingTicketUseCaseProvider =
        FetchBankIdPollingTicketUseCase_Factory.create(
            MembersInjectors.<FetchBankIdPollingTicketUseCase>noOp(),
            authenticationServiceProvider,
            useCaseExecutorProvider,
            postExecutionThreadProvider);

    // Needs only the polling-ticket use case.
    this.bankIdLoginPresenterProvider =
        BankIdLoginPresenter_Factory.create(
            MembersInjectors.<BankIdLoginPresenter>noOp(), fetchBankIdPollingTicketUseCaseProvider);

    this.bankIdLoginFragmentMembersInjector =
        BankIdLoginFragment_MembersInjector.create(
            brandProvider,
            quotaFormatterProvider,
            formattingProvider,
            currencyFormatterProvider,
            provideItemsFactoryProvider,
            datetimeDiffFormatterProvider,
            localizedProvider,
            bankIdLoginPresenterProvider,
            navigatorProvider);

    // Like VerifyCredentialsUseCase, it needs only the executor and thread.
    this.validateSsnUseCaseProvider =
        ValidateSsnUseCase_Factory.create(
            MembersInjectors.<ValidateSsnUseCase>noOp(),
            useCaseExecutorProvider,
            postExecutionThreadProvider);

    // The SSN check comes first and the polling-ticket use case second, matching the factory's
    // parameters.
    this.bankIdOtherDevicePresenterProvider =
        BankIdOtherDevicePresenter_Factory.create(
            MembersInjectors.<BankIdOtherDevicePresenter>noOp(),
            validateSsnUseCaseProvider,
            fetchBankIdPollingTicketUseCaseProvider);

    this.bankIdOtherDeviceFragmentMembersInjector =
        BankIdOtherDeviceFragment_MembersInjector.create(
            brandProvider,
            quotaFormatterProvider,
            formattingProvider,
            currencyFormatterProvider,
            provideItemsFactoryProvider,
            datetimeDiffFormatterProvider,
            localizedProvider,
            bankIdOtherDevicePresenterProvider,
            navigatorProvider);

    // Takes the same five providers in the same order as BasicAuthUseCase: authentication service,
    // user repository, subscription repository, executor, thread.
    this.bankIdStatusPollingUseCaseProvider =
        BankIdStatusPollingUseCase_Factory.create(
            MembersInjectors.<BankIdStatusPollingUseCase>noOp(),
            authenticationServiceProvider,
            userRepositoryProvider,
            subscriptionRepositoryProvider,
            useCaseExecutorProvider,
            postExecutionThreadProvider);

    // Depends only on the status-polling use case.
    this.bankIdStatusPollingPresenterProvider =
        BankIdStatusPollingPresenter_Factory.create(
            MembersInjectors.<BankIdStatusPollingPresenter>noOp(),
            bankIdStatusPollingUseCaseProvider);

    this.bankIdStatusPollingFragmentMembersInjector =
        BankIdStatusPollingFragment_MembersInjector.create(
            brandProvider,
            quotaFormatterProvider,
            formattingProvider,
            currencyFormatterProvider,
            provideItemsFactoryProvider,
            datetimeDiffFormatterProvider,
            localizedProvider,
            bankIdStatusPollingPresenterProvider,
            navigatorProvider);

    // Reads from the current-subscription delegate. The presenters for subscription overview,
    // invoices, services, inactive services, topups and main tabs all take this provider.
    this.getCurrentSubscriptionUseCaseProvider =
        GetCurrentSubscriptionUseCase_Factory.create(
            MembersInjectors.<GetCurrentSubscriptionUseCase>noOp(),
            useCaseExecutorProvider,
            postExecutionThreadProvider,
            currentSubscriptionSubjectDelegateProvider);

    this.balanceRepositoryProvider = new Factory<BalanceRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public BalanceRepository get() {
        return Preconditions.checkNotNull(
            applicationComponent.balanceRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.productRepositoryProvider = new Factory<ProductRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ProductRepository get() {
        return Preconditions.checkNotNull(
            applicationComponent.productRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Has the widest dependency set among the overview use cases: three repositories plus
    // SubscriptionHelper and BalanceHelper. Both helpers must already be assigned above.
    this.getSubscriptionOverviewUseCaseProvider =
        GetSubscriptionOverviewUseCase_Factory.create(
            MembersInjectors.<GetSubscriptionOverviewUseCase>noOp(),
            useCaseExecutorProvider,
            postExecutionThreadProvider,
            subscriptionRepositoryProvider,
            balanceRepositoryProvider,
            productRepositoryProvider,
            subscriptionHelperProvider,
            balanceHelperProvider);

    // Depends only on the product repository besides the executor pair.
    this.buyTopupUseCaseProvider =
        BuyTopupUseCase_Factory.create(
            MembersInjectors.<BuyTopupUseCase>noOp(),
            useCaseExecutorProvider,
            postExecutionThreadProvider,
            productRepositoryProvider);

    // The last argument is a mapper factory created inline with no dependencies.
    this.subscriptionOverviewPresenterProvider =
        SubscriptionOverviewPresenter_Factory.create(
            MembersInjectors.<SubscriptionOverviewPresenter>noOp(),
            getCurrentSubscriptionUseCaseProvider,
            getSubscriptionNameUpdatesUseCaseProvider,
            getSubscriptionOverviewUseCaseProvider,
            buyTopupUseCaseProvider,
            SubscriptionOverviewModelMapper_Factory.create());

    // Differs from the common fragment pattern by appending balanceHelperProvider after the
    // navigator.
    this.subscriptionOverviewFragmentMembersInjector =
        SubscriptionOverviewFragment_MembersInjector.create(
            brandProvider,
            quotaFormatterProvider,
            formattingProvider,
            currencyFormatterProvider,
            provideItemsFactoryProvider,
            datetimeDiffFormatterProvider,
            localizedProvider,
            subscriptionOverviewPresenterProvider,
            navigatorProvider,
            balanceHelperProvider);

    // Pulls repository data together with formatting, currency formatting and both helpers.
    this.getBalanceInformationUseCaseProvider =
        GetBalanceInformationUseCase_Factory.create(
            MembersInjectors.<GetBalanceInformationUseCase>noOp(),
            useCaseExecutorProvider,
            postExecutionThreadProvider,
            subscriptionRepositoryProvider,
            balanceRepositoryProvider,
            formattingProvider,
            currencyFormatterProvider,
            balanceHelperProvider,
            subscriptionHelperProvider);

    // The mapper is created inline and takes no dependencies.
    this.balanceDetailsPresenterProvider =
        BalanceDetailsPresenter_Factory.create(
            MembersInjectors.<BalanceDetailsPresenter>noOp(),
            getBalanceInformationUseCaseProvider,
            BalanceDetailsModelMapper_Factory.create());

    // No navigator is passed, so the balance details fragment receives only the seven shared
    // values and its presenter.
    this.balanceDetailsFragmentMembersInjector =
        BalanceDetailsFragment_MembersInjector.create(
            brandProvider,
            quotaFormatterProvider,
            formattingProvider,
            currencyFormatterProvider,
            provideItemsFactoryProvider,
            datetimeDiffFormatterProvider,
            localizedProvider,
            balanceDetailsPresenterProvider);

    this.loadingsRepositoryProvider = new Factory<LoadingsRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public LoadingsRepository get() {
        return Preconditions.checkNotNull(
            applicationComponent.loadingsRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Combines the subscription and loadings repositories with formatting and SubscriptionHelper.
    this.getPrepaidLoadingsUseCaseProvider =
        GetPrepaidLoadingsUseCase_Factory.create(
            MembersInjectors.<GetPrepaidLoadingsUseCase>noOp(),
            useCaseExecutorProvider,
            postExecutionThreadProvider,
            subscriptionRepositoryProvider,
            loadingsRepositoryProvider,
            formattingProvider,
            subscriptionHelperProvider);

    this.prepaidLoadingsPresenterProvider =
        PrepaidLoadingsPresenter_Factory.create(
            MembersInjectors.<PrepaidLoadingsPresenter>noOp(), getPrepaidLoadingsUseCaseProvider);

    // Like balance details, this injector has no navigator argument.
    this.prepaidLoadingsFragmentMembersInjector =
        PrepaidLoadingsFragment_MembersInjector.create(
            brandProvider,
            quotaFormatterProvider,
            formattingProvider,
            currencyFormatterProvider,
            provideItemsFactoryProvider,
            datetimeDiffFormatterProvider,
            localizedProvider,
            prepaidLoadingsPresenterProvider);

    this.invoiceRepositoryProvider = new Factory<InvoiceRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public InvoiceRepository get() {
        return Preconditions.checkNotNull(
            applicationComponent.invoiceRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // The invoice repository comes before the subscription repository here, then formatting.
    this.getInvoicesUseCaseProvider =
        GetInvoicesUseCase_Factory.create(
            MembersInjectors.<GetInvoicesUseCase>noOp(),
            useCaseExecutorProvider,
            postExecutionThreadProvider,
            invoiceRepositoryProvider,
            subscriptionRepositoryProvider,
            formattingProvider);

    // The outer mapper wraps a per-invoice mapper factory that is created inline with no
    // dependencies.
    this.invoicesModelMapperProvider =
        InvoicesModelMapper_Factory.create(InvoiceModelMapper_Factory.create());

    // Needs the current subscription, the invoices use case and the list mapper.
    this.invoicesPresenterProvider =
        InvoicesPresenter_Factory.create(
            MembersInjectors.<InvoicesPresenter>noOp(),
            getCurrentSubscriptionUseCaseProvider,
            getInvoicesUseCaseProvider,
            invoicesModelMapperProvider);

    this.invoicesFragmentMembersInjector =
        InvoicesFragment_MembersInjector.create(
            brandProvider,
            quotaFormatterProvider,
            formattingProvider,
            currencyFormatterProvider,
            provideItemsFactoryProvider,
            datetimeDiffFormatterProvider,
            localizedProvider,
            invoicesPresenterProvider,
            navigatorProvider);

    // Adds the currency formatter to the invoice repository and formatting.
    this.getInvoiceDetailsUseCaseProvider =
        GetInvoiceDetailsUseCase_Factory.create(
            MembersInjectors.<GetInvoiceDetailsUseCase>noOp(),
            useCaseExecutorProvider,
            postExecutionThreadProvider,
            invoiceRepositoryProvider,
            formattingProvider,
            currencyFormatterProvider);

    // The details mapper factory is created inline.
    this.invoiceDetailsPresenterProvider =
        InvoiceDetailsPresenter_Factory.create(
            MembersInjectors.<InvoiceDetailsPresenter>noOp(),
            getInvoiceDetailsUseCaseProvider,
            InvoiceDetailsModelMapper_Factory.create());

    this.invoiceDetailsFragmentMembersInjector =
        InvoiceDetailsFragment_MembersInjector.create(
            brandProvider,
            quotaFormatterProvider,
            formattingProvider,
            currencyFormatterProvider,
            provideItemsFactoryProvider,
            datetimeDiffFormatterProvider,
            localizedProvider,
            invoiceDetailsPresenterProvider,
            navigatorProvider);

    // Needs only formattingProvider, which must already be assigned above.
    this.serviceProductMapperProvider = ServiceProductMapper_Factory.create(formattingProvider);

    // Product repository first, then the service-product mapper.
    this.getServicesUseCaseProvider =
        GetServicesUseCase_Factory.create(
            MembersInjectors.<GetServicesUseCase>noOp(),
            useCaseExecutorProvider,
            postExecutionThreadProvider,
            productRepositoryProvider,
            serviceProductMapperProvider);

    this.servicesModelMapperProvider =
        ServicesModelMapper_Factory.create(ServiceInfoModelMapper_Factory.create());

    this.serviceUpdatedSubjectDelegateProvider = new Factory<ServiceUpdatedSubjectDelegate>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ServiceUpdatedSubjectDelegate get() {
        return Preconditions.checkNotNull(
            applicationComponent.serviceUpdatedSubjectDelegate(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Shared by the services presenter and the inactive services presenter, and fed by the same
    // delegate that ChangeServiceActiveStatusUseCase receives.
    this.serviceStatusUpdatesUseCaseProvider =
        ServiceStatusUpdatesUseCase_Factory.create(
            MembersInjectors.<ServiceStatusUpdatesUseCase>noOp(),
            useCaseExecutorProvider,
            postExecutionThreadProvider,
            serviceUpdatedSubjectDelegateProvider);

    // Needs four dependencies: current subscription, the services list use case, the list mapper
    // and status updates.
    this.servicesPresenterProvider =
        ServicesPresenter_Factory.create(
            MembersInjectors.<ServicesPresenter>noOp(),
            getCurrentSubscriptionUseCaseProvider,
            getServicesUseCaseProvider,
            servicesModelMapperProvider,
            serviceStatusUpdatesUseCaseProvider);

    this.servicesFragmentMembersInjector =
        ServicesFragment_MembersInjector.create(
            brandProvider,
            quotaFormatterProvider,
            formattingProvider,
            currencyFormatterProvider,
            provideItemsFactoryProvider,
            datetimeDiffFormatterProvider,
            localizedProvider,
            servicesPresenterProvider,
            navigatorProvider);

    // Has the same dependency set as GetServicesUseCase.
    this.getInactiveServicesUseCaseProvider =
        GetInactiveServicesUseCase_Factory.create(
            MembersInjectors.<GetInactiveServicesUseCase>noOp(),
            useCaseExecutorProvider,
            postExecutionThreadProvider,
            productRepositoryProvider,
            serviceProductMapperProvider);

    this.inactiveServicesModelMapperProvider =
        InactiveServicesModelMapper_Factory.create(ServiceInfoModelMapper_Factory.create());

    // Mirrors the services presenter, but uses the inactive list use case and the inactive mapper.
    this.inactiveServicesPresenterProvider =
        InactiveServicesPresenter_Factory.create(
            MembersInjectors.<InactiveServicesPresenter>noOp(),
            getCurrentSubscriptionUseCaseProvider,
            getInactiveServicesUseCaseProvider,
            inactiveServicesModelMapperProvider,
            serviceStatusUpdatesUseCaseProvider);

    this.inactiveServicesFragmentMembersInjector =
        InactiveServicesFragment_MembersInjector.create(
            brandProvider,
            quotaFormatterProvider,
            formattingProvider,
            currencyFormatterProvider,
            provideItemsFactoryProvider,
            datetimeDiffFormatterProvider,
            localizedProvider,
            inactiveServicesPresenterProvider,
            navigatorProvider);

    // Has the same dependency set as the services list use cases.
    this.getServiceUseCaseProvider =
        GetServiceUseCase_Factory.create(
            MembersInjectors.<GetServiceUseCase>noOp(),
            useCaseExecutorProvider,
            postExecutionThreadProvider,
            productRepositoryProvider,
            serviceProductMapperProvider);

    this.changeServiceActiveStatusUseCaseProvider =
        ChangeServiceActiveStatusUseCase_Factory.create(
            MembersInjectors.<ChangeServiceActiveStatusUseCase>noOp(),
            useCaseExecutorProvider,
            postExecutionThreadProvider,
            productRepositoryProvider,
            serviceUpdatedSubjectDelegateProvider,
            serviceProductMapperProvider);

    // Combines fetching one service, changing its active status and an inline mapper.
    this.serviceDetailsPresenterProvider =
        ServiceDetailsPresenter_Factory.create(
            MembersInjectors.<ServiceDetailsPresenter>noOp(),
            getServiceUseCaseProvider,
            changeServiceActiveStatusUseCaseProvider,
            ServiceDetailsModelMapper_Factory.create());

    this.serviceDetailsFragmentMembersInjector =
        ServiceDetailsFragment_MembersInjector.create(
            brandProvider,
            quotaFormatterProvider,
            formattingProvider,
            currencyFormatterProvider,
            provideItemsFactoryProvider,
            datetimeDiffFormatterProvider,
            localizedProvider,
            serviceDetailsPresenterProvider,
            navigatorProvider);

    // Needs the subscription repository as well as the product repository.
    this.getTopupsUseCaseProvider =
        GetTopupsUseCase_Factory.create(
            MembersInjectors.<GetTopupsUseCase>noOp(),
            useCaseExecutorProvider,
            postExecutionThreadProvider,
            subscriptionRepositoryProvider,
            productRepositoryProvider);

    // The outer mapper wraps an inline per-topup mapper factory.
    this.topupsModelMapperProvider =
        TopupsModelMapper_Factory.create(TopupModelMapper_Factory.create());

    // Combines the current subscription, the topup list, topup purchase and the list mapper.
    this.topupsPresenterProvider =
        TopupsPresenter_Factory.create(
            MembersInjectors.<TopupsPresenter>noOp(),
            getCurrentSubscriptionUseCaseProvider,
            getTopupsUseCaseProvider,
            buyTopupUseCaseProvider,
            topupsModelMapperProvider);

    this.topupsFragmentMembersInjector =
        TopupsFragment_MembersInjector.create(
            brandProvider,
            quotaFormatterProvider,
            formattingProvider,
            currencyFormatterProvider,
            provideItemsFactoryProvider,
            datetimeDiffFormatterProvider,
            localizedProvider,
            topupsPresenterProvider,
            navigatorProvider);

    // Needs only the product repository besides the executor pair.
    this.getTopupUseCaseProvider =
        GetTopupUseCase_Factory.create(
            MembersInjectors.<GetTopupUseCase>noOp(),
            useCaseExecutorProvider,
            postExecutionThreadProvider,
            productRepositoryProvider);

    // Reuses buyTopupUseCaseProvider together with the single-topup use case and an inline mapper.
    this.topupDetailsPresenterProvider =
        TopupDetailsPresenter_Factory.create(
            MembersInjectors.<TopupDetailsPresenter>noOp(),
            getTopupUseCaseProvider,
            buyTopupUseCaseProvider,
            TopupDetailsModelMapper_Factory.create());

    this.topupDetailsFragmentMembersInjector =
        TopupDetailsFragment_MembersInjector.create(
            brandProvider,
            quotaFormatterProvider,
            formattingProvider,
            currencyFormatterProvider,
            provideItemsFactoryProvider,
            datetimeDiffFormatterProvider,
            localizedProvider,
            topupDetailsPresenterProvider,
            navigatorProvider);

    // This is the last assignment in initialize, and its injector is created at the top of
    // initialize2, so the two methods must keep that call order.
    this.morePresenterProvider = MorePresenter_Factory.create(MembersInjectors.<MorePresenter>noOp());
  }

  /**
   * Every provider it uses that it does not assign itself comes from initialize, for example
   * brandProvider, navigatorProvider, balanceRepositoryProvider, invoiceRepositoryProvider and
   * getAllSubscriptionsUseCaseProvider. It must run second.
   */
  @SuppressWarnings("unchecked")
  private void initialize2(final Builder builder) {

    // Follows the common fragment pattern with the more presenter and the navigator.
    this.moreFragmentMembersInjector =
        MoreFragment_MembersInjector.create(
            brandProvider,
            quotaFormatterProvider,
            formattingProvider,
            currencyFormatterProvider,
            provideItemsFactoryProvider,
            datetimeDiffFormatterProvider,
            localizedProvider,
            morePresenterProvider,
            navigatorProvider);

    // Needs only the current-subscription use case.
    this.mainTabsPresenterProvider =
        MainTabsPresenter_Factory.create(
            MembersInjectors.<MainTabsPresenter>noOp(), getCurrentSubscriptionUseCaseProvider);

    // Has no navigator argument.
    this.mainTabsFragmentMembersInjector =
        MainTabsFragment_MembersInjector.create(
            brandProvider,
            quotaFormatterProvider,
            formattingProvider,
            currencyFormatterProvider,
            provideItemsFactoryProvider,
            datetimeDiffFormatterProvider,
            localizedProvider,
            mainTabsPresenterProvider);

    // Receives only the seven shared values, with no presenter.
    this.contactFragmentMembersInjector =
        ContactFragment_MembersInjector.create(
            brandProvider,
            quotaFormatterProvider,
            formattingProvider,
            currencyFormatterProvider,
            provideItemsFactoryProvider,
            datetimeDiffFormatterProvider,
            localizedProvider);

    // Like the contact fragment, it receives only the seven shared values.
    this.supportFragmentMembersInjector =
        SupportFragment_MembersInjector.create(
            brandProvider,
            quotaFormatterProvider,
            formattingProvider,
            currencyFormatterProvider,
            provideItemsFactoryProvider,
            datetimeDiffFormatterProvider,
            localizedProvider);

    // Dependency-free presenter.
    this.storesPresenterProvider = StoresPresenter_Factory.create(MembersInjectors.<StoresPresenter>noOp());

    this.storesFragmentMembersInjector =
        StoresFragment_MembersInjector.create(
            brandProvider,
            quotaFormatterProvider,
            formattingProvider,
            currencyFormatterProvider,
            provideItemsFactoryProvider,
            datetimeDiffFormatterProvider,
            localizedProvider,
            storesPresenterProvider);

    // Only GetDisturbancesUseCase reads from this adapter.
    this.disturbanceRepositoryProvider = new Factory<DisturbanceRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public DisturbanceRepository get() {
        return Preconditions.checkNotNull(
            applicationComponent.disturbanceRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.getDisturbancesUseCaseProvider =
        GetDisturbancesUseCase_Factory.create(
            MembersInjectors.<GetDisturbancesUseCase>noOp(),
            useCaseExecutorProvider,
            postExecutionThreadProvider,
            disturbanceRepositoryProvider);

    this.disturbancePresenterProvider =
        DisturbancePresenter_Factory.create(
            MembersInjectors.<DisturbancePresenter>noOp(), getDisturbancesUseCaseProvider);

    this.disturbanceFragmentMembersInjector =
        DisturbanceFragment_MembersInjector.create(
            brandProvider,
            quotaFormatterProvider,
            formattingProvider,
            currencyFormatterProvider,
            provideItemsFactoryProvider,
            datetimeDiffFormatterProvider,
            localizedProvider,
            disturbancePresenterProvider);

    this.accountRepositoryProvider = new Factory<AccountRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public AccountRepository get() {
        return Preconditions.checkNotNull(
            applicationComponent.accountRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Takes ten providers: the executor pair, the current-subscription delegate and seven
    // repositories. All seven repositories must already be assigned, some of them in initialize.
    this.logoutAllUsersUseCaseProvider =
        LogoutAllUsersUseCase_Factory.create(
            MembersInjectors.<LogoutAllUsersUseCase>noOp(),
            useCaseExecutorProvider,
            postExecutionThreadProvider,
            currentSubscriptionSubjectDelegateProvider,
            userRepositoryProvider,
            accountRepositoryProvider,
            subscriptionRepositoryProvider,
            balanceRepositoryProvider,
            invoiceRepositoryProvider,
            loadingsRepositoryProvider,
            productRepositoryProvider);

    // Combines the user repository with SubscriptionHelper.
    this.getConnectedSubscriptionsUseCaseProvider =
        GetConnectedSubscriptionsUseCase_Factory.create(
            MembersInjectors.<GetConnectedSubscriptionsUseCase>noOp(),
            useCaseExecutorProvider,
            postExecutionThreadProvider,
            userRepositoryProvider,
            subscriptionHelperProvider);

    // Takes exactly the same ten providers in the same order as LogoutAllUsersUseCase, so an edit
    // to one list usually needs the same edit to the other.
    this.logoutConnectedSubscriptionsUseCaseProvider =
        LogoutConnectedSubscriptionsUseCase_Factory.create(
            MembersInjectors.<LogoutConnectedSubscriptionsUseCase>noOp(),
            useCaseExecutorProvider,
            postExecutionThreadProvider,
            currentSubscriptionSubjectDelegateProvider,
            userRepositoryProvider,
            accountRepositoryProvider,
            subscriptionRepositoryProvider,
            balanceRepositoryProvider,
            invoiceRepositoryProvider,
            loadingsRepositoryProvider,
            productRepositoryProvider);

    // Argument order starts with the authentication service, as with the other authentication use
    // cases.
    this.basicLogoutUseCaseProvider =
        BasicLogoutUseCase_Factory.create(
            MembersInjectors.<BasicLogoutUseCase>noOp(),
            authenticationServiceProvider,
            useCaseExecutorProvider,
            postExecutionThreadProvider);

    // Needs only the subscription repository besides the executor pair.
    this.updateSubscriptionFavoriteUseCaseProvider =
        UpdateSubscriptionFavoriteUseCase_Factory.create(
            MembersInjectors.<UpdateSubscriptionFavoriteUseCase>noOp(),
            useCaseExecutorProvider,
            postExecutionThreadProvider,
            subscriptionRepositoryProvider);

    // Takes six use cases: both logouts, connected-subscription lookup, basic logout, all
    // subscriptions and favourite update. getAllSubscriptionsUseCaseProvider is the one also used
    // by MainPresenter.
    this.settingsOverviewPresenterProvider =
        SettingsOverviewPresenter_Factory.create(
            MembersInjectors.<SettingsOverviewPresenter>noOp(),
            logoutAllUsersUseCaseProvider,
            getConnectedSubscriptionsUseCaseProvider,
            logoutConnectedSubscriptionsUseCaseProvider,
            basicLogoutUseCaseProvider,
            getAllSubscriptionsUseCaseProvider,
            updateSubscriptionFavoriteUseCaseProvider);

    this.settingsOverviewFragmentMembersInjector =
        SettingsOverviewFragment_MembersInjector.create(
            brandProvider,
            quotaFormatterProvider,
            formattingProvider,
            currencyFormatterProvider,
            provideItemsFactoryProvider,
            datetimeDiffFormatterProvider,
            localizedProvider,
            settingsOverviewPresenterProvider,
            navigatorProvider);

    // Combines the subscription and product repositories with SubscriptionHelper.
    this.getSubscriptionSettingsUseCaseProvider =
        GetSubscriptionSettingsUseCase_Factory.create(
            MembersInjectors.<GetSubscriptionSettingsUseCase>noOp(),
            useCaseExecutorProvider,
            postExecutionThreadProvider,
            subscriptionRepositoryProvider,
            productRepositoryProvider,
            subscriptionHelperProvider);

    // Only the nickname use case reads from this adapter.
    this.subscriptionServiceProvider = new Factory<SubscriptionService>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public SubscriptionService get() {
        return Preconditions.checkNotNull(
            applicationComponent.subscriptionService(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Also takes the name-update delegate, the same one GetSubscriptionNameUpdatesUseCase reads,
    // so both go through one application component method.
    this.updateSubscriptionNicknameUseCaseProvider =
        UpdateSubscriptionNicknameUseCase_Factory.create(
            MembersInjectors.<UpdateSubscriptionNicknameUseCase>noOp(),
            useCaseExecutorProvider,
            postExecutionThreadProvider,
            subscriptionRepositoryProvider,
            subscriptionServiceProvider,
            subscriptionNameUpdatesSubjectDelegateProvider,
            subscriptionHelperProvider);

    // Needs only the subscription repository besides the executor pair.
    this.updateSubscriptionColorUseCaseProvider =
        UpdateSubscriptionColorUseCase_Factory.create(
            MembersInjectors.<UpdateSubscriptionColorUseCase>noOp(),
            useCaseExecutorProvider,
            postExecutionThreadProvider,
            subscriptionRepositoryProvider);

    // Combines one settings-read use case with the nickname and colour update use cases.
    this.profileSettingsPresenterProvider =
        ProfileSettingsPresenter_Factory.create(
            MembersInjectors.<ProfileSettingsPresenter>noOp(),
            getSubscriptionSettingsUseCaseProvider,
            updateSubscriptionNicknameUseCaseProvider,
            updateSubscriptionColorUseCaseProvider);

    this.profileSettingsFragmentMembersInjector =
        ProfileSettingsFragment_MembersInjector.create(
            brandProvider,
            quotaFormatterProvider,
            formattingProvider,
            currencyFormatterProvider,
            provideItemsFactoryProvider,
            datetimeDiffFormatterProvider,
            localizedProvider,
            profileSettingsPresenterProvider,
            navigatorProvider);

    // Reads the subscription and product repositories.
    this.getSubscriptionSettingsWithSimCardUseCaseProvider =
        GetSubscriptionSettingsWithSimCardUseCase_Factory.create(
            MembersInjectors.<GetSubscriptionSettingsWithSimCardUseCase>noOp(),
            useCaseExecutorProvider,
            postExecutionThreadProvider,
            subscriptionRepositoryProvider,
            productRepositoryProvider);

    this.subscriptionSettingsPresenterProvider =
        SubscriptionSettingsPresenter_Factory.create(
            MembersInjectors.<SubscriptionSettingsPresenter>noOp(),
            getSubscriptionSettingsWithSimCardUseCaseProvider);

    // Departs from the common fragment pattern by taking SubscriptionHelper and BalanceHelper
    // after the presenter and before the navigator.
    this.subscriptionSettingsFragmentMembersInjector =
        SubscriptionSettingsFragment_MembersInjector.create(
            brandProvider,
            quotaFormatterProvider,
            formattingProvider,
            currencyFormatterProvider,
            provideItemsFactoryProvider,
            datetimeDiffFormatterProvider,
            localizedProvider,
            subscriptionSettingsPresenterProvider,
            subscriptionHelperProvider,
            balanceHelperProvider,
            navigatorProvider);
  }

  /**
   * Because activityProvider is wrapped in DoubleCheck, every call on one component returns the
   * same Activity, and it is the same one the ItemsFactory received.
   */
  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  /**
   * Resolves providers at call time, so the presenter chain and every application component
   * adapter behind it run now. A null from the application component surfaces here as
   * NullPointerException.
   */
  @Override
  public void inject(SplashActivity activity) {
    splashActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Injects the login presenter, brand, navigator and string resources into the activity.
   */
  @Override
  public void inject(LoginActivity activity) {
    loginActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Pulls the main presenter and its three use cases, the brand, navigator, strings,
   * current-subscription delegate, tab stack and SubscriptionHelper in one pass.
   */
  @Override
  public void inject(MainActivity activity) {
    mainActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Injects the settings presenter, navigator and string resources.
   */
  @Override
  public void inject(SettingsActivity activity) {
    settingsActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Uses a noOp injector, so the call leaves the activity unchanged and touches no provider.
   */
  @Override
  public void inject(WelcomeActivity activity) {
    MembersInjectors.<WelcomeActivity>noOp().injectMembers(activity);
  }

  /**
   * The inject overload is chosen from the argument's static type. Each fragment overload forwards
   * to its own injector field, which was set in one of the two initialize methods.
   */
  @Override
  public void inject(LoginToggleFragment fragment) {
    loginToggleFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(RegisterOrLoginFragment fragment) {
    registerOrLoginFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SmsRegisterFragment fragment) {
    smsRegisterFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BasicLoginFragment fragment) {
    basicLoginFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BankIdLoginFragment fragment) {
    bankIdLoginFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BankIdOtherDeviceFragment fragment) {
    bankIdOtherDeviceFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BankIdStatusPollingFragment fragment) {
    bankIdStatusPollingFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Also pulls BalanceHelper for the fragment, on top of the shared values, the presenter and the
   * navigator.
   */
  @Override
  public void inject(SubscriptionOverviewFragment fragment) {
    subscriptionOverviewFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BalanceDetailsFragment fragment) {
    balanceDetailsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PrepaidLoadingsFragment fragment) {
    prepaidLoadingsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(InvoicesFragment fragment) {
    invoicesFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(InvoiceDetailsFragment fragment) {
    invoiceDetailsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ServicesFragment fragment) {
    servicesFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(InactiveServicesFragment fragment) {
    inactiveServicesFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ServiceDetailsFragment fragment) {
    serviceDetailsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(TopupsFragment fragment) {
    topupsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(TopupDetailsFragment fragment) {
    topupDetailsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MoreFragment fragment) {
    moreFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MainTabsFragment fragment) {
    mainTabsFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Fills only the seven shared values, because this injector was created without a presenter.
   */
  @Override
  public void inject(ContactFragment fragment) {
    contactFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Like contact, it fills only the seven shared values.
   */
  @Override
  public void inject(SupportFragment fragment) {
    supportFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(StoresFragment fragment) {
    storesFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(DisturbanceFragment fragment) {
    disturbanceFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SettingsOverviewFragment fragment) {
    settingsOverviewFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ProfileSettingsFragment fragment) {
    profileSettingsFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Injects SubscriptionHelper and BalanceHelper into the fragment along with the shared values,
   * presenter and navigator.
   */
  @Override
  public void inject(SubscriptionSettingsFragment fragment) {
    subscriptionSettingsFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Collects the two required inputs. Each setter can be called again to replace a value before
   * build, and build reads whatever values are set at that moment.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Rejects a missing module or application component with IllegalStateException naming that
     * type's canonical class name. Otherwise it constructs and returns a new component on each
     * call.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    /**
     * A null argument throws NullPointerException right away, so build never sees a null module
     * that was explicitly set.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Rejects null the same way. The constructor's adapters copy this reference, so replacing it
     * after build does not affect an already built component.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
