/*
 * Produces the SSLSocketFactory binding by resolving an X509TrustManager from its provider and
 * passing it to the module's provideSSLSocketFactory. How the trust manager shapes the socket
 * factory is decided by the module; this class only wires the call and rejects a null result.
 */
package com.fennerel.selfservice.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public final class ApplicationModule_ProvideSSLSocketFactoryFactory implements Factory<SSLSocketFactory> {
  private final ApplicationModule module;
  private final Provider<X509TrustManager> trustManagerProvider;

  public ApplicationModule_ProvideSSLSocketFactoryFactory(ApplicationModule module, Provider<X509TrustManager> trustManagerProvider) {
    this.module = module;
    this.trustManagerProvider = trustManagerProvider;
  }

  @Override
  public SSLSocketFactory get() {  
    // The trust manager is fetched anew on every get(), and a null socket factory throws a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideSSLSocketFactory(trustManagerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SSLSocketFactory> create(ApplicationModule module, Provider<X509TrustManager> trustManagerProvider) {  
    return new ApplicationModule_ProvideSSLSocketFactoryFactory(module, trustManagerProvider);
  }
}
