/*
 * Builds BalanceDataRepository objects for Dagger. get() takes one value from each of five
 * providers and passes them to the repository constructor. It then runs the members injector on
 * the new object before returning it. create() only wraps the constructor. The class holds no
 * state beyond the six references it is given.
 */
package com.pelrero.data.balance;

import com.pelrero.data.executor.RepositoryExecutor;
import com.pelrero.data.executor.StorageExecutor;
import com.pelrero.data.orm.OpenDatabaseHelper;
import com.pelrero.data.usageinfo.UsageInfoService;
import com.pelrero.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BalanceDataRepository_Factory implements Factory<BalanceDataRepository> {
  /**
   * Runs after construction to fill the repository's injected fields and methods, so member
   * injection always sees a fully built object.
   */
  private final MembersInjector<BalanceDataRepository> balanceDataRepositoryMembersInjector;

  private final Provider<OpenDatabaseHelper> openDatabaseHelperProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UsageInfoService> usageInfoServiceProvider;

  private final Provider<RepositoryExecutor> repositoryExecutorProvider;

  private final Provider<StorageExecutor> storageExecutorProvider;

  public BalanceDataRepository_Factory(
      MembersInjector<BalanceDataRepository> balanceDataRepositoryMembersInjector,
      Provider<OpenDatabaseHelper> openDatabaseHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UsageInfoService> usageInfoServiceProvider,
      Provider<RepositoryExecutor> repositoryExecutorProvider,
      Provider<StorageExecutor> storageExecutorProvider) {
    this.balanceDataRepositoryMembersInjector = balanceDataRepositoryMembersInjector;
    this.openDatabaseHelperProvider = openDatabaseHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.usageInfoServiceProvider = usageInfoServiceProvider;
    this.repositoryExecutorProvider = repositoryExecutorProvider;
    this.storageExecutorProvider = storageExecutorProvider;
  }

  @Override
  public BalanceDataRepository get() {
    // Every call builds a new repository and asks each provider again, so whether the dependencies
    // are shared depends on each provider's own scoping. The argument order must match the
    // BalanceDataRepository constructor.
    return MembersInjectors.injectMembers(
        balanceDataRepositoryMembersInjector,
        new BalanceDataRepository(
            openDatabaseHelperProvider.get(),
            userRepositoryProvider.get(),
            usageInfoServiceProvider.get(),
            repositoryExecutorProvider.get(),
            storageExecutorProvider.get()));
  }

  /**
   * Static hook that behaves like the constructor: it stores the arguments and calls no provider
   * yet.
   */
  public static Factory<BalanceDataRepository> create(
      MembersInjector<BalanceDataRepository> balanceDataRepositoryMembersInjector,
      Provider<OpenDatabaseHelper> openDatabaseHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UsageInfoService> usageInfoServiceProvider,
      Provider<RepositoryExecutor> repositoryExecutorProvider,
      Provider<StorageExecutor> storageExecutorProvider) {
    return new BalanceDataRepository_Factory(
        balanceDataRepositoryMembersInjector,
        openDatabaseHelperProvider,
        userRepositoryProvider,
        usageInfoServiceProvider,
        repositoryExecutorProvider,
        storageExecutorProvider);
  }
}
