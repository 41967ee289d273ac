/*
 * Builds ProductWebService instances for Dagger. Each get() call pulls a ProductApi, a Retrofit
 * and a WebServiceExecutor from its providers, passes them to the constructor, and then runs the
 * members injector on the new object. Whether instances end up shared depends on what the
 * providers return, not on this factory.
 */
package com.pelrero.data.product;

import com.pelrero.data.executor.WebServiceExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProductWebService_Factory implements Factory<ProductWebService> {
  private final MembersInjector<ProductWebService> productWebServiceMembersInjector;

  private final Provider<ProductApi> productApiProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<WebServiceExecutor> webServiceExecutorProvider;

  public ProductWebService_Factory(
      MembersInjector<ProductWebService> productWebServiceMembersInjector,
      Provider<ProductApi> productApiProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<WebServiceExecutor> webServiceExecutorProvider) {
    this.productWebServiceMembersInjector = productWebServiceMembersInjector;
    this.productApiProvider = productApiProvider;
    this.retrofitProvider = retrofitProvider;
    this.webServiceExecutorProvider = webServiceExecutorProvider;
  }

  @Override
  public ProductWebService get() {
    // The constructor runs first and member injection runs second, so fields injected by the
    // members injector are set only after the object is built.
    return MembersInjectors.injectMembers(
        productWebServiceMembersInjector,
        new ProductWebService(
            productApiProvider.get(), retrofitProvider.get(), webServiceExecutorProvider.get()));
  }

  /**
   * Static counterpart of the constructor. It returns a new factory on each call and keeps the
   * four arguments unused until get() is called.
   */
  public static Factory<ProductWebService> create(
      MembersInjector<ProductWebService> productWebServiceMembersInjector,
      Provider<ProductApi> productApiProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<WebServiceExecutor> webServiceExecutorProvider) {
    return new ProductWebService_Factory(
        productWebServiceMembersInjector,
        productApiProvider,
        retrofitProvider,
        webServiceExecutorProvider);
  }
}
