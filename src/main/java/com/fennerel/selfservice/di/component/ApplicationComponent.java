/*
 * Root Dagger component, built from ApplicationModule. Its provision methods list every
 * application-level binding that dependent components such as ActivityComponent may use; a binding
 * that exists in the module but is not listed here stays hidden from them. It also injects the
 * application and five activities directly, using only these bindings.
 */
package com.fennerel.selfservice.di.component;

import android.content.Context;

import com.fennerel.selfservice.di.module.ApplicationModule;
import com.pelrero.application.BaseApplication;
import com.pelrero.data.account.AccountRepository;
import com.pelrero.data.authentication.AuthenticationService;
import com.pelrero.data.balance.BalanceRepository;
import com.pelrero.data.cms.CmsConfigurationRepository;
import com.pelrero.data.cms.CmsConfigurationService;
import com.pelrero.data.disturbance.DisturbanceRepository;
import com.pelrero.data.executor.RepositoryExecutor;
import com.pelrero.data.executor.StorageExecutor;
import com.pelrero.data.executor.WebServiceExecutor;
import com.pelrero.data.invoice.InvoiceRepository;
import com.pelrero.data.invoice.InvoiceService;
import com.pelrero.data.loadings.LoadingsRepository;
import com.pelrero.data.orm.OpenDatabaseHelper;
import com.pelrero.data.product.ProductRepository;
import com.pelrero.data.subscription.SubscriptionRepository;
import com.pelrero.data.subscription.SubscriptionService;
import com.pelrero.data.user.UserRepository;
import com.pelrero.domain.brand.Brand;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;
import com.pelrero.domain.localizations.IQuotaStringResources;
import com.pelrero.domain.localizations.IStringResources;
import com.pelrero.domain.service.ServiceUpdatedSubjectDelegate;
import com.pelrero.domain.subscription.CurrentSubscriptionSubjectDelegate;
import com.pelrero.domain.subscription.settings.profile.SubscriptionNameUpdatesSubjectDelegate;
import com.pelrero.domain.utils.CurrencyFormatter;
import com.pelrero.domain.utils.Formatting;
import com.pelrero.navigation.Navigator;
import com.pelrero.pages.login.LoginActivity;
import com.pelrero.pages.main.MainActivity;
import com.pelrero.pages.main.settings.SettingsActivity;
import com.pelrero.pages.main.tabs.stack.TabStack;
import com.pelrero.pages.splash.SplashActivity;
import com.pelrero.pages.welcome.WelcomeActivity;
import com.pelrero.tools.DatetimeDiffFormatter;

import dagger.Component;

import javax.inject.Singleton;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import retrofit2.Retrofit;

/**
 * Singleton bindings in ApplicationModule are created once per instance of this component;
 * FennerelApplication builds that instance in initializeInjector.
 */
@Singleton
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {

    /**
     * Networking, TLS, executor, threading and database bindings, shared by every dependent
     * component.
     */
    Retrofit retrofit();
    Context context();
    Navigator navigator();
    TabStack tabStack();
    X509TrustManager trustManager();
    SSLSocketFactory sslSocketFactory();
    StorageExecutor storageExecutor();
    WebServiceExecutor webServiceExecutor();
    RepositoryExecutor repositoryExecutor();
    UseCaseExecutor useCaseExecutor();
    PostExecutionThread postExecutionThread();
    OpenDatabaseHelper openDatabaseHelper();

    /**
     * Exposed as the Brand interface, so dependents only see the domain type and not the class
     * that implements it.
     */
    Brand brand();

    Formatting formatting();
    CurrencyFormatter currencyFormatter();
    DatetimeDiffFormatter datetimeDiffFormatter();

    /**
     * Each service and repository pair is exported so that screen-level code can get either one.
     */
    AuthenticationService authenticationService();
    UserRepository userRepository();

    SubscriptionService subscriptionService();
    SubscriptionRepository subscriptionRepository();

    InvoiceService invoicesService();
    InvoiceRepository invoiceRepository();

    BalanceRepository balanceRepository();

    LoadingsRepository loadingsRepository();

    ProductRepository productRepository();

    CmsConfigurationService cmsConfigurationService();
    /**
     * Dagger matches provision methods by return type and qualifier, so this method's name has no
     * effect on injection.
     */
    CmsConfigurationRepository cmsConfigurationRepositpry();

    DisturbanceRepository disturbanceRepository();

    AccountRepository accountRepository();

    /**
     * Exported so that dependent components can inject these subjects; whether every caller gets
     * the same instance depends on how ApplicationModule scopes them.
     */
    CurrentSubscriptionSubjectDelegate currentSubscriptionSubjectDelegate();
    SubscriptionNameUpdatesSubjectDelegate subscriptionNameUpdatesSubjectDelegate();
    ServiceUpdatedSubjectDelegate serviceUpdatedSubjectDelegate();
    /**
     * Localized text providers for general and quota strings, available to every screen.
     */
    IStringResources localized();
    IQuotaStringResources quotaLocalizations();

    /**
     * The declared type is BaseApplication, so only fields declared in BaseApplication and its
     * supertypes are filled. Fields added in FennerelApplication would stay unset.
     */
    void inject(BaseApplication application);

    /**
     * Injecting an activity here skips ActivityModule, so its members can only use the bindings
     * listed above.
     */
    void inject(LoginActivity loginActivity);

    void inject(MainActivity mainActivity);

    void inject(SettingsActivity settingsActivity);

    void inject(SplashActivity splashActivity);

    void inject(WelcomeActivity welcomeActivity);

}
