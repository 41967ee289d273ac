/*
 * Builds the Retrofit instance by resolving an OkHttpClient and a Brand from their providers and
 * passing both to the module's provideRetrofit. Its type matches the Retrofit provider taken by
 * the product, subscription and usage-info service factories, so it can feed all three. Each get()
 * calls the module again because no instance is stored here.
 */
package com.fennerel.selfservice.di.module;

import com.pelrero.domain.brand.Brand;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApplicationModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final ApplicationModule module;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<Brand> brandProvider;

  public ApplicationModule_ProvideRetrofitFactory(ApplicationModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<Brand> brandProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.brandProvider = brandProvider;
  }

  @Override
  public Retrofit get() {  
    // The OkHttpClient is resolved before the Brand, and a null from the module is rejected with a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideRetrofit(okHttpClientProvider.get(), brandProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(ApplicationModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<Brand> brandProvider) {  
    return new ApplicationModule_ProvideRetrofitFactory(module, okHttpClientProvider, brandProvider);
  }
}
