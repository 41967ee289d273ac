/*
 * Defines the application-wide Dagger bindings: branding, localized strings and formatters, the
 * ORMLite database helper, the TLS and HTTP stack, Retrofit web services, repositories, shared
 * subject delegates and thread executors. Brand flows into the formatters, the HTTP headers and
 * the Retrofit base URL. The one Retrofit instance feeds every web service, and the services, the
 * database helper and the executors feed the repositories. Bindings marked @Singleton yield one
 * instance per component, so all repositories share one database helper and all services share one
 * OkHttpClient. Dagger orders construction from the parameter lists, so a new binding only has to
 * declare its dependencies as parameters.
 */
package com.fennerel.selfservice.di.module;

import android.content.Context;
import android.util.Log;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.fennerel.selfservice.application.FennerelApplication;
import com.fennerel.selfservice.application.brand.BrandImpl;
import com.pelrero.UIThread;
import com.pelrero.application.QuotaStringResources;
import com.pelrero.application.StringResources;
import com.pelrero.data.account.AccountDataRepository;
import com.pelrero.data.account.AccountRepository;
import com.pelrero.data.authentication.AuthenticationApi;
import com.pelrero.data.authentication.AuthenticationService;
import com.pelrero.data.authentication.AuthenticationWebService;
import com.pelrero.data.balance.BalanceDataRepository;
import com.pelrero.data.balance.BalanceRepository;
import com.pelrero.data.cms.CmsConfigurationApi;
import com.pelrero.data.cms.CmsConfigurationDataRepository;
import com.pelrero.data.cms.CmsConfigurationRepository;
import com.pelrero.data.cms.CmsConfigurationService;
import com.pelrero.data.cms.CmsConfigurationWebService;
import com.pelrero.data.disturbance.DisturbanceApi;
import com.pelrero.data.disturbance.DisturbanceDataRepository;
import com.pelrero.data.disturbance.DisturbanceRepository;
import com.pelrero.data.disturbance.DisturbanceService;
import com.pelrero.data.disturbance.DisturbanceWebservice;
import com.pelrero.data.executor.RepositoryExecutor;
import com.pelrero.data.executor.RepositoryThreadExecutor;
import com.pelrero.data.executor.StorageExecutor;
import com.pelrero.data.executor.StorageThreadExecutor;
import com.pelrero.data.executor.WebServiceExecutor;
import com.pelrero.data.executor.WebServiceThreadExecutor;
import com.pelrero.data.invoice.InvoiceApi;
import com.pelrero.data.invoice.InvoiceDataRepository;
import com.pelrero.data.invoice.InvoiceRepository;
import com.pelrero.data.invoice.InvoiceService;
import com.pelrero.data.invoice.InvoiceWebService;
import com.pelrero.data.loadings.LoadingsDataRepository;
import com.pelrero.data.loadings.LoadingsRepository;
import com.pelrero.data.orm.OpenDatabaseHelper;
import com.pelrero.data.product.ProductApi;
import com.pelrero.data.product.ProductDataRepository;
import com.pelrero.data.product.ProductRepository;
import com.pelrero.data.product.ProductService;
import com.pelrero.data.product.ProductWebService;
import com.pelrero.data.subscription.SubscriptionApi;
import com.pelrero.data.subscription.SubscriptionDataRepository;
import com.pelrero.data.subscription.SubscriptionRepository;
import com.pelrero.data.subscription.SubscriptionService;
import com.pelrero.data.subscription.SubscriptionWebService;
import com.pelrero.data.tools.GsonUtil;
import com.pelrero.data.usageinfo.UsageInfoApi;
import com.pelrero.data.usageinfo.UsageInfoService;
import com.pelrero.data.usageinfo.UsageInfoWebService;
import com.pelrero.data.user.UserDataRepository;
import com.pelrero.data.user.UserRepository;
import com.pelrero.domain.brand.Brand;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;
import com.pelrero.domain.executor.UseCaseThreadExecutor;
import com.pelrero.domain.localizations.IQuotaStringResources;
import com.pelrero.domain.localizations.IStringResources;
import com.pelrero.domain.service.ServiceUpdatedSubjectDelegate;
import com.pelrero.domain.subscription.CurrentSubscriptionSubjectDelegate;
import com.pelrero.domain.subscription.settings.profile.SubscriptionNameUpdatesSubjectDelegate;
import com.pelrero.domain.utils.CurrencyFormatter;
import com.pelrero.domain.utils.Formatting;
import com.pelrero.navigation.Navigator;
import com.pelrero.pages.main.tabs.stack.TabStack;
import com.pelrero.tools.DatetimeDiffFormatter;

