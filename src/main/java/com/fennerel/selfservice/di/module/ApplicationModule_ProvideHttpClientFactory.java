/*
 * Supplies the OkHttpClient by passing an SSLSocketFactory, an X509TrustManager and the Brand to
 * ApplicationModule.provideHttpClient. The TLS inputs and Brand are resolved only when get() runs,
 * and the module method is called anew each time.
 */
package com.fennerel.selfservice.di.module;

import com.pelrero.domain.brand.Brand;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public final class ApplicationModule_ProvideHttpClientFactory implements Factory<OkHttpClient> {
  private final ApplicationModule module;

  private final Provider<SSLSocketFactory> sslSocketFactoryProvider;

  private final Provider<X509TrustManager> x509TrustManagerProvider;

  private final Provider<Brand> brandProvider;

  public ApplicationModule_ProvideHttpClientFactory(ApplicationModule module,
      Provider<SSLSocketFactory> sslSocketFactoryProvider, Provider<X509TrustManager> x509TrustManagerProvider,
      Provider<Brand> brandProvider) {
    this.module = module;
    this.sslSocketFactoryProvider = sslSocketFactoryProvider;
    this.x509TrustManagerProvider = x509TrustManagerProvider;
    this.brandProvider = brandProvider;
  }

  @Override
  public OkHttpClient get() {
    // Order is socket factory, trust manager, then Brand. Unless the binding is scoped elsewhere,
    // every request for the client yields whatever the module returns on that call. A null client
    // throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideHttpClient(sslSocketFactoryProvider.get(), x509TrustManagerProvider.get(), brandProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(ApplicationModule module, Provider<SSLSocketFactory> sslSocketFactoryProvider, Provider<X509TrustManager> x509TrustManagerProvider, Provider<Brand> brandProvider) {    
    return new ApplicationModule_ProvideHttpClientFactory(module, sslSocketFactoryProvider, x509TrustManagerProvider, brandProvider);
  }
}
