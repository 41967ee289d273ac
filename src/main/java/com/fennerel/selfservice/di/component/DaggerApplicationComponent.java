/*
 * Builds the app's object graph from one ApplicationModule and hands out its objects through
 * provision methods and through inject calls for the activities. The constructor runs initialize
 * once, and initialize only wires Provider objects together in dependency order. No module method
 * runs until some get() call asks for an object. Most bindings are wrapped in DoubleCheck, so the
 * first request builds the object and every later request, made directly or through another
 * binding, returns that same instance. Use cases, presenters and the formatting helpers are not
 * wrapped and are rebuilt on each request. Callers obtain the component through builder(), set the
 * module, then call build().
 */
package com.fennerel.selfservice.di.component;

import android.content.Context;

import com.fennerel.selfservice.di.module.ApplicationModule;
import com.fennerel.selfservice.di.module.ApplicationModule_ProvideAccountRepositoryFactory;
import com.fennerel.selfservice.di.module.ApplicationModule_ProvideApplicationContextFactory;
import com.fennerel.selfservice.di.module.ApplicationModule_ProvideAuthenticationServiceFactory;
import com.fennerel.selfservice.di.module.ApplicationModule_ProvideBalanceRepositoryFactory;
import com.fennerel.selfservice.di.module.ApplicationModule_ProvideBrandFactory;
import com.fennerel.selfservice.di.module.ApplicationModule_ProvideCmsConfigurationRepositoryFactory;
import com.fennerel.selfservice.di.module.ApplicationModule_ProvideCmsConfigurationServiceFactory;
import com.fennerel.selfservice.di.module.ApplicationModule_ProvideCurrencyFormatterFactory;
import com.fennerel.selfservice.di.module.ApplicationModule_ProvideCurrentSubscriptionSubjectDelegateFactory;
import com.fennerel.selfservice.di.module.ApplicationModule_ProvideDateTimeDiffFormatterFactory;
import com.fennerel.selfservice.di.module.ApplicationModule_ProvideDisturbanceRepositoryFactory;
import com.fennerel.selfservice.di.module.ApplicationModule_ProvideDisturbanceServiceFactory;
import com.fennerel.selfservice.di.module.ApplicationModule_ProvideFormattingFactory;
import com.fennerel.selfservice.di.module.ApplicationModule_ProvideHttpClientFactory;
import com.fennerel.selfservice.di.module.ApplicationModule_ProvideInvoicesRepositoryFactory;
import com.fennerel.selfservice.di.module.ApplicationModule_ProvideInvoicesServiceFactory;
import com.fennerel.selfservice.di.module.ApplicationModule_ProvideJobExecutorFactory;
import com.fennerel.selfservice.di.module.ApplicationModule_ProvideLoadingsRepositoryFactory;
import com.fennerel.selfservice.di.module.ApplicationModule_ProvideLocalizedFactory;
import com.fennerel.selfservice.di.module.ApplicationModule_ProvideNavigatorFactory;
import com.fennerel.selfservice.di.module.ApplicationModule_ProvideOpenDatabaseHelperFactory;
import com.fennerel.selfservice.di.module.ApplicationModule_ProvidePostExecutionThreadFactory;
import com.fennerel.selfservice.di.module.ApplicationModule_ProvideProductRepositoryFactory;
import com.fennerel.selfservice.di.module.ApplicationModule_ProvideProductServiceFactory;
import com.fennerel.selfservice.di.module.ApplicationModule_ProvideQuotaLocalizationsFactory;
import com.fennerel.selfservice.di.module.ApplicationModule_ProvideRepositoryExecutorFactory;
import com.fennerel.selfservice.di.module.ApplicationModule_ProvideRepositoryThreadExecutorFactory;
import com.fennerel.selfservice.di.module.ApplicationModule_ProvideRetrofitFactory;
import com.fennerel.selfservice.di.module.ApplicationModule_ProvideSSLSocketFactoryFactory;
import com.fennerel.selfservice.di.module.ApplicationModule_ProvideServiceUpdatedSubjectDelegateFactory;
import com.fennerel.selfservice.di.module.ApplicationModule_ProvideStorageExecutorFactory;
import com.fennerel.selfservice.di.module.ApplicationModule_ProvideStorageThreadExecutorFactory;
import com.fennerel.selfservice.di.module.ApplicationModule_ProvideSubscriptionNameUpdatesSubjectDelegateFactory;
import com.fennerel.selfservice.di.module.ApplicationModule_ProvideSubscriptionRepositoryFactory;
import com.fennerel.selfservice.di.module.ApplicationModule_ProvideSubscriptionServiceFactory;
import com.fennerel.selfservice.di.module.ApplicationModule_ProvideTabStackFactory;
import com.fennerel.selfservice.di.module.ApplicationModule_ProvideUsageInfoServiceFactory;
import com.fennerel.selfservice.di.module.ApplicationModule_ProvideUseCaseExecutorFactory;
import com.fennerel.selfservice.di.module.ApplicationModule_ProvideUserRepositoryFactory;
import com.fennerel.selfservice.di.module.ApplicationModule_ProvideWebServiceExecutorFactory;
import com.fennerel.selfservice.di.module.ApplicationModule_ProvideWebServiceThreadExecutorFactory;
import com.fennerel.selfservice.di.module.ApplicationModule_ProvideX509TrustManagerFactory;
import com.pelrero.UIThread;
import com.pelrero.UIThread_Factory;
import com.pelrero.application.BaseApplication;
import com.pelrero.data.account.AccountRepository;
import com.pelrero.data.authentication.AuthenticationService;
import com.pelrero.data.balance.BalanceRepository;
import com.pelrero.data.cms.CmsConfigurationRepository;
import com.pelrero.data.cms.CmsConfigurationService;
import com.pelrero.data.disturbance.DisturbanceRepository;
import com.pelrero.data.disturbance.DisturbanceService;
import com.pelrero.data.executor.RepositoryExecutor;
import com.pelrero.data.executor.RepositoryThreadExecutor;
import com.pelrero.data.executor.StorageExecutor;
import com.pelrero.data.executor.StorageThreadExecutor;
import com.pelrero.data.executor.WebServiceExecutor;
import com.pelrero.data.executor.WebServiceThreadExecutor;
import com.pelrero.data.invoice.InvoiceRepository;
import com.pelrero.data.invoice.InvoiceService;
import com.pelrero.data.loadings.LoadingsRepository;
import com.pelrero.data.orm.OpenDatabaseHelper;
import com.pelrero.data.product.ProductRepository;
import com.pelrero.data.product.ProductService;
import com.pelrero.data.subscription.SubscriptionRepository;
import com.pelrero.data.subscription.SubscriptionService;
import com.pelrero.data.usageinfo.UsageInfoService;
import com.pelrero.data.user.UserRepository;
import com.pelrero.domain.balance.BalanceHelper;
import com.pelrero.domain.balance.BalanceHelper_Factory;
import com.pelrero.domain.brand.Brand;
import com.pelrero.domain.cms.GetCmsUseCase;
import com.pelrero.domain.cms.GetCmsUseCase_Factory;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;
import com.pelrero.domain.executor.UseCaseThreadExecutor;
import com.pelrero.domain.localizations.IQuotaStringResources;
import com.pelrero.domain.localizations.IStringResources;
import com.pelrero.domain.service.ServiceUpdatedSubjectDelegate;
import com.pelrero.domain.subscription.CurrentSubscriptionSubjectDelegate;
import com.pelrero.domain.subscription.GetAllSubscriptionsUseCase;
import com.pelrero.domain.subscription.GetAllSubscriptionsUseCase_Factory;
import com.pelrero.domain.subscription.GetUpdatedSubscriptionsUseCase;
import com.pelrero.domain.subscription.GetUpdatedSubscriptionsUseCase_Factory;
import com.pelrero.domain.subscription.SubscriptionHelper;
import com.pelrero.domain.subscription.SubscriptionHelper_Factory;
import com.pelrero.domain.subscription.settings.profile.GetSubscriptionNameUpdatesUseCase;
import com.pelrero.domain.subscription.settings.profile.GetSubscriptionNameUpdatesUseCase_Factory;
import com.pelrero.domain.subscription.settings.profile.SubscriptionNameUpdatesSubjectDelegate;
import com.pelrero.domain.user.GetSubscriptionsWithUpdatedSessionsUseCase;
import com.pelrero.domain.user.GetSubscriptionsWithUpdatedSessionsUseCase_Factory;
import com.pelrero.domain.utils.CurrencyFormatter;
import com.pelrero.domain.utils.Formatting;
import com.pelrero.domain.utils.QuotaFormatter;
import com.pelrero.domain.utils.QuotaFormatter_Factory;
import com.pelrero.navigation.Navigator;
import com.pelrero.pages.login.LoginActivity;
import com.pelrero.pages.login.LoginActivity_MembersInjector;
import com.pelrero.pages.login.LoginPresenter;
import com.pelrero.pages.login.LoginPresenter_Factory;
import com.pelrero.pages.main.AvailableSubscriptionModelMapper_Factory;
import com.pelrero.pages.main.MainActivity;
import com.pelrero.pages.main.MainActivity_MembersInjector;
import com.pelrero.pages.main.MainPresenter;
import com.pelrero.pages.main.MainPresenter_Factory;
import com.pelrero.pages.main.settings.SettingsActivity;
import com.pelrero.pages.main.settings.SettingsActivity_MembersInjector;
import com.pelrero.pages.main.settings.SettingsPresenter;
import com.pelrero.pages.main.settings.SettingsPresenter_Factory;
import com.pelrero.pages.main.tabs.stack.TabStack;
import com.pelrero.pages.splash.SplashActivity;
import com.pelrero.pages.splash.SplashActivity_MembersInjector;
import com.pelrero.pages.splash.SplashPresenter;
import com.pelrero.pages.splash.SplashPresenter_Factory;
import com.pelrero.pages.welcome.WelcomeActivity;
import com.pelrero.tools.DatetimeDiffFormatter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Holds one Provider or MembersInjector per binding. The fields are assigned only in initialize
 * and never reassigned, so the component is fully wired once its constructor returns.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Providers wrapped in DoubleCheck keep one instance for as long as this component lives. The
   * application context cached here reaches the database helper and the CMS configuration
   * repository.
   */
  private Provider<Context> provideApplicationContextProvider;

  private Provider<Navigator> provideNavigatorProvider;

  private Provider<Brand> provideBrandProvider;

  private Provider<CurrencyFormatter> provideCurrencyFormatterProvider;

  private Provider<Formatting> provideFormattingProvider;

  private Provider<IStringResources> provideLocalizedProvider;

  private Provider<DatetimeDiffFormatter> provideDateTimeDiffFormatterProvider;

  private Provider<IQuotaStringResources> provideQuotaLocalizationsProvider;

  private Provider<UIThread> uIThreadProvider;

  private Provider<PostExecutionThread> providePostExecutionThreadProvider;

  /**
   * Unlike most of its neighbours, this provider is not cached, and neither are the repository,
   * storage and web-service thread-executor providers, so each get() goes back to the module.
   * Within this class, only the cached executor that wraps it ever asks for it.
   */
  private Provider<UseCaseThreadExecutor> provideJobExecutorProvider;

  private Provider<UseCaseExecutor> provideUseCaseExecutorProvider;

  private Provider<RepositoryThreadExecutor> provideRepositoryThreadExecutorProvider;

  private Provider<RepositoryExecutor> provideRepositoryExecutorProvider;

  private Provider<StorageThreadExecutor> provideStorageThreadExecutorProvider;

  private Provider<StorageExecutor> provideStorageExecutorProvider;

  private Provider<WebServiceThreadExecutor> provideWebServiceThreadExecutorProvider;

  private Provider<WebServiceExecutor> provideWebServiceExecutorProvider;

  private Provider<OpenDatabaseHelper> provideOpenDatabaseHelperProvider;

  private Provider<X509TrustManager> provideX509TrustManagerProvider;

  private Provider<SSLSocketFactory> provideSSLSocketFactoryProvider;

  private Provider<OkHttpClient> provideHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<AuthenticationService> provideAuthenticationServiceProvider;

  private Provider<SubscriptionService> provideSubscriptionServiceProvider;

  private Provider<CmsConfigurationService> provideCmsConfigurationServiceProvider;

  private Provider<InvoiceService> provideInvoicesServiceProvider;

  private Provider<AccountRepository> provideAccountRepositoryProvider;

  private Provider<UserRepository> provideUserRepositoryProvider;

  private Provider<SubscriptionRepository> provideSubscriptionRepositoryProvider;

  private Provider<UsageInfoService> provideUsageInfoServiceProvider;

  private Provider<BalanceRepository> provideBalanceRepositoryProvider;

  private Provider<CmsConfigurationRepository> provideCmsConfigurationRepositoryProvider;

  private Provider<InvoiceRepository> provideInvoicesRepositoryProvider;

  private Provider<ProductService> provideProductServiceProvider;

  private Provider<ProductRepository> provideProductRepositoryProvider;

  private Provider<CurrentSubscriptionSubjectDelegate>
      provideCurrentSubscriptionSubjectDelegateProvider;

  private Provider<ServiceUpdatedSubjectDelegate> provideServiceUpdatedSubjectDelegateProvider;

  private Provider<LoadingsRepository> provideLoadingsRepositoryProvider;

  private Provider<SubscriptionNameUpdatesSubjectDelegate>
      provideSubscriptionNameUpdatesSubjectDelegateProvider;

  private Provider<TabStack> provideTabStackProvider;

  private Provider<DisturbanceService> provideDisturbanceServiceProvider;

  private Provider<DisturbanceRepository> provideDisturbanceRepositoryProvider;

  /**
   * Use-case providers are uncached, so each presenter built gets its own use-case objects. The
   * executors, threads and repositories behind those use cases are the shared cached instances.
   */
  private Provider<GetCmsUseCase> getCmsUseCaseProvider;

  private Provider<GetSubscriptionsWithUpdatedSessionsUseCase>
      getSubscriptionsWithUpdatedSessionsUseCaseProvider;

  private Provider<SplashPresenter> splashPresenterProvider;

  /**
   * Members injectors fill the injectable fields of an activity object the platform has already
   * created. They run only when the matching inject method is called.
   */
  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  private Provider<LoginPresenter> loginPresenterProvider;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private Provider<GetSubscriptionNameUpdatesUseCase> getSubscriptionNameUpdatesUseCaseProvider;

  private Provider<GetAllSubscriptionsUseCase> getAllSubscriptionsUseCaseProvider;

  private Provider<GetUpdatedSubscriptionsUseCase> getUpdatedSubscriptionsUseCaseProvider;

  private Provider<MainPresenter> mainPresenterProvider;

  private Provider<QuotaFormatter> quotaFormatterProvider;

  private Provider<BalanceHelper> balanceHelperProvider;

  private Provider<SubscriptionHelper> subscriptionHelperProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private Provider<SettingsPresenter> settingsPresenterProvider;

  private MembersInjector<SettingsActivity> settingsActivityMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked that the module
   * is present.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * The returned Builder has no module yet, so build() fails until applicationModule has been
   * called on it.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters here. Each create call captures the Provider objects passed to it at
   * that moment, so a binding must be assigned above every binding that depends on it. If it were
   * not, the later binding would capture null and fail on its first get(). No object is
   * constructed in this method; construction happens on demand.
   */
  private void initialize(final Builder builder) {

    // The application context comes from the module alone and is one of the roots of the graph.
    this.provideApplicationContextProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule));

    this.provideNavigatorProvider =
        DoubleCheck.provider(ApplicationModule_ProvideNavigatorFactory.create(
            builder.applicationModule));

    // Brand feeds the currency formatter, formatting, quota localizations, HTTP client and
    // Retrofit bindings, and also the login and main activity injectors. All of them receive this
    // one cached instance.
    this.provideBrandProvider =
        DoubleCheck.provider(ApplicationModule_ProvideBrandFactory.create(
            builder.applicationModule));

    this.provideCurrencyFormatterProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideCurrencyFormatterFactory.create(
                builder.applicationModule, provideBrandProvider));

    this.provideFormattingProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideFormattingFactory.create(
                builder.applicationModule, provideBrandProvider));

    this.provideLocalizedProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideLocalizedFactory.create(builder.applicationModule));

    // Takes both the formatting and the localization providers, which is why both are assigned
    // above it.
    this.provideDateTimeDiffFormatterProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideDateTimeDiffFormatterFactory.create(
                builder.applicationModule, provideFormattingProvider, provideLocalizedProvider));

    this.provideQuotaLocalizationsProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideQuotaLocalizationsFactory.create(
                builder.applicationModule, provideBrandProvider));

    // UIThread has no module method and is built by its own factory. Caching it means the
    // post-execution thread and anything else built from this provider share one instance.
    this.uIThreadProvider = DoubleCheck.provider(UIThread_Factory.create());

    this.providePostExecutionThreadProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidePostExecutionThreadFactory.create(
                builder.applicationModule, uIThreadProvider));

    // Passed only to the use-case executor below. That executor is cached, so in practice the job
    // executor is built once, on the first request for the use-case executor.
    this.provideJobExecutorProvider =
        ApplicationModule_ProvideJobExecutorFactory.create(builder.applicationModule);

    // The same pattern repeats for the repository, storage and web-service executors. An uncached
    // thread-executor provider feeds a cached executor, so each pair is built together the first
    // time the executor is requested.
    this.provideUseCaseExecutorProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideUseCaseExecutorFactory.create(
                builder.applicationModule, provideJobExecutorProvider));

    this.provideRepositoryThreadExecutorProvider =
        ApplicationModule_ProvideRepositoryThreadExecutorFactory.create(builder.applicationModule);

    this.provideRepositoryExecutorProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideRepositoryExecutorFactory.create(
                builder.applicationModule, provideRepositoryThreadExecutorProvider));

    this.provideStorageThreadExecutorProvider =
        ApplicationModule_ProvideStorageThreadExecutorFactory.create(builder.applicationModule);

    this.provideStorageExecutorProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideStorageExecutorFactory.create(
                builder.applicationModule, provideStorageThreadExecutorProvider));

    this.provideWebServiceThreadExecutorProvider =
        ApplicationModule_ProvideWebServiceThreadExecutorFactory.create(builder.applicationModule);

    this.provideWebServiceExecutorProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideWebServiceExecutorFactory.create(
                builder.applicationModule, provideWebServiceThreadExecutorProvider));

    // The database helper needs the application context. It is passed to every repository below
    // except the CMS configuration repository, and all of them share this one cached helper.
    this.provideOpenDatabaseHelperProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideOpenDatabaseHelperFactory.create(
                builder.applicationModule, provideApplicationContextProvider));

    // The cached trust manager reaches the HTTP client twice, once directly and once inside the
    // socket factory. trustManager() hands out that same object.
    this.provideX509TrustManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideX509TrustManagerFactory.create(builder.applicationModule));

    this.provideSSLSocketFactoryProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideSSLSocketFactoryFactory.create(
                builder.applicationModule, provideX509TrustManagerProvider));

    // Combines the socket factory, the trust manager and the brand. Only the Retrofit binding
    // consumes this provider, and no provision method returns the client itself.
    this.provideHttpClientProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideHttpClientFactory.create(
                builder.applicationModule,
                provideSSLSocketFactoryProvider,
                provideX509TrustManagerProvider,
                provideBrandProvider));

    // Every web-service binding below (authentication, subscription, CMS configuration, invoices,
    // usage info, product and disturbance) receives this cached Retrofit together with the cached
    // web-service executor.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideRetrofitFactory.create(
                builder.applicationModule, provideHttpClientProvider, provideBrandProvider));

    this.provideAuthenticationServiceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideAuthenticationServiceFactory.create(
                builder.applicationModule,
                provideRetrofitProvider,
                provideWebServiceExecutorProvider));

    this.provideSubscriptionServiceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideSubscriptionServiceFactory.create(
                builder.applicationModule,
                provideRetrofitProvider,
                provideWebServiceExecutorProvider));

    this.provideCmsConfigurationServiceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideCmsConfigurationServiceFactory.create(
                builder.applicationModule,
                provideRetrofitProvider,
                provideWebServiceExecutorProvider));

    this.provideInvoicesServiceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideInvoicesServiceFactory.create(
                builder.applicationModule,
                provideRetrofitProvider,
                provideWebServiceExecutorProvider));

    // Repositories receive the database helper plus the repository and storage executors. The
    // account repository is assigned before the user repository because the user repository
    // consumes it.
    this.provideAccountRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideAccountRepositoryFactory.create(
                builder.applicationModule,
                provideOpenDatabaseHelperProvider,
                provideRepositoryExecutorProvider,
                provideStorageExecutorProvider));

    // Combines the account repository with the authentication service. The subscription, balance,
    // invoice, product, loadings and disturbance repositories all depend on it, so a first request
    // for any of them also builds the user repository if it does not exist yet.
    this.provideUserRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideUserRepositoryFactory.create(
                builder.applicationModule,
                provideOpenDatabaseHelperProvider,
                provideAccountRepositoryProvider,
                provideAuthenticationServiceProvider,
                provideRepositoryExecutorProvider,
                provideStorageExecutorProvider));

    // Besides the user repository, takes the subscription web service. The splash,
    // all-subscriptions and updated-subscriptions use cases share this cached instance.
    this.provideSubscriptionRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideSubscriptionRepositoryFactory.create(
                builder.applicationModule,
                provideOpenDatabaseHelperProvider,
                provideSubscriptionServiceProvider,
                provideUserRepositoryProvider,
                provideRepositoryExecutorProvider,
                provideStorageExecutorProvider));

    // Shared by the balance and loadings repositories, which both receive this one cached
    // usage-info service.
    this.provideUsageInfoServiceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideUsageInfoServiceFactory.create(
                builder.applicationModule,
                provideRetrofitProvider,
                provideWebServiceExecutorProvider));

    // Example: on a fresh component, the first balanceRepository() call builds the database helper
    // and context, the account and user repositories, the authentication service with Retrofit,
    // HTTP client, socket factory, trust manager and brand, the usage-info service and the three
    // executors. A following invoiceRepository() reuses all of these and builds only the invoice
    // service and the invoice repository.
    this.provideBalanceRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideBalanceRepositoryFactory.create(
                builder.applicationModule,
                provideOpenDatabaseHelperProvider,
                provideUserRepositoryProvider,
                provideUsageInfoServiceProvider,
                provideRepositoryExecutorProvider,
                provideStorageExecutorProvider));

    // Uses the application context where the other repositories use the database helper, and needs
    // no user repository.
    this.provideCmsConfigurationRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideCmsConfigurationRepositoryFactory.create(
                builder.applicationModule,
                provideCmsConfigurationServiceProvider,
                provideApplicationContextProvider,
                provideRepositoryExecutorProvider,
                provideStorageExecutorProvider));

    this.provideInvoicesRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideInvoicesRepositoryFactory.create(
                builder.applicationModule,
                provideOpenDatabaseHelperProvider,
                provideInvoicesServiceProvider,
                provideUserRepositoryProvider,
                provideRepositoryExecutorProvider,
                provideStorageExecutorProvider));

    this.provideProductServiceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideProductServiceFactory.create(
                builder.applicationModule,
                provideRetrofitProvider,
                provideWebServiceExecutorProvider));

    this.provideProductRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideProductRepositoryFactory.create(
                builder.applicationModule,
                provideOpenDatabaseHelperProvider,
                provideProductServiceProvider,
                provideUserRepositoryProvider,
                provideRepositoryExecutorProvider,
                provideStorageExecutorProvider));

    // The subject delegates are built from the module with no inputs. Caching them means every
    // holder of a delegate sees the same object. For example, the current-subscription delegate
    // given to MainActivity is the one currentSubscriptionSubjectDelegate() returns.
    this.provideCurrentSubscriptionSubjectDelegateProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideCurrentSubscriptionSubjectDelegateFactory.create(
                builder.applicationModule));

    this.provideServiceUpdatedSubjectDelegateProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideServiceUpdatedSubjectDelegateFactory.create(
                builder.applicationModule));

    // Uses the same user repository and usage-info service as the balance repository, so both read
    // through shared instances.
    this.provideLoadingsRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideLoadingsRepositoryFactory.create(
                builder.applicationModule,
                provideOpenDatabaseHelperProvider,
                provideUserRepositoryProvider,
                provideUsageInfoServiceProvider,
                provideRepositoryExecutorProvider,
                provideStorageExecutorProvider));

    // Shared by every GetSubscriptionNameUpdatesUseCase built below and by
    // subscriptionNameUpdatesSubjectDelegate(). Because of that, a use case created for a new
    // presenter still observes the same delegate.
    this.provideSubscriptionNameUpdatesSubjectDelegateProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideSubscriptionNameUpdatesSubjectDelegateFactory.create(
                builder.applicationModule));

    // Cached, so each MainActivity injection receives the same TabStack for as long as this
    // component lives, rather than a new one per activity.
    this.provideTabStackProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideTabStackFactory.create(builder.applicationModule));

    this.provideDisturbanceServiceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideDisturbanceServiceFactory.create(
                builder.applicationModule,
                provideRetrofitProvider,
                provideWebServiceExecutorProvider));

    // Disturbance data follows the repository pattern above: a cached web service on Retrofit plus
    // the database helper, user repository and both executors.
    this.provideDisturbanceRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideDisturbanceRepositoryFactory.create(
                builder.applicationModule,
                provideOpenDatabaseHelperProvider,
                provideUserRepositoryProvider,
                provideDisturbanceServiceProvider,
                provideRepositoryExecutorProvider,
                provideStorageExecutorProvider));

    // The no-op members injector means the use case gets no field injection after construction.
    // All of its inputs arrive through the factory arguments, namely the use-case executor, the
    // post-execution thread and the repository.
    this.getCmsUseCaseProvider =
        GetCmsUseCase_Factory.create(
            MembersInjectors.<GetCmsUseCase>noOp(),
            provideUseCaseExecutorProvider,
            providePostExecutionThreadProvider,
            provideCmsConfigurationRepositoryProvider);

    // Needs both the user and the subscription repositories, so its first use can trigger
    // construction of the whole repository chain described above.
    this.getSubscriptionsWithUpdatedSessionsUseCaseProvider =
        GetSubscriptionsWithUpdatedSessionsUseCase_Factory.create(
            MembersInjectors.<GetSubscriptionsWithUpdatedSessionsUseCase>noOp(),
            provideUseCaseExecutorProvider,
            providePostExecutionThreadProvider,
            provideUserRepositoryProvider,
            provideSubscriptionRepositoryProvider);

    // Unscoped, so each get() builds a new SplashPresenter with new CMS and session use cases. The
    // splash injector below calls get() on every injection.
    this.splashPresenterProvider =
        SplashPresenter_Factory.create(
            MembersInjectors.<SplashPresenter>noOp(),
            getCmsUseCaseProvider,
            getSubscriptionsWithUpdatedSessionsUseCaseProvider);

    this.splashActivityMembersInjector =
        SplashActivity_MembersInjector.create(splashPresenterProvider, provideNavigatorProvider);

    // LoginPresenter takes no constructor inputs, only the no-op members injector.
    this.loginPresenterProvider =
        LoginPresenter_Factory.create(MembersInjectors.<LoginPresenter>noOp());

    // Besides a new presenter, the login activity receives the cached brand, navigator and
    // localization objects.
    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(
            loginPresenterProvider, provideBrandProvider, provideNavigatorProvider,
            provideLocalizedProvider);

    this.getSubscriptionNameUpdatesUseCaseProvider =
        GetSubscriptionNameUpdatesUseCase_Factory.create(
            MembersInjectors.<GetSubscriptionNameUpdatesUseCase>noOp(),
            provideUseCaseExecutorProvider,
            providePostExecutionThreadProvider,
            provideSubscriptionNameUpdatesSubjectDelegateProvider);

    // This use case and the updated-subscriptions use case below take identical inputs. They
    // differ only in class, and both read the one cached subscription repository.
    this.getAllSubscriptionsUseCaseProvider =
        GetAllSubscriptionsUseCase_Factory.create(
            MembersInjectors.<GetAllSubscriptionsUseCase>noOp(),
            provideUseCaseExecutorProvider,
            providePostExecutionThreadProvider,
            provideSubscriptionRepositoryProvider);

    this.getUpdatedSubscriptionsUseCaseProvider =
        GetUpdatedSubscriptionsUseCase_Factory.create(
            MembersInjectors.<GetUpdatedSubscriptionsUseCase>noOp(),
            provideUseCaseExecutorProvider,
            providePostExecutionThreadProvider,
            provideSubscriptionRepositoryProvider);

    // Each get() builds a MainPresenter from three new use cases and a new model mapper. Every
    // MainActivity injection therefore starts with fresh presenter state, while the repositories
    // underneath stay shared.
    this.mainPresenterProvider =
        MainPresenter_Factory.create(
            MembersInjectors.<MainPresenter>noOp(),
            getSubscriptionNameUpdatesUseCaseProvider,
            getAllSubscriptionsUseCaseProvider,
            getUpdatedSubscriptionsUseCaseProvider,
            AvailableSubscriptionModelMapper_Factory.create());

    // QuotaFormatter is unscoped but wraps the cached currency formatter, so separate formatter
    // objects still share one currency formatter.
    this.quotaFormatterProvider = QuotaFormatter_Factory.create(provideCurrencyFormatterProvider);

    this.balanceHelperProvider =
        BalanceHelper_Factory.create(
            provideFormattingProvider,
            provideLocalizedProvider,
            provideQuotaLocalizationsProvider,
            quotaFormatterProvider);

    // Example: each get() builds one new SubscriptionHelper, and that call pulls two new
    // QuotaFormatter objects, one passed directly and one inside the new BalanceHelper. Formatting
    // and both localization objects underneath are the cached ones.
    this.subscriptionHelperProvider =
        SubscriptionHelper_Factory.create(
            provideFormattingProvider,
            quotaFormatterProvider,
            balanceHelperProvider,
            provideLocalizedProvider,
            provideQuotaLocalizationsProvider);

    // Of the seven inputs, the presenter and the subscription helper are new on each injection.
    // The brand, navigator, localization, current-subscription delegate and tab stack are the
    // shared instances.
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(
            mainPresenterProvider,
            provideBrandProvider,
            provideNavigatorProvider,
            provideLocalizedProvider,
            provideCurrentSubscriptionSubjectDelegateProvider,
            provideTabStackProvider,
            subscriptionHelperProvider);

    this.settingsPresenterProvider =
        SettingsPresenter_Factory.create(MembersInjectors.<SettingsPresenter>noOp());

    // The settings activity gets a new SettingsPresenter per injection plus the cached navigator
    // and localization objects.
    this.settingsActivityMembersInjector =
        SettingsActivity_MembersInjector.create(
            settingsPresenterProvider, provideNavigatorProvider, provideLocalizedProvider);
  }

  /**
   * Each provision method just calls get() on a cached provider. The first call may build the
   * object and its whole dependency chain on the calling thread, and later calls return the same
   * instance.
   */
  @Override
  public Context context() {
    return provideApplicationContextProvider.get();
  }

  @Override
  public Navigator navigator() {
    return provideNavigatorProvider.get();
  }

  @Override
  public Brand brand() {
    return provideBrandProvider.get();
  }

  @Override
  public CurrencyFormatter currencyFormatter() {
    return provideCurrencyFormatterProvider.get();
  }

  @Override
  public Formatting formatting() {
    return provideFormattingProvider.get();
  }

  @Override
  public DatetimeDiffFormatter datetimeDiffFormatter() {
    return provideDateTimeDiffFormatterProvider.get();
  }

  @Override
  public IQuotaStringResources quotaLocalizations() {
    return provideQuotaLocalizationsProvider.get();
  }

  @Override
  public IStringResources localized() {
    return provideLocalizedProvider.get();
  }

  @Override
  public PostExecutionThread postExecutionThread() {
    return providePostExecutionThreadProvider.get();
  }

  @Override
  public UseCaseExecutor useCaseExecutor() {
    return provideUseCaseExecutorProvider.get();
  }

  @Override
  public RepositoryExecutor repositoryExecutor() {
    return provideRepositoryExecutorProvider.get();
  }

  @Override
  public StorageExecutor storageExecutor() {
    return provideStorageExecutorProvider.get();
  }

  @Override
  public WebServiceExecutor webServiceExecutor() {
    return provideWebServiceExecutorProvider.get();
  }

  @Override
  public OpenDatabaseHelper openDatabaseHelper() {
    return provideOpenDatabaseHelperProvider.get();
  }

  @Override
  public X509TrustManager trustManager() {
    // Returns the same instance the socket factory and HTTP client were built with, once those
    // exist.
    return provideX509TrustManagerProvider.get();
  }

  @Override
  public SSLSocketFactory sslSocketFactory() {
    return provideSSLSocketFactoryProvider.get();
  }

  @Override
  public Retrofit retrofit() {
    // The first call here also builds the HTTP client, socket factory, trust manager and brand if
    // no earlier request has.
    return provideRetrofitProvider.get();
  }

  @Override
  public AuthenticationService authenticationService() {
    return provideAuthenticationServiceProvider.get();
  }

  @Override
  public SubscriptionService subscriptionService() {
    return provideSubscriptionServiceProvider.get();
  }

  @Override
  public CmsConfigurationService cmsConfigurationService() {
    return provideCmsConfigurationServiceProvider.get();
  }

  @Override
  public InvoiceService invoicesService() {
    return provideInvoicesServiceProvider.get();
  }

  @Override
  public UserRepository userRepository() {
    return provideUserRepositoryProvider.get();
  }

  @Override
  public SubscriptionRepository subscriptionRepository() {
    return provideSubscriptionRepositoryProvider.get();
  }

  @Override
  public AccountRepository accountRepository() {
    return provideAccountRepositoryProvider.get();
  }

  @Override
  public BalanceRepository balanceRepository() {
    return provideBalanceRepositoryProvider.get();
  }

  @Override
  public CmsConfigurationRepository cmsConfigurationRepositpry() {
    return provideCmsConfigurationRepositoryProvider.get();
  }

  @Override
  public InvoiceRepository invoiceRepository() {
    return provideInvoicesRepositoryProvider.get();
  }

  @Override
  public ProductRepository productRepository() {
    return provideProductRepositoryProvider.get();
  }

  @Override
  public CurrentSubscriptionSubjectDelegate currentSubscriptionSubjectDelegate() {
    return provideCurrentSubscriptionSubjectDelegateProvider.get();
  }

  @Override
  public ServiceUpdatedSubjectDelegate serviceUpdatedSubjectDelegate() {
    return provideServiceUpdatedSubjectDelegateProvider.get();
  }

  @Override
  public LoadingsRepository loadingsRepository() {
    return provideLoadingsRepositoryProvider.get();
  }

  @Override
  public SubscriptionNameUpdatesSubjectDelegate subscriptionNameUpdatesSubjectDelegate() {
    return provideSubscriptionNameUpdatesSubjectDelegateProvider.get();
  }

  @Override
  public TabStack tabStack() {
    return provideTabStackProvider.get();
  }

  @Override
  public DisturbanceRepository disturbanceRepository() {
    return provideDisturbanceRepositoryProvider.get();
  }

  @Override
  public void inject(BaseApplication application) {
    // Sets nothing: the no-op injector leaves the application object as it was.
    MembersInjectors.<BaseApplication>noOp().injectMembers(application);
  }

  @Override
  public void inject(SplashActivity activity) {
    // Runs the splash injector, which asks the unscoped presenter provider again, so each call
    // gives the activity a new presenter object alongside the cached navigator.
    splashActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LoginActivity activity) {
    loginActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MainActivity activity) {
    // The heaviest injection: a first call may build the repository and service chain only lazily
    // later through the use cases, but it immediately builds the brand, localization, tab stack
    // and formatting objects if they are missing.
    mainActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SettingsActivity activity) {
    settingsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(WelcomeActivity activity) {
    // WelcomeActivity has no injectable inputs here, and the no-op injector leaves it unchanged.
    MembersInjectors.<WelcomeActivity>noOp().injectMembers(activity);
  }

  /**
   * The only required input is the ApplicationModule; every binding in the component is derived
   * from it.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {
    }

    public ApplicationComponent build() {
      // Building without a module fails at this point with an IllegalStateException that names the
      // module class, instead of failing later inside a factory.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      // Each build() makes a new component with its own cached instances. Two builds from the same
      // builder therefore yield two separate graphs that share only the module object.
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // Preconditions.checkNotNull throws a NullPointerException on null, so a null module is
      // rejected here rather than at build(). Returning this allows chaining into build().
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
