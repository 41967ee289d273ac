/*
 * Supplies a CmsConfigurationService by handing a Retrofit instance and a WebServiceExecutor to
 * ApplicationModule.provideCmsConfigurationService each time get() is called. The two providers
 * are stored unresolved at construction, so Retrofit is only requested when get() runs.
 */
package com.fennerel.selfservice.di.module;

import com.pelrero.data.cms.CmsConfigurationService;
import com.pelrero.data.executor.WebServiceExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApplicationModule_ProvideCmsConfigurationServiceFactory implements Factory<CmsConfigurationService> {
  private final ApplicationModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<WebServiceExecutor> webServiceExecutorProvider;

  public ApplicationModule_ProvideCmsConfigurationServiceFactory(ApplicationModule module,
      Provider<Retrofit> retrofitProvider, Provider<WebServiceExecutor> webServiceExecutorProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.webServiceExecutorProvider = webServiceExecutorProvider;
  }

  @Override
  public CmsConfigurationService get() {
    // Retrofit is obtained before the executor. A null result from the module fails here with a
    // NullPointerException rather than reaching the service's callers.
    return Preconditions.checkNotNull(
        module.provideCmsConfigurationService(retrofitProvider.get(), webServiceExecutorProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CmsConfigurationService> create(ApplicationModule module, Provider<Retrofit> retrofitProvider, Provider<WebServiceExecutor> webServiceExecutorProvider) {    
    return new ApplicationModule_ProvideCmsConfigurationServiceFactory(module, retrofitProvider, webServiceExecutorProvider);
  }
}
