/*
 * Supplies a UserRepository to Dagger by handing five dependencies to
 * ApplicationModule.provideUserRepository. The constructor only stores the module and the five
 * providers, and nothing is resolved until get() runs. Each get() pulls a value from every
 * provider in the order database helper, account repository, authentication service, repository
 * executor, storage executor. It then calls the module method and rejects a null result.
 */
package com.fennerel.selfservice.di.module;

import com.pelrero.data.account.AccountRepository;
import com.pelrero.data.authentication.AuthenticationService;
import com.pelrero.data.executor.RepositoryExecutor;
import com.pelrero.data.executor.StorageExecutor;
import com.pelrero.data.orm.OpenDatabaseHelper;
import com.pelrero.data.user.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideUserRepositoryFactory implements Factory<UserRepository> {
  private final ApplicationModule module;

  private final Provider<OpenDatabaseHelper> openDatabaseHelperProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<AuthenticationService> authenticationServiceProvider;

  private final Provider<RepositoryExecutor> repositoryExecutorProvider;

  private final Provider<StorageExecutor> storageExecutorProvider;

  public ApplicationModule_ProvideUserRepositoryFactory(ApplicationModule module,
      Provider<OpenDatabaseHelper> openDatabaseHelperProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<RepositoryExecutor> repositoryExecutorProvider,
      Provider<StorageExecutor> storageExecutorProvider) {
    this.module = module;
    this.openDatabaseHelperProvider = openDatabaseHelperProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.repositoryExecutorProvider = repositoryExecutorProvider;
    this.storageExecutorProvider = storageExecutorProvider;
  }

  @Override
  public UserRepository get() {
    // Every call resolves all five providers and calls the module again, so this factory keeps no
    // instance between calls. If the module returns null, checkNotNull throws a
    // NullPointerException with the message below instead of letting null reach an injection site.
    return Preconditions.checkNotNull(
        module.provideUserRepository(
            openDatabaseHelperProvider.get(), accountRepositoryProvider.get(), authenticationServiceProvider.get(), repositoryExecutorProvider.get(), storageExecutorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserRepository> create(ApplicationModule module,
      Provider<OpenDatabaseHelper> openDatabaseHelperProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<RepositoryExecutor> repositoryExecutorProvider,
      Provider<StorageExecutor> storageExecutorProvider) {
    return new ApplicationModule_ProvideUserRepositoryFactory(module, openDatabaseHelperProvider, accountRepositoryProvider, authenticationServiceProvider, repositoryExecutorProvider, storageExecutorProvider);
  }
}
