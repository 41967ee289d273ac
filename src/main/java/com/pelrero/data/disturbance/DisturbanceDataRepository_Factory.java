/*
 * Supplies DisturbanceDataRepository instances for Dagger. Each get call pulls every dependency
 * from its Provider at that moment, constructs a new repository, then passes it to the members
 * injector for field or method injection. Nothing is cached here, so every get returns a fresh
 * object unless the factory is wrapped by something that caches. create is a static shortcut to
 * the constructor.
 */
package com.pelrero.data.disturbance;

import com.pelrero.data.executor.RepositoryExecutor;
import com.pelrero.data.executor.StorageExecutor;
import com.pelrero.data.orm.OpenDatabaseHelper;
import com.pelrero.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DisturbanceDataRepository_Factory
    implements Factory<DisturbanceDataRepository> {
  /**
   * Applied in get to the finished object, after its constructor has run.
   */
  private final MembersInjector<DisturbanceDataRepository> disturbanceDataRepositoryMembersInjector;

  private final Provider<OpenDatabaseHelper> openDatabaseHelperProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DisturbanceService> disturbanceServiceProvider;

  private final Provider<RepositoryExecutor> repositoryExecutorProvider;

  private final Provider<StorageExecutor> storageExecutorProvider;

  /**
   * Stores the providers only; no dependency is resolved until get is called.
   */
  public DisturbanceDataRepository_Factory(
      MembersInjector<DisturbanceDataRepository> disturbanceDataRepositoryMembersInjector,
      Provider<OpenDatabaseHelper> openDatabaseHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DisturbanceService> disturbanceServiceProvider,
      Provider<RepositoryExecutor> repositoryExecutorProvider,
      Provider<StorageExecutor> storageExecutorProvider) {
    this.disturbanceDataRepositoryMembersInjector = disturbanceDataRepositoryMembersInjector;
    this.openDatabaseHelperProvider = openDatabaseHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.disturbanceServiceProvider = disturbanceServiceProvider;
    this.repositoryExecutorProvider = repositoryExecutorProvider;
    this.storageExecutorProvider = storageExecutorProvider;
  }

  @Override
  public DisturbanceDataRepository get() {
    // Provider arguments are evaluated in constructor-parameter order, and a provider that throws
    // stops construction before the injector runs.
    return MembersInjectors.injectMembers(
        disturbanceDataRepositoryMembersInjector,
        new DisturbanceDataRepository(
            openDatabaseHelperProvider.get(),
            userRepositoryProvider.get(),
            disturbanceServiceProvider.get(),
            repositoryExecutorProvider.get(),
            storageExecutorProvider.get()));
  }

  /**
   * Same result as calling the constructor with these arguments.
   */
  public static Factory<DisturbanceDataRepository> create(
      MembersInjector<DisturbanceDataRepository> disturbanceDataRepositoryMembersInjector,
      Provider<OpenDatabaseHelper> openDatabaseHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DisturbanceService> disturbanceServiceProvider,
      Provider<RepositoryExecutor> repositoryExecutorProvider,
      Provider<StorageExecutor> storageExecutorProvider) {
    return new DisturbanceDataRepository_Factory(
        disturbanceDataRepositoryMembersInjector,
        openDatabaseHelperProvider,
        userRepositoryProvider,
        disturbanceServiceProvider,
        repositoryExecutorProvider,
        storageExecutorProvider);
  }
}
