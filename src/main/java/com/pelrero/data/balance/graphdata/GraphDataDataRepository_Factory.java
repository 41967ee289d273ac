/*
 * Dagger factory that builds GraphDataDataRepository instances. It holds one Provider for each
 * constructor argument and a MembersInjector. Nothing is resolved when the factory is built. Each
 * get call asks every provider for a value, builds the repository, then runs member injection on
 * it before returning it.
 */
package com.pelrero.data.balance.graphdata;

import com.pelrero.data.executor.RepositoryExecutor;
import com.pelrero.data.executor.StorageExecutor;
import com.pelrero.data.orm.OpenDatabaseHelper;
import com.pelrero.data.usageinfo.UsageInfoService;
import com.pelrero.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GraphDataDataRepository_Factory implements Factory<GraphDataDataRepository> {
  private final MembersInjector<GraphDataDataRepository> graphDataDataRepositoryMembersInjector;

  private final Provider<OpenDatabaseHelper> openDatabaseHelperProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UsageInfoService> usageInfoServiceProvider;

  private final Provider<RepositoryExecutor> repositoryExecutorProvider;

  private final Provider<StorageExecutor> storageExecutorProvider;

  /**
   * Only stores the providers; the dependencies are not created until get is called.
   */
  public GraphDataDataRepository_Factory(
      MembersInjector<GraphDataDataRepository> graphDataDataRepositoryMembersInjector,
      Provider<OpenDatabaseHelper> openDatabaseHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UsageInfoService> usageInfoServiceProvider,
      Provider<RepositoryExecutor> repositoryExecutorProvider,
      Provider<StorageExecutor> storageExecutorProvider) {
    this.graphDataDataRepositoryMembersInjector = graphDataDataRepositoryMembersInjector;
    this.openDatabaseHelperProvider = openDatabaseHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.usageInfoServiceProvider = usageInfoServiceProvider;
    this.repositoryExecutorProvider = repositoryExecutorProvider;
    this.storageExecutorProvider = storageExecutorProvider;
  }

  /**
   * Each call builds a new repository and calls every provider once, in constructor parameter
   * order. MembersInjectors.injectMembers runs the injector on that instance and returns it.
   */
  @Override
  public GraphDataDataRepository get() {
    return MembersInjectors.injectMembers(
        graphDataDataRepositoryMembersInjector,
        new GraphDataDataRepository(
            openDatabaseHelperProvider.get(),
            userRepositoryProvider.get(),
            usageInfoServiceProvider.get(),
            repositoryExecutorProvider.get(),
            storageExecutorProvider.get()));
  }

  /**
   * Static entry point for wiring code. It only wraps the given providers in a new factory.
   */
  public static Factory<GraphDataDataRepository> create(
      MembersInjector<GraphDataDataRepository> graphDataDataRepositoryMembersInjector,
      Provider<OpenDatabaseHelper> openDatabaseHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UsageInfoService> usageInfoServiceProvider,
      Provider<RepositoryExecutor> repositoryExecutorProvider,
      Provider<StorageExecutor> storageExecutorProvider) {
    return new GraphDataDataRepository_Factory(
        graphDataDataRepositoryMembersInjector,
        openDatabaseHelperProvider,
        userRepositoryProvider,
        usageInfoServiceProvider,
        repositoryExecutorProvider,
        storageExecutorProvider);
  }
}
