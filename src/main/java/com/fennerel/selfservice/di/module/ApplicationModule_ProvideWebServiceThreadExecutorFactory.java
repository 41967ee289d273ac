/*
 * Supplies a WebServiceThreadExecutor to Dagger by calling
 * ApplicationModule.provideWebServiceThreadExecutor, which takes no dependencies, on every get().
 */
package com.fennerel.selfservice.di.module;

import com.pelrero.data.executor.WebServiceThreadExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideWebServiceThreadExecutorFactory implements Factory<WebServiceThreadExecutor> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideWebServiceThreadExecutorFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public WebServiceThreadExecutor get() {
    // A null from the module method raises NullPointerException here, so injection sites never
    // receive null.
    return Preconditions.checkNotNull(
        module.provideWebServiceThreadExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WebServiceThreadExecutor> create(ApplicationModule module) {
    return new ApplicationModule_ProvideWebServiceThreadExecutorFactory(module);
  }
}
