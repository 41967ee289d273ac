/*
 * Supplies a WebServiceExecutor to Dagger by passing the WebServiceThreadExecutor from its
 * provider to ApplicationModule.provideWebServiceExecutor, and fails fast if that method returns
 * null.
 */
package com.fennerel.selfservice.di.module;

import com.pelrero.data.executor.WebServiceExecutor;
import com.pelrero.data.executor.WebServiceThreadExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideWebServiceExecutorFactory implements Factory<WebServiceExecutor> {
  private final ApplicationModule module;

  private final Provider<WebServiceThreadExecutor> webServiceThreadExecutorProvider;

  public ApplicationModule_ProvideWebServiceExecutorFactory(ApplicationModule module,
      Provider<WebServiceThreadExecutor> webServiceThreadExecutorProvider) {
    this.module = module;
    this.webServiceThreadExecutorProvider = webServiceThreadExecutorProvider;
  }

  @Override
  public WebServiceExecutor get() {
    // The thread executor is fetched from its provider on each call, so whether it is shared
    // depends on how that provider was built. A null from the module raises NullPointerException.
    return Preconditions.checkNotNull(
        module.provideWebServiceExecutor(webServiceThreadExecutorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WebServiceExecutor> create(ApplicationModule module,
      Provider<WebServiceThreadExecutor> webServiceThreadExecutorProvider) {
    return new ApplicationModule_ProvideWebServiceExecutorFactory(module, webServiceThreadExecutorProvider);
  }
}
