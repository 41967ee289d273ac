/*
 * Supplies a LoadingsRepository built by ApplicationModule.provideLoadingsRepository from a
 * database helper, the user repository, a UsageInfoService and two executors. Like the disturbance
 * and invoice repository factories, it stores providers only and then resolves every input and
 * calls the module on each get().
 */
package com.fennerel.selfservice.di.module;

import com.pelrero.data.executor.RepositoryExecutor;
import com.pelrero.data.executor.StorageExecutor;
import com.pelrero.data.loadings.LoadingsRepository;
import com.pelrero.data.orm.OpenDatabaseHelper;
import com.pelrero.data.usageinfo.UsageInfoService;
import com.pelrero.data.user.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLoadingsRepositoryFactory implements Factory<LoadingsRepository> {
  private final ApplicationModule module;

  private final Provider<OpenDatabaseHelper> openDatabaseHelperProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * The remote source for this repository is a UsageInfoService rather than a loadings-specific
   * service. It is the third argument to the module method.
   */
  private final Provider<UsageInfoService> usageInfoServiceProvider;

  private final Provider<RepositoryExecutor> repositoryExecutorProvider;

  private final Provider<StorageExecutor> storageExecutorProvider;

  public ApplicationModule_ProvideLoadingsRepositoryFactory(ApplicationModule module,
      Provider<OpenDatabaseHelper> openDatabaseHelperProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<UsageInfoService> usageInfoServiceProvider,
      Provider<RepositoryExecutor> repositoryExecutorProvider, Provider<StorageExecutor> storageExecutorProvider) {
    this.module = module;
    this.openDatabaseHelperProvider = openDatabaseHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.usageInfoServiceProvider = usageInfoServiceProvider;
    this.repositoryExecutorProvider = repositoryExecutorProvider;
    this.storageExecutorProvider = storageExecutorProvider;
  }

  @Override
  public LoadingsRepository get() {
    // Order is database helper, user repository, usage service, repository executor, storage
    // executor. A provider that throws aborts the build before the module runs, and a null
    // repository triggers NullPointerException.
    return Preconditions.checkNotNull(
        module.provideLoadingsRepository(openDatabaseHelperProvider.get(), userRepositoryProvider.get(), usageInfoServiceProvider.get(), repositoryExecutorProvider.get(), storageExecutorProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator that only wraps the constructor and returns the result as
   * Factory<LoadingsRepository>.
   */
  public static Factory<LoadingsRepository> create(ApplicationModule module, Provider<OpenDatabaseHelper> openDatabaseHelperProvider, Provider<UserRepository> userRepositoryProvider, Provider<UsageInfoService> usageInfoServiceProvider, Provider<RepositoryExecutor> repositoryExecutorProvider, Provider<StorageExecutor> storageExecutorProvider) {    
    return new ApplicationModule_ProvideLoadingsRepositoryFactory(module, openDatabaseHelperProvider, userRepositoryProvider, usageInfoServiceProvider, repositoryExecutorProvider, storageExecutorProvider);
  }
}
