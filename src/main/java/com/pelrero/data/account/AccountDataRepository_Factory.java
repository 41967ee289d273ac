/*
 * Builds AccountDataRepository instances for dependency injection: each get call pulls a fresh
 * value from each of the three providers, constructs the repository, then passes it through the
 * members injector before returning it. The static create method only wraps the four arguments in
 * a new factory, and no instance is cached here, so whether repositories are shared depends on the
 * providers and the injector setup.
 */
package com.pelrero.data.account;

import com.pelrero.data.executor.RepositoryExecutor;
import com.pelrero.data.executor.StorageExecutor;
import com.pelrero.data.orm.OpenDatabaseHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AccountDataRepository_Factory implements Factory<AccountDataRepository> {
  /**
   * Applies any field or method injection to AccountDataRepository after construction.
   */
  private final MembersInjector<AccountDataRepository> accountDataRepositoryMembersInjector;

  private final Provider<OpenDatabaseHelper> openDatabaseHelperProvider;

  private final Provider<RepositoryExecutor> repositoryExecutorProvider;

  private final Provider<StorageExecutor> storageExecutorProvider;

  public AccountDataRepository_Factory(
      MembersInjector<AccountDataRepository> accountDataRepositoryMembersInjector,
      Provider<OpenDatabaseHelper> openDatabaseHelperProvider,
      Provider<RepositoryExecutor> repositoryExecutorProvider,
      Provider<StorageExecutor> storageExecutorProvider) {
    this.accountDataRepositoryMembersInjector = accountDataRepositoryMembersInjector;
    this.openDatabaseHelperProvider = openDatabaseHelperProvider;
    this.repositoryExecutorProvider = repositoryExecutorProvider;
    this.storageExecutorProvider = storageExecutorProvider;
  }

  @Override
  public AccountDataRepository get() {
    // Constructor arguments are resolved first, so the members injector only sees a fully
    // constructed repository; injectMembers returns that same instance.
    return MembersInjectors.injectMembers(
        accountDataRepositoryMembersInjector,
        new AccountDataRepository(
            openDatabaseHelperProvider.get(),
            repositoryExecutorProvider.get(),
            storageExecutorProvider.get()));
  }

  public static Factory<AccountDataRepository> create(
      MembersInjector<AccountDataRepository> accountDataRepositoryMembersInjector,
      Provider<OpenDatabaseHelper> openDatabaseHelperProvider,
      Provider<RepositoryExecutor> repositoryExecutorProvider,
      Provider<StorageExecutor> storageExecutorProvider) {
    return new AccountDataRepository_Factory(
        accountDataRepositoryMembersInjector,
        openDatabaseHelperProvider,
        repositoryExecutorProvider,
        storageExecutorProvider);
  }
}
