/*
 * Creates GetSubscriptionSettingsUseCase instances for dagger. Five providers supply the
 * constructor arguments: executor, post-execution thread, subscription repository, product
 * repository and subscription helper. Each get() pulls a fresh value from every one of them and
 * builds a new use case. The result then goes through a MembersInjector before it is returned. The
 * factory holds no other state, so repeated calls differ only in what the providers return.
 */
package com.pelrero.domain.subscription.settings;

import com.pelrero.data.product.ProductRepository;
import com.pelrero.data.subscription.SubscriptionRepository;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;
import com.pelrero.domain.subscription.SubscriptionHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetSubscriptionSettingsUseCase_Factory implements Factory<GetSubscriptionSettingsUseCase> {
  /**
   * Applies member injection after construction; it is the only dependency not fed to the
   * constructor.
   */
  private final MembersInjector<GetSubscriptionSettingsUseCase> getSubscriptionSettingsUseCaseMembersInjector;

  private final Provider<UseCaseExecutor> useCaseExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<SubscriptionHelper> subscriptionHelperProvider;

  /**
   * Stores the injector and the five providers unchanged; the order of parameters here must match
   * the order used when the factory is assembled.
   */
  public GetSubscriptionSettingsUseCase_Factory(
      MembersInjector<GetSubscriptionSettingsUseCase> getSubscriptionSettingsUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<SubscriptionHelper> subscriptionHelperProvider) {  
    this.getSubscriptionSettingsUseCaseMembersInjector = getSubscriptionSettingsUseCaseMembersInjector;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.subscriptionHelperProvider = subscriptionHelperProvider;
  }

  @Override
  public GetSubscriptionSettingsUseCase get() {  
    // Constructs first and injects members second, so injected members can rely on the
    // constructor-set repositories and helper already being present.
    return MembersInjectors.injectMembers(
        getSubscriptionSettingsUseCaseMembersInjector, new GetSubscriptionSettingsUseCase(useCaseExecutorProvider.get(), postExecutionThreadProvider.get(), subscriptionRepositoryProvider.get(), productRepositoryProvider.get(), subscriptionHelperProvider.get()));
  }

  /**
   * Static entry point that only wraps the arguments in a factory; the use case and its
   * dependencies are not resolved until get() runs.
   */
  public static Factory<GetSubscriptionSettingsUseCase> create(
      MembersInjector<GetSubscriptionSettingsUseCase> getSubscriptionSettingsUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<SubscriptionHelper> subscriptionHelperProvider) {  
    return new GetSubscriptionSettingsUseCase_Factory(
        getSubscriptionSettingsUseCaseMembersInjector, useCaseExecutorProvider, postExecutionThreadProvider, subscriptionRepositoryProvider, productRepositoryProvider, subscriptionHelperProvider);
  }
}
