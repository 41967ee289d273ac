/*
 * Adapts ApplicationModule.provideAccountRepository to Dagger's Factory interface. It stores the
 * module and providers for the database helper and the two executors. Each get() fetches one value
 * from each provider, calls the module method and throws a NullPointerException if that returns
 * null. The factory keeps no instance, so one shared repository per component needs a caching
 * provider wrapped around this factory.
 */
package com.fennerel.selfservice.di.module;

import com.pelrero.data.account.AccountRepository;
import com.pelrero.data.executor.RepositoryExecutor;
import com.pelrero.data.executor.StorageExecutor;
import com.pelrero.data.orm.OpenDatabaseHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAccountRepositoryFactory
        implements Factory<AccountRepository> {
  private final ApplicationModule module;

  private final Provider<OpenDatabaseHelper> openDatabaseHelperProvider;

  private final Provider<RepositoryExecutor> repositoryExecutorProvider;

  private final Provider<StorageExecutor> storageExecutorProvider;

  public ApplicationModule_ProvideAccountRepositoryFactory(ApplicationModule module,
      Provider<OpenDatabaseHelper> openDatabaseHelperProvider,
      Provider<RepositoryExecutor> repositoryExecutorProvider,
      Provider<StorageExecutor> storageExecutorProvider) {
    this.module = module;
    this.openDatabaseHelperProvider = openDatabaseHelperProvider;
    this.repositoryExecutorProvider = repositoryExecutorProvider;
    this.storageExecutorProvider = storageExecutorProvider;
  }

  @Override
  public AccountRepository get() {
    // Arguments are pulled in the module method's parameter order: database helper, repository
    // executor, storage executor.
    return Preconditions.checkNotNull(
        module.provideAccountRepository(
            openDatabaseHelperProvider.get(), 
            repositoryExecutorProvider.get(), 
            storageExecutorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountRepository> create(ApplicationModule module,
      Provider<OpenDatabaseHelper> openDatabaseHelperProvider,
      Provider<RepositoryExecutor> repositoryExecutorProvider,
      Provider<StorageExecutor> storageExecutorProvider) {
    // Equivalent to calling the constructor; the providers are only stored here.
    return new ApplicationModule_ProvideAccountRepositoryFactory(module, openDatabaseHelperProvider, repositoryExecutorProvider, storageExecutorProvider);
  }
}
