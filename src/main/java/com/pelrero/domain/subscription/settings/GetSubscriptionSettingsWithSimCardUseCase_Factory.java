/*
 * Creates GetSubscriptionSettingsWithSimCardUseCase instances for dagger. It holds a
 * MembersInjector and four providers for the constructor: executor, post-execution thread,
 * subscription repository and product repository. Each get() pulls one value from every provider
 * and constructs a new use case. It then passes that instance through the injector and returns the
 * result. The providers are kept for the factory's lifetime and reused on every call.
 */
package com.pelrero.domain.subscription.settings;

import com.pelrero.data.product.ProductRepository;
import com.pelrero.data.subscription.SubscriptionRepository;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetSubscriptionSettingsWithSimCardUseCase_Factory implements Factory<GetSubscriptionSettingsWithSimCardUseCase> {
  /**
   * Runs member injection on each new instance after the constructor; this is the one dependency
   * not passed as a constructor argument.
   */
  private final MembersInjector<GetSubscriptionSettingsWithSimCardUseCase> getSubscriptionSettingsWithSimCardUseCaseMembersInjector;

  private final Provider<UseCaseExecutor> useCaseExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  public GetSubscriptionSettingsWithSimCardUseCase_Factory(
      MembersInjector<GetSubscriptionSettingsWithSimCardUseCase> getSubscriptionSettingsWithSimCardUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider) {  
    this.getSubscriptionSettingsWithSimCardUseCaseMembersInjector = getSubscriptionSettingsWithSimCardUseCaseMembersInjector;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public GetSubscriptionSettingsWithSimCardUseCase get() {  
    // Constructs before injecting members, so anything injected afterward sees the repositories
    // already assigned by the constructor.
    return MembersInjectors.injectMembers(
        getSubscriptionSettingsWithSimCardUseCaseMembersInjector, new GetSubscriptionSettingsWithSimCardUseCase(useCaseExecutorProvider.get(), postExecutionThreadProvider.get(), subscriptionRepositoryProvider.get(), productRepositoryProvider.get()));
  }

  /**
   * Static entry point that only bundles the injector and providers; no dependency is resolved
   * until get() is called.
   */
  public static Factory<GetSubscriptionSettingsWithSimCardUseCase> create(
      MembersInjector<GetSubscriptionSettingsWithSimCardUseCase> getSubscriptionSettingsWithSimCardUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider) {  
    return new GetSubscriptionSettingsWithSimCardUseCase_Factory(
        getSubscriptionSettingsWithSimCardUseCaseMembersInjector, useCaseExecutorProvider, postExecutionThreadProvider, subscriptionRepositoryProvider, productRepositoryProvider);
  }
}
