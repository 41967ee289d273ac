/*
 * Supplies a ProductRepository to the dependency graph by pulling five collaborators from their
 * providers and handing them to the module's provideProductRepository method. The constructor or
 * create only stores the module and the providers, and nothing is resolved until get() runs. No
 * instance is kept here, so each get() resolves the providers again and calls the module anew. A
 * null from the module becomes a NullPointerException instead of being handed on.
 */
package com.fennerel.selfservice.di.module;

import com.pelrero.data.executor.RepositoryExecutor;
import com.pelrero.data.executor.StorageExecutor;
import com.pelrero.data.orm.OpenDatabaseHelper;
import com.pelrero.data.product.ProductRepository;
import com.pelrero.data.product.ProductService;
import com.pelrero.data.user.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideProductRepositoryFactory implements Factory<ProductRepository> {
  private final ApplicationModule module;
  /**
   * The dependencies are held as providers rather than values, so building this factory creates
   * none of them; their get() runs only inside this class's get().
   */
  private final Provider<OpenDatabaseHelper> openDatabaseHelperProvider;
  private final Provider<ProductService> productServiceProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<RepositoryExecutor> repositoryExecutorProvider;
  private final Provider<StorageExecutor> storageExecutorProvider;

  public ApplicationModule_ProvideProductRepositoryFactory(ApplicationModule module, Provider<OpenDatabaseHelper> openDatabaseHelperProvider, Provider<ProductService> productServiceProvider, Provider<UserRepository> userRepositoryProvider, Provider<RepositoryExecutor> repositoryExecutorProvider, Provider<StorageExecutor> storageExecutorProvider) {
    this.module = module;
    this.openDatabaseHelperProvider = openDatabaseHelperProvider;
    this.productServiceProvider = productServiceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.repositoryExecutorProvider = repositoryExecutorProvider;
    this.storageExecutorProvider = storageExecutorProvider;
  }

  @Override
  public ProductRepository get() {  
    // Providers are resolved left to right in the module method's parameter order, so if, say, the
    // user repository provider throws, the two executor providers are never asked and the module
    // method never runs.
    return Preconditions.checkNotNull(
        module.provideProductRepository(openDatabaseHelperProvider.get(), productServiceProvider.get(), userRepositoryProvider.get(), repositoryExecutorProvider.get(), storageExecutorProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut equal to calling the constructor with the same arguments, typed as the Factory
   * interface.
   */
  public static Factory<ProductRepository> create(ApplicationModule module, Provider<OpenDatabaseHelper> openDatabaseHelperProvider, Provider<ProductService> productServiceProvider, Provider<UserRepository> userRepositoryProvider, Provider<RepositoryExecutor> repositoryExecutorProvider, Provider<StorageExecutor> storageExecutorProvider) {  
    return new ApplicationModule_ProvideProductRepositoryFactory(module, openDatabaseHelperProvider, productServiceProvider, userRepositoryProvider, repositoryExecutorProvider, storageExecutorProvider);
  }
}
