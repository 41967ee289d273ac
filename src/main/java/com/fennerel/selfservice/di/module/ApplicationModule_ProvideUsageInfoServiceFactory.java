/*
 * Builds a UsageInfoService by resolving a Retrofit instance and a WebServiceExecutor and passing
 * them to the module's provideUsageInfoService. It takes the same two provider types as the
 * product and subscription service factories, so one Retrofit provider can feed all three.
 */
package com.fennerel.selfservice.di.module;

import com.pelrero.data.executor.WebServiceExecutor;
import com.pelrero.data.usageinfo.UsageInfoService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApplicationModule_ProvideUsageInfoServiceFactory implements Factory<UsageInfoService> {
  private final ApplicationModule module;
  private final Provider<Retrofit> retrofitProvider;
  private final Provider<WebServiceExecutor> webServiceExecutorProvider;

  public ApplicationModule_ProvideUsageInfoServiceFactory(ApplicationModule module, Provider<Retrofit> retrofitProvider, Provider<WebServiceExecutor> webServiceExecutorProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.webServiceExecutorProvider = webServiceExecutorProvider;
  }

  @Override
  public UsageInfoService get() {  
    // Retrofit is resolved before the executor, and both are re-resolved on every call; a null
    // from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideUsageInfoService(retrofitProvider.get(), webServiceExecutorProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UsageInfoService> create(ApplicationModule module, Provider<Retrofit> retrofitProvider, Provider<WebServiceExecutor> webServiceExecutorProvider) {  
    return new ApplicationModule_ProvideUsageInfoServiceFactory(module, retrofitProvider, webServiceExecutorProvider);
  }
}
