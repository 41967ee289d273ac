/*
 * Builds InvoiceDataRepository for Dagger. It keeps one Provider per constructor argument plus a
 * members injector. Each get() asks every provider for a value, calls the constructor in its
 * parameter order, then runs members injection on the result. Whether a provider hands back a
 * shared or a fresh instance depends on that provider's own binding, not on this class.
 */
package com.pelrero.data.invoice;

import com.pelrero.data.executor.RepositoryExecutor;
import com.pelrero.data.executor.StorageExecutor;
import com.pelrero.data.orm.OpenDatabaseHelper;
import com.pelrero.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class InvoiceDataRepository_Factory implements Factory<InvoiceDataRepository> {
  /**
   * Applied after construction to any injectable fields or methods of the new repository.
   */
  private final MembersInjector<InvoiceDataRepository> invoiceDataRepositoryMembersInjector;

  private final Provider<OpenDatabaseHelper> openDatabaseHelperProvider;

  private final Provider<InvoiceService> invoiceServiceProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<RepositoryExecutor> repositoryExecutorProvider;

  private final Provider<StorageExecutor> storageExecutorProvider;

  /**
   * Only stores the providers; nothing is resolved until get() runs.
   */
  public InvoiceDataRepository_Factory(
      MembersInjector<InvoiceDataRepository> invoiceDataRepositoryMembersInjector,
      Provider<OpenDatabaseHelper> openDatabaseHelperProvider,
      Provider<InvoiceService> invoiceServiceProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<RepositoryExecutor> repositoryExecutorProvider,
      Provider<StorageExecutor> storageExecutorProvider) {
    this.invoiceDataRepositoryMembersInjector = invoiceDataRepositoryMembersInjector;
    this.openDatabaseHelperProvider = openDatabaseHelperProvider;
    this.invoiceServiceProvider = invoiceServiceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.repositoryExecutorProvider = repositoryExecutorProvider;
    this.storageExecutorProvider = storageExecutorProvider;
  }

  @Override
  public InvoiceDataRepository get() {
    // Provider values must be passed in the constructor's order: database helper, invoice service,
    // user repository, repository executor, storage executor; a mismatch in order would not
    // compile only where the types differ.
    return MembersInjectors.injectMembers(
        invoiceDataRepositoryMembersInjector,
        new InvoiceDataRepository(
            openDatabaseHelperProvider.get(),
            invoiceServiceProvider.get(),
            userRepositoryProvider.get(),
            repositoryExecutorProvider.get(),
            storageExecutorProvider.get()));
  }

  /**
   * Static entry point for generated component code; same as calling the constructor with these
   * arguments.
   */
  public static Factory<InvoiceDataRepository> create(
      MembersInjector<InvoiceDataRepository> invoiceDataRepositoryMembersInjector,
      Provider<OpenDatabaseHelper> openDatabaseHelperProvider,
      Provider<InvoiceService> invoiceServiceProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<RepositoryExecutor> repositoryExecutorProvider,
      Provider<StorageExecutor> storageExecutorProvider) {
    return new InvoiceDataRepository_Factory(
        invoiceDataRepositoryMembersInjector,
        openDatabaseHelperProvider,
        invoiceServiceProvider,
        userRepositoryProvider,
        repositoryExecutorProvider,
        storageExecutorProvider);
  }
}
