/*
 * Supplies AuthenticationService by calling ApplicationModule.provideAuthenticationService with
 * the current Retrofit and web-service executor from its providers. Each get() runs the module
 * method again and turns a null result into a NullPointerException, so no service is held between
 * calls.
 */
package com.fennerel.selfservice.di.module;

import com.pelrero.data.authentication.AuthenticationService;
import com.pelrero.data.executor.WebServiceExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApplicationModule_ProvideAuthenticationServiceFactory
        implements Factory<AuthenticationService> {
  private final ApplicationModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<WebServiceExecutor> webServiceExecutorProvider;

  public ApplicationModule_ProvideAuthenticationServiceFactory(ApplicationModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<WebServiceExecutor> webServiceExecutorProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.webServiceExecutorProvider = webServiceExecutorProvider;
  }

  @Override
  public AuthenticationService get() {
    // Retrofit is fetched before the executor, matching the module method's parameter order.
    return Preconditions.checkNotNull(
        module.provideAuthenticationService(retrofitProvider.get(), webServiceExecutorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthenticationService> create(ApplicationModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<WebServiceExecutor> webServiceExecutorProvider) {
    return new ApplicationModule_ProvideAuthenticationServiceFactory(module, retrofitProvider, webServiceExecutorProvider);
  }
}
