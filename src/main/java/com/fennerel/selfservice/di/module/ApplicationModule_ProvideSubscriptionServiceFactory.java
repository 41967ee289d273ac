/*
 * Builds a SubscriptionService from a Retrofit instance and a WebServiceExecutor, resolved from
 * their providers and passed to the module's provideSubscriptionService. Its type matches the
 * provider that the subscription repository factory takes.
 */
package com.fennerel.selfservice.di.module;

import com.pelrero.data.executor.WebServiceExecutor;
import com.pelrero.data.subscription.SubscriptionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApplicationModule_ProvideSubscriptionServiceFactory implements Factory<SubscriptionService> {
  private final ApplicationModule module;
  /**
   * Kept unresolved until get(), so constructing this factory builds neither dependency.
   */
  private final Provider<Retrofit> retrofitProvider;
  private final Provider<WebServiceExecutor> webServiceExecutorProvider;

  public ApplicationModule_ProvideSubscriptionServiceFactory(ApplicationModule module, Provider<Retrofit> retrofitProvider, Provider<WebServiceExecutor> webServiceExecutorProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.webServiceExecutorProvider = webServiceExecutorProvider;
  }

  @Override
  public SubscriptionService get() {  
    // Retrofit is resolved first, then the executor, and both are fetched again on every get(); a
    // null from the module throws a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideSubscriptionService(retrofitProvider.get(), webServiceExecutorProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SubscriptionService> create(ApplicationModule module, Provider<Retrofit> retrofitProvider, Provider<WebServiceExecutor> webServiceExecutorProvider) {  
    return new ApplicationModule_ProvideSubscriptionServiceFactory(module, retrofitProvider, webServiceExecutorProvider);
  }
}
