/*
 * Supplies an X509TrustManager to Dagger by calling ApplicationModule.provideX509TrustManager on
 * each get() and throwing NullPointerException if it returns null.
 */
package com.fennerel.selfservice.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.net.ssl.X509TrustManager;

public final class ApplicationModule_ProvideX509TrustManagerFactory implements Factory<X509TrustManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideX509TrustManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public X509TrustManager get() {
    return Preconditions.checkNotNull(
        module.provideX509TrustManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shorthand for the constructor; it adds no behaviour of its own.
   */
  public static Factory<X509TrustManager> create(ApplicationModule module) {
    return new ApplicationModule_ProvideX509TrustManagerFactory(module);
  }
}