import dagger.Provides;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Must be handed the running FennerelApplication when the component is built, since several
 * bindings read it directly.
 */
@dagger.Module
public class ApplicationModule {

    /**
     * Protected so a subclass of this module can reach it. It serves as the Context binding, the
     * source of Brand and string resources, and the source of the appid header value.
     */
    protected final FennerelApplication application;

    public ApplicationModule(FennerelApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    public Context provideApplicationContext() {
        // The application object itself is returned as the Context, so anything injected with
        // Context lives as long as the application rather than an Activity.
        return this.application;
    }

    @Provides
    @Singleton
    Navigator provideNavigator() {
        return new Navigator();
    }

    @Provides
    @Singleton
    public Brand provideBrand() {
        // Brand is built once from the application and reused by the quota strings, currency
        // formatter, Formatting, HTTP headers and Retrofit base URL below.
        return BrandImpl.createBrandImplementation(application);
    }

    @Provides
    @Singleton
    public IStringResources provideLocalized() {
        // Wraps the application's Resources, not an Activity's.
        return new StringResources(application.getResources());
    }

    @Provides
    @Singleton
    public IQuotaStringResources provideQuotaLocalizations(Brand brand) {
        return new QuotaStringResources(brand);
    }

    @Provides
    @Singleton
    public CurrencyFormatter provideCurrencyFormatter(Brand brand) {
        return new CurrencyFormatter(brand);
    }

    @Provides
    @Singleton
    public Formatting provideFormatting(Brand brand) {
        return new Formatting(brand);
    }

    @Provides
    @Singleton
    public DatetimeDiffFormatter provideDateTimeDiffFormatter(Formatting formatting, IStringResources resources) { return new DatetimeDiffFormatter(formatting, resources); }

    @Provides
    @Singleton
    public OpenDatabaseHelper provideOpenDatabaseHelper(Context context) {
        // ORMLite's OpenHelperManager keeps a usage count per helper. Because this binding is a
        // singleton, the helper is acquired once for the component and every repository below
        // shares it.
        return OpenHelperManager.getHelper(context, OpenDatabaseHelper.class);
    }

    @Provides
    @Singleton
    public X509TrustManager provideX509TrustManager() {
        try {
            // Uses the platform's default trust-manager algorithm. Passing a null KeyStore to init
            // makes the factory use the system's default trusted certificates.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            TrustManager[] trustManagers = factory.getTrustManagers();
            // Takes the first trust manager and casts it to X509TrustManager. This same instance
            // is later given both to the SSL context and to OkHttp.
            return (X509TrustManager) trustManagers[0];
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            // When no algorithm or key store is available, the error is logged and null is
            // returned instead of throwing.
            Log.e(getClass().getSimpleName(), "not trust manager available", e);
            return null;
        }
    }

    @Provides
    @Singleton
    public SSLSocketFactory provideSSLSocketFactory(X509TrustManager trustManager) {
        SSLContext sslContext;
        try {
            // Requests a TLSv1.2 context by protocol name; a platform lacking it throws
            // NoSuchAlgorithmException, caught below. In init, null key managers mean no client
            // certificate is presented, and a null SecureRandom lets the platform pick one.
            sslContext = SSLContext.getInstance("TLSv1.2");
            // Initialize the context with the TrustManager
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            return sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            Log.e(getClass().getSimpleName(), "no tls ssl socket factory available", e);
            // On failure the platform default socket factory is used, so networking still works.
            // That factory is built independently of the injected trust manager.
            return (SSLSocketFactory) SSLSocketFactory.getDefault();
        }
    }


    @Provides
    @Singleton
    public OkHttpClient provideHttpClient(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager, final Brand brand) {
        // Builds the single client that Retrofit, and therefore every web service, uses.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect and read each time out after 20 seconds; the write timeout is left at OkHttp's
        // default.
        builder.connectTimeout(20, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);

        // As a network interceptor, Stetho sees each request after the application interceptor
        // below has added its headers, so the inspected traffic includes them.
        builder.addNetworkInterceptor(new StethoInterceptor());

        // OkHttp needs the trust manager that matches the socket factory, and both come from the
        // bindings above.
        builder.sslSocketFactory(sslSocketFactory, trustManager);

        // Application-level interceptor that runs once per call and rewrites every outgoing
        // request before it reaches the network.
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                Request.Builder requestBuilder = original.newBuilder();

                // Add common headers
                Map<String, String> headers = brand.getHttpHeaders();
                // The header map is read from Brand on every request. addHeader appends, so a key
                // already present on the original request ends up with two values rather than
                // being replaced.
                for (String key : headers.keySet()) {
                    String value = headers.get(key);
                    requestBuilder.addHeader(key, value);
                }

                // Add app id
                String application = ApplicationModule.this.application.getAppId();
                // The local variable named application shadows the field, even within its own
                // initializer. That is why the line above reaches the field through
                // ApplicationModule.this. The app id is sent under the appid header.
                requestBuilder.addHeader("appid", application);

                // Build request
                requestBuilder.method(original.method(), original.body());
                // The original method and body are carried over unchanged, and the rebuilt request
                // then continues down the interceptor chain.
                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        });

