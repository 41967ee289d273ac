/*
 * Builds a ProductService by resolving a Retrofit instance and a WebServiceExecutor from their
 * providers and passing both to the module's provideProductService. Each get() repeats both
 * lookups and the module call, because this factory holds no built instance.
 */
package com.fennerel.selfservice.di.module;

import com.pelrero.data.executor.WebServiceExecutor;
import com.pelrero.data.product.ProductService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApplicationModule_ProvideProductServiceFactory implements Factory<ProductService> {
  private final ApplicationModule module;
  private final Provider<Retrofit> retrofitProvider;
  private final Provider<WebServiceExecutor> webServiceExecutorProvider;

  public ApplicationModule_ProvideProductServiceFactory(ApplicationModule module, Provider<Retrofit> retrofitProvider, Provider<WebServiceExecutor> webServiceExecutorProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.webServiceExecutorProvider = webServiceExecutorProvider;
  }

  @Override
  public ProductService get() {  
    // The Retrofit provider is asked before the executor provider; a null result from the module
    // raises NullPointerException with the message below instead of being returned.
    return Preconditions.checkNotNull(
        module.provideProductService(retrofitProvider.get(), webServiceExecutorProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProductService> create(ApplicationModule module, Provider<Retrofit> retrofitProvider, Provider<WebServiceExecutor> webServiceExecutorProvider) {  
    return new ApplicationModule_ProvideProductServiceFactory(module, retrofitProvider, webServiceExecutorProvider);
  }
}
