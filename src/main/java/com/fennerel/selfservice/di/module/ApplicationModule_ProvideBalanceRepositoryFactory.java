/*
 * Supplies BalanceRepository by forwarding to ApplicationModule.provideBalanceRepository with one
 * value from each of five providers. Through the user repository and usage-info service providers,
 * building a balance repository may first build those objects, and the user repository in turn
 * needs the account repository and authentication service. get() keeps nothing, calls the module
 * each time and throws a NullPointerException on a null result.
 */
package com.fennerel.selfservice.di.module;

import com.pelrero.data.balance.BalanceRepository;
import com.pelrero.data.executor.RepositoryExecutor;
import com.pelrero.data.executor.StorageExecutor;
import com.pelrero.data.orm.OpenDatabaseHelper;
import com.pelrero.data.usageinfo.UsageInfoService;
import com.pelrero.data.user.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideBalanceRepositoryFactory
        implements Factory<BalanceRepository> {
  private final ApplicationModule module;

  private final Provider<OpenDatabaseHelper> openDatabaseHelperProvider;

  /**
   * Its get() is called on every get() of this factory. Whether that yields a shared user
   * repository depends on the provider passed in.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UsageInfoService> usageInfoServiceProvider;

  private final Provider<RepositoryExecutor> repositoryExecutorProvider;

  private final Provider<StorageExecutor> storageExecutorProvider;

  public ApplicationModule_ProvideBalanceRepositoryFactory(ApplicationModule module,
      Provider<OpenDatabaseHelper> openDatabaseHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UsageInfoService> usageInfoServiceProvider,
      Provider<RepositoryExecutor> repositoryExecutorProvider,
      Provider<StorageExecutor> storageExecutorProvider) {
    this.module = module;
    this.openDatabaseHelperProvider = openDatabaseHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.usageInfoServiceProvider = usageInfoServiceProvider;
    this.repositoryExecutorProvider = repositoryExecutorProvider;
    this.storageExecutorProvider = storageExecutorProvider;
  }

  @Override
  public BalanceRepository get() {
    // Arguments follow provideBalanceRepository's order: database helper, user repository,
    // usage-info service, repository executor, storage executor.
    return Preconditions.checkNotNull(
        module.provideBalanceRepository(
            openDatabaseHelperProvider.get(), 
            userRepositoryProvider.get(), 
            usageInfoServiceProvider.get(), 
            repositoryExecutorProvider.get(), 
            storageExecutorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BalanceRepository> create(ApplicationModule module,
      Provider<OpenDatabaseHelper> openDatabaseHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UsageInfoService> usageInfoServiceProvider,
      Provider<RepositoryExecutor> repositoryExecutorProvider,
      Provider<StorageExecutor> storageExecutorProvider) {
    // Stores the providers without calling them, so nothing is built until the first get().
    return new ApplicationModule_ProvideBalanceRepositoryFactory(module, openDatabaseHelperProvider, userRepositoryProvider, usageInfoServiceProvider, repositoryExecutorProvider, storageExecutorProvider);
  }
}
