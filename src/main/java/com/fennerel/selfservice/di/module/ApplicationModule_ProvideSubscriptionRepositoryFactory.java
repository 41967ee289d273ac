/*
 * Supplies a SubscriptionRepository by pulling five collaborators (database helper, subscription
 * service, user repository, repository executor and storage executor) from their providers and
 * passing them to the module's provideSubscriptionRepository. Construction only stores the module
 * and the providers; the dependencies are resolved inside get(). Because nothing is cached here,
 * each get() resolves them again and calls the module anew.
 */
package com.fennerel.selfservice.di.module;

import com.pelrero.data.executor.RepositoryExecutor;
import com.pelrero.data.executor.StorageExecutor;
import com.pelrero.data.orm.OpenDatabaseHelper;
import com.pelrero.data.subscription.SubscriptionRepository;
import com.pelrero.data.subscription.SubscriptionService;
import com.pelrero.data.user.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSubscriptionRepositoryFactory implements Factory<SubscriptionRepository> {
  private final ApplicationModule module;
  /**
   * Held as providers rather than values, so creating this factory builds none of the
   * dependencies.
   */
  private final Provider<OpenDatabaseHelper> openDatabaseHelperProvider;
  private final Provider<SubscriptionService> subscriptionServiceProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<RepositoryExecutor> repositoryExecutorProvider;
  private final Provider<StorageExecutor> storageExecutorProvider;

  public ApplicationModule_ProvideSubscriptionRepositoryFactory(ApplicationModule module, Provider<OpenDatabaseHelper> openDatabaseHelperProvider, Provider<SubscriptionService> subscriptionServiceProvider, Provider<UserRepository> userRepositoryProvider, Provider<RepositoryExecutor> repositoryExecutorProvider, Provider<StorageExecutor> storageExecutorProvider) {
    this.module = module;
    this.openDatabaseHelperProvider = openDatabaseHelperProvider;
    this.subscriptionServiceProvider = subscriptionServiceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.repositoryExecutorProvider = repositoryExecutorProvider;
    this.storageExecutorProvider = storageExecutorProvider;
  }

  @Override
  public SubscriptionRepository get() {  
    // Providers are resolved in the module method's parameter order, so a failure in, for example,
    // the subscription service provider stops the rest and the module method never runs; a null
    // result is turned into a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideSubscriptionRepository(openDatabaseHelperProvider.get(), subscriptionServiceProvider.get(), userRepositoryProvider.get(), repositoryExecutorProvider.get(), storageExecutorProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut that constructs the factory with the same arguments, typed as the Factory
   * interface.
   */
  public static Factory<SubscriptionRepository> create(ApplicationModule module, Provider<OpenDatabaseHelper> openDatabaseHelperProvider, Provider<SubscriptionService> subscriptionServiceProvider, Provider<UserRepository> userRepositoryProvider, Provider<RepositoryExecutor> repositoryExecutorProvider, Provider<StorageExecutor> storageExecutorProvider) {  
    return new ApplicationModule_ProvideSubscriptionRepositoryFactory(module, openDatabaseHelperProvider, subscriptionServiceProvider, userRepositoryProvider, repositoryExecutorProvider, storageExecutorProvider);
  }
}
