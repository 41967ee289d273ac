/*
 * Dagger Factory that builds SubscriptionDataRepository objects from a provider for each
 * constructor argument, then runs member injection on each object it builds.
 */
package com.pelrero.data.subscription;

import com.pelrero.data.executor.RepositoryExecutor;
import com.pelrero.data.executor.StorageExecutor;
import com.pelrero.data.orm.OpenDatabaseHelper;
import com.pelrero.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SubscriptionDataRepository_Factory implements Factory<SubscriptionDataRepository> {
  /**
   * Applied to each instance after construction, for injectable members beyond the constructor.
   */
  private final MembersInjector<SubscriptionDataRepository> subscriptionDataRepositoryMembersInjector;

  private final Provider<OpenDatabaseHelper> openDatabaseHelperProvider;

  private final Provider<SubscriptionService> subscriptionServiceProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<RepositoryExecutor> repositoryExecutorProvider;

  private final Provider<StorageExecutor> storageExecutorProvider;

  /**
   * Only stores the providers; no dependency is requested until get() is called.
   */
  public SubscriptionDataRepository_Factory(
      MembersInjector<SubscriptionDataRepository> subscriptionDataRepositoryMembersInjector,
      Provider<OpenDatabaseHelper> openDatabaseHelperProvider,
      Provider<SubscriptionService> subscriptionServiceProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<RepositoryExecutor> repositoryExecutorProvider,
      Provider<StorageExecutor> storageExecutorProvider) {
    this.subscriptionDataRepositoryMembersInjector = subscriptionDataRepositoryMembersInjector;
    this.openDatabaseHelperProvider = openDatabaseHelperProvider;
    this.subscriptionServiceProvider = subscriptionServiceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.repositoryExecutorProvider = repositoryExecutorProvider;
    this.storageExecutorProvider = storageExecutorProvider;
  }

  @Override
  public SubscriptionDataRepository get() {
    // Each call asks every provider for a value and builds a new repository. Whether those values
    // are shared between repositories depends on how each provider is bound. injectMembers returns
    // the same instance once its members are filled.
    return MembersInjectors.injectMembers(
        subscriptionDataRepositoryMembersInjector,
        new SubscriptionDataRepository(
            openDatabaseHelperProvider.get(),
            subscriptionServiceProvider.get(),
            userRepositoryProvider.get(),
            repositoryExecutorProvider.get(),
            storageExecutorProvider.get()));
  }

  /**
   * Static entry point with the same arguments as the constructor, returned as the Factory
   * interface.
   */
  public static Factory<SubscriptionDataRepository> create(
      MembersInjector<SubscriptionDataRepository> subscriptionDataRepositoryMembersInjector,
      Provider<OpenDatabaseHelper> openDatabaseHelperProvider,
      Provider<SubscriptionService> subscriptionServiceProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<RepositoryExecutor> repositoryExecutorProvider,
      Provider<StorageExecutor> storageExecutorProvider) {
    return new SubscriptionDataRepository_Factory(
        subscriptionDataRepositoryMembersInjector,
        openDatabaseHelperProvider,
        subscriptionServiceProvider,
        userRepositoryProvider,
        repositoryExecutorProvider,
        storageExecutorProvider);
  }
}
