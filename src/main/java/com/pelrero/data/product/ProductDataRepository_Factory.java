/*
 * Supplies ProductDataRepository instances for dependency injection. It keeps one Provider per
 * constructor argument plus a MembersInjector. Each get call builds a new repository from the
 * providers' current values and then injects its members; create is a static shorthand for the
 * constructor.
 */
package com.pelrero.data.product;

import com.pelrero.data.executor.RepositoryExecutor;
import com.pelrero.data.executor.StorageExecutor;
import com.pelrero.data.orm.OpenDatabaseHelper;
import com.pelrero.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ProductDataRepository_Factory implements Factory<ProductDataRepository> {
  /**
   * Applied to each new repository after construction, for any members injected outside the
   * constructor.
   */
  private final MembersInjector<ProductDataRepository> productDataRepositoryMembersInjector;
  private final Provider<OpenDatabaseHelper> openDatabaseHelperProvider;
  private final Provider<ProductService> productServiceProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<RepositoryExecutor> repositoryExecutorProvider;
  private final Provider<StorageExecutor> storageExecutorProvider;

  public ProductDataRepository_Factory(
      MembersInjector<ProductDataRepository> productDataRepositoryMembersInjector,
      Provider<OpenDatabaseHelper> openDatabaseHelperProvider,
      Provider<ProductService> productServiceProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<RepositoryExecutor> repositoryExecutorProvider,
      Provider<StorageExecutor> storageExecutorProvider) {
    this.productDataRepositoryMembersInjector = productDataRepositoryMembersInjector;
    this.openDatabaseHelperProvider = openDatabaseHelperProvider;
    this.productServiceProvider = productServiceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.repositoryExecutorProvider = repositoryExecutorProvider;
    this.storageExecutorProvider = storageExecutorProvider;
  }

  @Override
  public ProductDataRepository get() {
    // Every provider is queried on each call, so whether instances are shared depends on the
    // providers' scoping. injectMembers returns the same instance it was given.
    return MembersInjectors.injectMembers(
        productDataRepositoryMembersInjector,
        new ProductDataRepository(
            openDatabaseHelperProvider.get(),
            productServiceProvider.get(),
            userRepositoryProvider.get(),
            repositoryExecutorProvider.get(),
            storageExecutorProvider.get()));
  }

  /**
   * The arguments follow the constructor's order, which get repeats when building the repository.
   */
  public static Factory<ProductDataRepository> create(
      MembersInjector<ProductDataRepository> productDataRepositoryMembersInjector,
      Provider<OpenDatabaseHelper> openDatabaseHelperProvider,
      Provider<ProductService> productServiceProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<RepositoryExecutor> repositoryExecutorProvider,
      Provider<StorageExecutor> storageExecutorProvider) {
    return new ProductDataRepository_Factory(
        productDataRepositoryMembersInjector,
        openDatabaseHelperProvider,
        productServiceProvider,
        userRepositoryProvider,
        repositoryExecutorProvider,
        storageExecutorProvider);
  }
}
