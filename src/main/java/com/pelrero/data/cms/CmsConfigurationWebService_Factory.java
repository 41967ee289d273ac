/*
 * Dagger factory for CmsConfigurationWebService. get() resolves the API, Retrofit and executor
 * providers, builds a new service from them, runs the members injector over it, and returns it.
 * create() builds the factory from the same four arguments.
 */
package com.pelrero.data.cms;

import com.pelrero.data.executor.WebServiceExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CmsConfigurationWebService_Factory implements Factory<CmsConfigurationWebService> {
  /**
   * Applied after the constructor for any field or method injection the service declares.
   */
  private final MembersInjector<CmsConfigurationWebService> cmsConfigurationWebServiceMembersInjector;

  /**
   * Each provider is queried on every get(), so dependencies are resolved late rather than at
   * wiring time.
   */
  private final Provider<CmsConfigurationApi> cmsConfigurationApiProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<WebServiceExecutor> webServiceExecutorProvider;

  public CmsConfigurationWebService_Factory(
      MembersInjector<CmsConfigurationWebService> cmsConfigurationWebServiceMembersInjector,
      Provider<CmsConfigurationApi> cmsConfigurationApiProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<WebServiceExecutor> webServiceExecutorProvider) {
    this.cmsConfigurationWebServiceMembersInjector = cmsConfigurationWebServiceMembersInjector;
    this.cmsConfigurationApiProvider = cmsConfigurationApiProvider;
    this.retrofitProvider = retrofitProvider;
    this.webServiceExecutorProvider = webServiceExecutorProvider;
  }

  @Override
  public CmsConfigurationWebService get() {
    // The argument order must match the CmsConfigurationWebService constructor: API, Retrofit,
    // then executor.
    return MembersInjectors.injectMembers(
        cmsConfigurationWebServiceMembersInjector,
        new CmsConfigurationWebService(
            cmsConfigurationApiProvider.get(),
            retrofitProvider.get(),
            webServiceExecutorProvider.get()));
  }

  /**
   * Static counterpart of the constructor, with identical parameters in identical order.
   */
  public static Factory<CmsConfigurationWebService> create(
      MembersInjector<CmsConfigurationWebService> cmsConfigurationWebServiceMembersInjector,
      Provider<CmsConfigurationApi> cmsConfigurationApiProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<WebServiceExecutor> webServiceExecutorProvider) {
    return new CmsConfigurationWebService_Factory(
        cmsConfigurationWebServiceMembersInjector,
        cmsConfigurationApiProvider,
        retrofitProvider,
        webServiceExecutorProvider);
  }
}