        return builder.build();
    }

    @Provides
    @Singleton
    public Retrofit provideRetrofit(OkHttpClient okHttpClient, Brand brand) {
        // Each API path is resolved against the brand's main URL, which must end with a slash or
        // Retrofit.Builder.baseUrl throws. JSON is mapped with the Gson instance from
        // GsonUtil.createGson.
        return new Retrofit.Builder().baseUrl(brand.getMainUrl())
                .addConverterFactory(GsonConverterFactory.create(GsonUtil.createGson()))
                .client(okHttpClient)
                .build();
    }

    @Provides
    public UseCaseThreadExecutor provideJobExecutor() {
        // The four concrete executor bindings are unscoped, so any injection point asking for the
        // class itself gets a new instance. Only the interface bindings at the end of this module
        // are singletons.
        return new UseCaseThreadExecutor();
    }

    @Provides
    public RepositoryThreadExecutor provideRepositoryThreadExecutor() {
        return new RepositoryThreadExecutor();
    }

    @Provides
    public StorageThreadExecutor provideStorageThreadExecutor() {
        return new StorageThreadExecutor();
    }

    @Provides
    public WebServiceThreadExecutor provideWebServiceThreadExecutor() {
        return new WebServiceThreadExecutor();
    }

    /**
     * Data Services
     */

    @Provides
    @Singleton
    public AuthenticationService provideAuthenticationService(Retrofit retrofit, WebServiceExecutor webServiceExecutor) {
        // retrofit.create returns a proxy implementing the API interface. The service also keeps
        // the Retrofit instance and runs its calls on the shared web-service executor; the
        // services below follow the same pattern.
        AuthenticationApi api = retrofit.create(AuthenticationApi.class);
        return new AuthenticationWebService(api, retrofit, webServiceExecutor);
    }

    @Provides
    @Singleton
    public SubscriptionService provideSubscriptionService(Retrofit retrofit, WebServiceExecutor webServiceExecutor) {
        SubscriptionApi api = retrofit.create(SubscriptionApi.class);
        return new SubscriptionWebService(api, retrofit, webServiceExecutor);
    }

    @Provides
    @Singleton
    public CmsConfigurationService provideCmsConfigurationService(Retrofit retrofit, WebServiceExecutor webServiceExecutor) {
        CmsConfigurationApi api = retrofit.create(CmsConfigurationApi.class);
        return new CmsConfigurationWebService(api, retrofit, webServiceExecutor);
    }

    @Provides
    @Singleton
    public UsageInfoService provideUsageInfoService(Retrofit retrofit, WebServiceExecutor webServiceExecutor) {
        UsageInfoApi api = retrofit.create(UsageInfoApi.class);
        return new UsageInfoWebService(api, retrofit, webServiceExecutor);
    }

    @Provides
    @Singleton
    public InvoiceService provideInvoicesService(Retrofit retrofit, WebServiceExecutor webServiceExecutor) {
        InvoiceApi api = retrofit.create(InvoiceApi.class);
        return new InvoiceWebService(api, retrofit, webServiceExecutor);
    }

    @Provides
    @Singleton
    public ProductService provideProductService(Retrofit retrofit, WebServiceExecutor webServiceExecutor) {
        ProductApi api = retrofit.create(ProductApi.class);
        return new ProductWebService(api, retrofit, webServiceExecutor);
    }

    @Provides
    @Singleton
    public DisturbanceService provideDisturbanceService(Retrofit retrofit, WebServiceExecutor webServiceExecutor) {
        DisturbanceApi api = retrofit.create(DisturbanceApi.class);
        // Unlike the other services, DisturbanceWebservice takes its arguments in the order
        // retrofit, executor, api.
        return new DisturbanceWebservice(retrofit, webServiceExecutor, api);
    }

    /**
     * Data Repositories
     */

    @Provides
    @Singleton
    public UserRepository provideUserRepository(final OpenDatabaseHelper dbHelper, AccountRepository accountRepository, AuthenticationService authService, RepositoryExecutor repositoryExecutor, StorageExecutor storageExecutor) {
        // The user repository needs the account repository and the authentication service, and the
        // subscription, balance, invoice, product, loadings and disturbance repositories all need
        // it. Dagger therefore builds it, and its own dependencies, before any of those.
        return new UserDataRepository(dbHelper, accountRepository, authService, repositoryExecutor, storageExecutor);
    }

    @Provides
    @Singleton
    public SubscriptionRepository provideSubscriptionRepository(final OpenDatabaseHelper dbHelper, SubscriptionService subscriptionService, UserRepository userRepository, RepositoryExecutor repositoryExecutor, StorageExecutor storageExecutor) {
        return new SubscriptionDataRepository(dbHelper, subscriptionService, userRepository, repositoryExecutor, storageExecutor);
    }

    @Provides
    @Singleton
    public AccountRepository provideAccountRepository(final OpenDatabaseHelper dbHelper, RepositoryExecutor repositoryExecutor, StorageExecutor storageExecutor) {
        // Has no repository or service dependencies, so it sits at the bottom of the repository
        // graph.
        return new AccountDataRepository(dbHelper, repositoryExecutor, storageExecutor);
    }

    @Provides
    @Singleton
    public BalanceRepository provideBalanceRepository(final OpenDatabaseHelper dbHelper, UserRepository userRepository, UsageInfoService usageInfoService, RepositoryExecutor repositoryExecutor, StorageExecutor storageExecutor) {
        // Balance and loadings repositories take the same five dependencies, and both read from
        // the usage-info service.
        return new BalanceDataRepository(dbHelper, userRepository, usageInfoService, repositoryExecutor, storageExecutor);
    }

    @Provides
    @Singleton
    public CmsConfigurationRepository provideCmsConfigurationRepository(final CmsConfigurationService cmsConfigurationService, Context context, RepositoryExecutor repositoryExecutor, StorageExecutor storageExecutor) {
        // The only repository built without the database helper; it receives the application
        // Context instead.
        return new CmsConfigurationDataRepository(cmsConfigurationService, context, repositoryExecutor, storageExecutor);
    }

    @Provides
    @Singleton
    public InvoiceRepository provideInvoicesRepository(final OpenDatabaseHelper dbHelper, InvoiceService invoiceService, UserRepository userRepository, RepositoryExecutor repositoryExecutor, StorageExecutor storageExecutor) {
        return new InvoiceDataRepository(dbHelper, invoiceService, userRepository, repositoryExecutor, storageExecutor);
    }

    @Provides
    @Singleton
    public CurrentSubscriptionSubjectDelegate provideCurrentSubscriptionSubjectDelegate() {
        // Singleton, like the other subject delegates and TabStack below, so every class that
        // injects it shares the same instance.
        return new CurrentSubscriptionSubjectDelegate();
    }

    @Provides
    @Singleton
    public ProductRepository provideProductRepository(final OpenDatabaseHelper dbHelper, ProductService productService, UserRepository userRepository, RepositoryExecutor repositoryExecutor, StorageExecutor storageExecutor) {
        return new ProductDataRepository(dbHelper, productService, userRepository, repositoryExecutor, storageExecutor);
    }

    @Provides
    @Singleton
    public ServiceUpdatedSubjectDelegate provideServiceUpdatedSubjectDelegate() {
        return new ServiceUpdatedSubjectDelegate();
    }

    @Provides
    @Singleton
    public LoadingsRepository provideLoadingsRepository(final OpenDatabaseHelper dbHelper, UserRepository userRepository, UsageInfoService usageInfoService, RepositoryExecutor repositoryExecutor, StorageExecutor storageExecutor) {
        return new LoadingsDataRepository(dbHelper, userRepository, usageInfoService, repositoryExecutor, storageExecutor);
    }

    @Provides
    @Singleton
    public SubscriptionNameUpdatesSubjectDelegate provideSubscriptionNameUpdatesSubjectDelegate() {
        return new SubscriptionNameUpdatesSubjectDelegate();
    }

    @Provides
    @Singleton
    public TabStack provideTabStack() {
        return new TabStack();
    }

    @Provides
    @Singleton
    public DisturbanceRepository provideDisturbanceRepository(OpenDatabaseHelper dbHelper, UserRepository userRepository, DisturbanceService disturbanceService, RepositoryExecutor repositoryExecutor, StorageExecutor storageExecutor) {
        return new DisturbanceDataRepository(dbHelper, userRepository, disturbanceService, repositoryExecutor, storageExecutor);
    }

    @Provides
    @Singleton
    public PostExecutionThread providePostExecutionThread(UIThread uiThread) {
        // PostExecutionThread is bound to whatever UIThread instance Dagger supplies.
        return uiThread;
    }

    @Provides
    @Singleton
    public RepositoryExecutor provideRepositoryExecutor(RepositoryThreadExecutor repositoryThreadExecutor) {
        // Binds the interface to the unscoped concrete executor. Because this binding is a
        // singleton, every repository sees one repository executor, and the same holds for the
        // storage, use-case and web-service bindings below.
        return repositoryThreadExecutor;
    }

    @Provides
    @Singleton
    public StorageExecutor provideStorageExecutor(StorageThreadExecutor storageThreadExecutor) {
        return storageThreadExecutor;
    }

    @Provides
    @Singleton
    public UseCaseExecutor provideUseCaseExecutor(UseCaseThreadExecutor useCaseThreadExecutor) {
        return useCaseThreadExecutor;
    }

    @Provides
    @Singleton
    public WebServiceExecutor provideWebServiceExecutor(WebServiceThreadExecutor webServiceThreadExecutor) {
        return webServiceThreadExecutor;
    }

}
