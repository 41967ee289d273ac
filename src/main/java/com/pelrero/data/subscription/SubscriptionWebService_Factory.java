/*
 * Dagger Factory that builds SubscriptionWebService objects from providers for the API, the
 * Retrofit instance and the web service executor, then runs member injection on each new instance.
 */
package com.pelrero.data.subscription;

import com.pelrero.data.executor.WebServiceExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SubscriptionWebService_Factory implements Factory<SubscriptionWebService> {
  private final MembersInjector<SubscriptionWebService> subscriptionWebServiceMembersInjector;

  private final Provider<SubscriptionApi> subscriptionApiProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<WebServiceExecutor> webServiceExecutorProvider;

  /**
   * Only keeps the providers; nothing is requested from them until get() is called.
   */
  public SubscriptionWebService_Factory(
      MembersInjector<SubscriptionWebService> subscriptionWebServiceMembersInjector,
      Provider<SubscriptionApi> subscriptionApiProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<WebServiceExecutor> webServiceExecutorProvider) {
    this.subscriptionWebServiceMembersInjector = subscriptionWebServiceMembersInjector;
    this.subscriptionApiProvider = subscriptionApiProvider;
    this.retrofitProvider = retrofitProvider;
    this.webServiceExecutorProvider = webServiceExecutorProvider;
  }

  @Override
  public SubscriptionWebService get() {
    // Each call asks all three providers for values and constructs a new web service.
    // injectMembers fills any injectable members and then returns that same instance.
    return MembersInjectors.injectMembers(
        subscriptionWebServiceMembersInjector,
        new SubscriptionWebService(
            subscriptionApiProvider.get(),
            retrofitProvider.get(),
            webServiceExecutorProvider.get()));
  }

  /**
   * Static creation method taking the same arguments as the constructor, returned as the Factory
   * interface.
   */
  public static Factory<SubscriptionWebService> create(
      MembersInjector<SubscriptionWebService> subscriptionWebServiceMembersInjector,
      Provider<SubscriptionApi> subscriptionApiProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<WebServiceExecutor> webServiceExecutorProvider) {
    return new SubscriptionWebService_Factory(
        subscriptionWebServiceMembersInjector,
        subscriptionApiProvider,
        retrofitProvider,
        webServiceExecutorProvider);
  }
}
