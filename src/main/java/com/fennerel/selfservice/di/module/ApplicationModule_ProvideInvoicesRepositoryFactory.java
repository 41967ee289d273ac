/*
 * Supplies an InvoiceRepository via ApplicationModule.provideInvoicesRepository, combining an
 * OpenDatabaseHelper, the remote InvoiceService, the UserRepository and two executors. Providers
 * are stored at construction and all five are resolved together inside get(), so building the
 * repository also resolves the InvoiceService at that moment.
 */
package com.fennerel.selfservice.di.module;

import com.pelrero.data.executor.RepositoryExecutor;
import com.pelrero.data.executor.StorageExecutor;
import com.pelrero.data.invoice.InvoiceRepository;
import com.pelrero.data.invoice.InvoiceService;
import com.pelrero.data.orm.OpenDatabaseHelper;
import com.pelrero.data.user.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideInvoicesRepositoryFactory implements Factory<InvoiceRepository> {
  private final ApplicationModule module;

  private final Provider<OpenDatabaseHelper> openDatabaseHelperProvider;

  private final Provider<InvoiceService> invoiceServiceProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<RepositoryExecutor> repositoryExecutorProvider;

  private final Provider<StorageExecutor> storageExecutorProvider;

  /**
   * Unlike the disturbance and loadings factories, the service provider comes before the user
   * repository here, mirroring the module method's parameter order.
   */
  public ApplicationModule_ProvideInvoicesRepositoryFactory(ApplicationModule module,
      Provider<OpenDatabaseHelper> openDatabaseHelperProvider, Provider<InvoiceService> invoiceServiceProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<RepositoryExecutor> repositoryExecutorProvider,
      Provider<StorageExecutor> storageExecutorProvider) {
    this.module = module;
    this.openDatabaseHelperProvider = openDatabaseHelperProvider;
    this.invoiceServiceProvider = invoiceServiceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.repositoryExecutorProvider = repositoryExecutorProvider;
    this.storageExecutorProvider = storageExecutorProvider;
  }

  @Override
  public InvoiceRepository get() {
    // Providers are resolved in constructor order. An exception from any of them stops the rest
    // and skips the module call, while a null repository raises NullPointerException.
    return Preconditions.checkNotNull(
        module.provideInvoicesRepository(openDatabaseHelperProvider.get(), invoiceServiceProvider.get(), userRepositoryProvider.get(), repositoryExecutorProvider.get(), storageExecutorProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator used in place of the constructor; it does nothing beyond constructing the
   * factory.
   */
  public static Factory<InvoiceRepository> create(ApplicationModule module, Provider<OpenDatabaseHelper> openDatabaseHelperProvider, Provider<InvoiceService> invoiceServiceProvider, Provider<UserRepository> userRepositoryProvider, Provider<RepositoryExecutor> repositoryExecutorProvider, Provider<StorageExecutor> storageExecutorProvider) {    
    return new ApplicationModule_ProvideInvoicesRepositoryFactory(module, openDatabaseHelperProvider, invoiceServiceProvider, userRepositoryProvider, repositoryExecutorProvider, storageExecutorProvider);
  }
}
