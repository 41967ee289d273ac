/*
 * Dagger factory that builds a UserDataRepository from one provider per constructor argument and
 * then applies the members injector to the new object. Each get call asks every provider again and
 * returns a fresh instance, so whether the repository is shared depends on the component that uses
 * this factory. create is a static wrapper around the constructor.
 */
package com.pelrero.data.user;

import com.pelrero.data.account.AccountRepository;
import com.pelrero.data.authentication.AuthenticationService;
import com.pelrero.data.executor.RepositoryExecutor;
import com.pelrero.data.executor.StorageExecutor;
import com.pelrero.data.orm.OpenDatabaseHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserDataRepository_Factory implements Factory<UserDataRepository> {
  /**
   * Applied after construction, so injected members are set only once the constructor has run.
   */
  private final MembersInjector<UserDataRepository> userDataRepositoryMembersInjector;

  private final Provider<OpenDatabaseHelper> openDatabaseHelperProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<AuthenticationService> authenticationServiceProvider;

  private final Provider<RepositoryExecutor> repositoryExecutorProvider;

  private final Provider<StorageExecutor> storageExecutorProvider;

  /**
   * Keeps the providers only; nothing is resolved until get is called.
   */
  public UserDataRepository_Factory(
      MembersInjector<UserDataRepository> userDataRepositoryMembersInjector,
      Provider<OpenDatabaseHelper> openDatabaseHelperProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<RepositoryExecutor> repositoryExecutorProvider,
      Provider<StorageExecutor> storageExecutorProvider) {
    this.userDataRepositoryMembersInjector = userDataRepositoryMembersInjector;
    this.openDatabaseHelperProvider = openDatabaseHelperProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.repositoryExecutorProvider = repositoryExecutorProvider;
    this.storageExecutorProvider = storageExecutorProvider;
  }

  /**
   * Resolves the five providers in constructor-argument order, builds the repository, then runs
   * member injection on it and returns it.
   */
  @Override
  public UserDataRepository get() {
    return MembersInjectors.injectMembers(
        userDataRepositoryMembersInjector,
        new UserDataRepository(
            openDatabaseHelperProvider.get(),
            accountRepositoryProvider.get(),
            authenticationServiceProvider.get(),
            repositoryExecutorProvider.get(),
            storageExecutorProvider.get()));
  }

  /**
   * Same as the constructor; the argument order must match it.
   */
  public static Factory<UserDataRepository> create(
      MembersInjector<UserDataRepository> userDataRepositoryMembersInjector,
      Provider<OpenDatabaseHelper> openDatabaseHelperProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<RepositoryExecutor> repositoryExecutorProvider,
      Provider<StorageExecutor> storageExecutorProvider) {
    return new UserDataRepository_Factory(
        userDataRepositoryMembersInjector,
        openDatabaseHelperProvider,
        accountRepositoryProvider,
        authenticationServiceProvider,
        repositoryExecutorProvider,
        storageExecutorProvider);
  }
}
