/*
 * Supplies a DisturbanceService by passing Retrofit and a WebServiceExecutor to
 * ApplicationModule.provideDisturbanceService. It has the same shape as the CMS and invoice
 * service factories in this package and differs only in the module method it calls.
 */
package com.fennerel.selfservice.di.module;

import com.pelrero.data.disturbance.DisturbanceService;
import com.pelrero.data.executor.WebServiceExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApplicationModule_ProvideDisturbanceServiceFactory implements Factory<DisturbanceService> {
  private final ApplicationModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<WebServiceExecutor> webServiceExecutorProvider;

  public ApplicationModule_ProvideDisturbanceServiceFactory(ApplicationModule module,
      Provider<Retrofit> retrofitProvider, Provider<WebServiceExecutor> webServiceExecutorProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.webServiceExecutorProvider = webServiceExecutorProvider;
  }

  @Override
  public DisturbanceService get() {
    // Both providers are asked on every call. A null service from the module throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideDisturbanceService(retrofitProvider.get(), webServiceExecutorProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DisturbanceService> create(ApplicationModule module, Provider<Retrofit> retrofitProvider, Provider<WebServiceExecutor> webServiceExecutorProvider) {    
    return new ApplicationModule_ProvideDisturbanceServiceFactory(module, retrofitProvider, webServiceExecutorProvider);
  }
}
