/*
 * Supplies a DisturbanceRepository assembled by ApplicationModule.provideDisturbanceRepository
 * from five inputs: a database helper, the user repository, the remote DisturbanceService and two
 * executors. The constructor only records the providers. get() resolves all five in a fixed order
 * before calling the module, so building the repository pulls in whatever lies behind
 * DisturbanceService and UserRepository at that point. Nothing is memoised here.
 */
package com.fennerel.selfservice.di.module;

import com.pelrero.data.disturbance.DisturbanceRepository;
import com.pelrero.data.disturbance.DisturbanceService;
import com.pelrero.data.executor.RepositoryExecutor;
import com.pelrero.data.executor.StorageExecutor;
import com.pelrero.data.orm.OpenDatabaseHelper;
import com.pelrero.data.user.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDisturbanceRepositoryFactory implements Factory<DisturbanceRepository> {
  private final ApplicationModule module;

  private final Provider<OpenDatabaseHelper> openDatabaseHelperProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DisturbanceService> disturbanceServiceProvider;

  private final Provider<RepositoryExecutor> repositoryExecutorProvider;

  private final Provider<StorageExecutor> storageExecutorProvider;

  /**
   * Stores the providers without calling any of them, so construction has no side effects on the
   * dependencies.
   */
  public ApplicationModule_ProvideDisturbanceRepositoryFactory(ApplicationModule module,
      Provider<OpenDatabaseHelper> openDatabaseHelperProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<DisturbanceService> disturbanceServiceProvider,
      Provider<RepositoryExecutor> repositoryExecutorProvider, Provider<StorageExecutor> storageExecutorProvider) {
    this.module = module;
    this.openDatabaseHelperProvider = openDatabaseHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.disturbanceServiceProvider = disturbanceServiceProvider;
    this.repositoryExecutorProvider = repositoryExecutorProvider;
    this.storageExecutorProvider = storageExecutorProvider;
  }

  @Override
  public DisturbanceRepository get() {
    // Resolution order is database helper, user repository, service, repository executor, storage
    // executor. If any provider throws, the later ones are not asked and no repository is built. A
    // null repository throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideDisturbanceRepository(openDatabaseHelperProvider.get(), userRepositoryProvider.get(), disturbanceServiceProvider.get(), repositoryExecutorProvider.get(), storageExecutorProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DisturbanceRepository> create(ApplicationModule module, Provider<OpenDatabaseHelper> openDatabaseHelperProvider, Provider<UserRepository> userRepositoryProvider, Provider<DisturbanceService> disturbanceServiceProvider, Provider<RepositoryExecutor> repositoryExecutorProvider, Provider<StorageExecutor> storageExecutorProvider) {    
    return new ApplicationModule_ProvideDisturbanceRepositoryFactory(module, openDatabaseHelperProvider, userRepositoryProvider, disturbanceServiceProvider, repositoryExecutorProvider, storageExecutorProvider);
  }
}
