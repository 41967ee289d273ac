/*
 * Dagger factory that builds an AuthenticationWebService. It holds one Provider per constructor
 * argument plus a MembersInjector. Each get() call asks every provider for a value, constructs a
 * new instance and then applies member injection to it, so no instance is shared between calls.
 */
package com.pelrero.data.authentication;

import com.pelrero.data.executor.WebServiceExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AuthenticationWebService_Factory implements Factory<AuthenticationWebService> {
  private final MembersInjector<AuthenticationWebService> authenticationWebServiceMembersInjector;
  private final Provider<AuthenticationApi> authenticationApiProvider;
  private final Provider<Retrofit> retrofitProvider;
  private final Provider<WebServiceExecutor> webServiceExecutorProvider;

  public AuthenticationWebService_Factory(
      MembersInjector<AuthenticationWebService> authenticationWebServiceMembersInjector,
      Provider<AuthenticationApi> authenticationApiProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<WebServiceExecutor> webServiceExecutorProvider) {
    this.authenticationWebServiceMembersInjector = authenticationWebServiceMembersInjector;
    this.authenticationApiProvider = authenticationApiProvider;
    this.retrofitProvider = retrofitProvider;
    this.webServiceExecutorProvider = webServiceExecutorProvider;
  }

  @Override
  public AuthenticationWebService get() {
    // The constructor runs first with the provided api, Retrofit and executor. injectMembers then
    // performs any field or method injection on that object and returns the same instance.
    return MembersInjectors.injectMembers(
        authenticationWebServiceMembersInjector,
        new AuthenticationWebService(
            authenticationApiProvider.get(), retrofitProvider.get(), webServiceExecutorProvider.get()));
  }

  /**
   * Static entry point that just stores the given injector and providers in a new factory.
   */
  public static Factory<AuthenticationWebService> create(
      MembersInjector<AuthenticationWebService> authenticationWebServiceMembersInjector,
      Provider<AuthenticationApi> authenticationApiProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<WebServiceExecutor> webServiceExecutorProvider) {
    return new AuthenticationWebService_Factory(
        authenticationWebServiceMembersInjector,
        authenticationApiProvider,
        retrofitProvider,
        webServiceExecutorProvider);
  }
}
