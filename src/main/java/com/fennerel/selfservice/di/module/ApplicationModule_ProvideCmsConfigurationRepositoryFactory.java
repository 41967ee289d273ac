/*
 * Supplies a CmsConfigurationRepository to the Dagger graph by passing four dependencies to
 * ApplicationModule.provideCmsConfigurationRepository. The constructor only stores the module and
 * the providers. Nothing is resolved until get() runs. At that point each provider is asked for
 * its value and the module builds the repository. No result is cached in this class, so any reuse
 * depends on the providers and the module method.
 */
package com.fennerel.selfservice.di.module;

import android.content.Context;

import com.pelrero.data.cms.CmsConfigurationRepository;
import com.pelrero.data.cms.CmsConfigurationService;
import com.pelrero.data.executor.RepositoryExecutor;
import com.pelrero.data.executor.StorageExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCmsConfigurationRepositoryFactory implements Factory<CmsConfigurationRepository> {
  private final ApplicationModule module;

  private final Provider<CmsConfigurationService> cmsConfigurationServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RepositoryExecutor> repositoryExecutorProvider;

  private final Provider<StorageExecutor> storageExecutorProvider;

  public ApplicationModule_ProvideCmsConfigurationRepositoryFactory(ApplicationModule module,
      Provider<CmsConfigurationService> cmsConfigurationServiceProvider, Provider<Context> contextProvider,
      Provider<RepositoryExecutor> repositoryExecutorProvider, Provider<StorageExecutor> storageExecutorProvider) {
    this.module = module;
    this.cmsConfigurationServiceProvider = cmsConfigurationServiceProvider;
    this.contextProvider = contextProvider;
    this.repositoryExecutorProvider = repositoryExecutorProvider;
    this.storageExecutorProvider = storageExecutorProvider;
  }

  @Override
  public CmsConfigurationRepository get() {
    // Providers are resolved left to right in parameter order on every call. If the module method
    // returns null, checkNotNull throws a NullPointerException with the message below instead of
    // passing null on.
    return Preconditions.checkNotNull(
        module.provideCmsConfigurationRepository(cmsConfigurationServiceProvider.get(), contextProvider.get(), repositoryExecutorProvider.get(), storageExecutorProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor, typed as Factory so callers see only the
   * provider interface.
   */
  public static Factory<CmsConfigurationRepository> create(ApplicationModule module, Provider<CmsConfigurationService> cmsConfigurationServiceProvider, Provider<Context> contextProvider, Provider<RepositoryExecutor> repositoryExecutorProvider, Provider<StorageExecutor> storageExecutorProvider) {    
    return new ApplicationModule_ProvideCmsConfigurationRepositoryFactory(module, cmsConfigurationServiceProvider, contextProvider, repositoryExecutorProvider, storageExecutorProvider);
  }
}
