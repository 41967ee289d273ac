/*
 * Supplies DisturbanceWebservice instances for Dagger. get reads Retrofit, the web-service
 * executor and DisturbanceApi from their providers, builds a new webservice and runs the members
 * injector on it before returning. No instance is kept between calls, and create is a static
 * shortcut to the constructor.
 */
package com.pelrero.data.disturbance;

import com.pelrero.data.executor.WebServiceExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DisturbanceWebservice_Factory implements Factory<DisturbanceWebservice> {
  private final MembersInjector<DisturbanceWebservice> disturbanceWebserviceMembersInjector;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<WebServiceExecutor> webServiceExecutorProvider;

  private final Provider<DisturbanceApi> disturbanceApiProvider;

  /**
   * Only stores the providers; dependencies are resolved again on each get.
   */
  public DisturbanceWebservice_Factory(
      MembersInjector<DisturbanceWebservice> disturbanceWebserviceMembersInjector,
      Provider<Retrofit> retrofitProvider,
      Provider<WebServiceExecutor> webServiceExecutorProvider,
      Provider<DisturbanceApi> disturbanceApiProvider) {
    this.disturbanceWebserviceMembersInjector = disturbanceWebserviceMembersInjector;
    this.retrofitProvider = retrofitProvider;
    this.webServiceExecutorProvider = webServiceExecutorProvider;
    this.disturbanceApiProvider = disturbanceApiProvider;
  }

  @Override
  public DisturbanceWebservice get() {
    // Injection happens after construction, so injected members are not yet set while the
    // constructor runs.
    return MembersInjectors.injectMembers(
        disturbanceWebserviceMembersInjector,
        new DisturbanceWebservice(
            retrofitProvider.get(), webServiceExecutorProvider.get(), disturbanceApiProvider.get()));
  }

  public static Factory<DisturbanceWebservice> create(
      MembersInjector<DisturbanceWebservice> disturbanceWebserviceMembersInjector,
      Provider<Retrofit> retrofitProvider,
      Provider<WebServiceExecutor> webServiceExecutorProvider,
      Provider<DisturbanceApi> disturbanceApiProvider) {
    return new DisturbanceWebservice_Factory(
        disturbanceWebserviceMembersInjector,
        retrofitProvider,
        webServiceExecutorProvider,
        disturbanceApiProvider);
  }
}
