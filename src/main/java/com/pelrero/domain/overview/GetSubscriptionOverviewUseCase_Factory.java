/*
 * Builds GetSubscriptionOverviewUseCase instances for dependency injection. It keeps a members
 * injector plus one Provider for each of the seven constructor arguments. Each get() call requests
 * every dependency from its provider, constructs a new use case, and runs member injection on it
 * before returning. No instance is cached here, so sharing depends only on what the providers
 * themselves return. The static create method takes the same arguments in the same order as the
 * constructor, which must match the use case's parameter order when either one changes.
 */
package com.pelrero.domain.overview;

import com.pelrero.data.balance.BalanceRepository;
import com.pelrero.data.product.ProductRepository;
import com.pelrero.data.subscription.SubscriptionRepository;
import com.pelrero.domain.balance.BalanceHelper;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;
import com.pelrero.domain.subscription.SubscriptionHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetSubscriptionOverviewUseCase_Factory implements Factory<GetSubscriptionOverviewUseCase> {
  /**
   * Run on each newly constructed use case, so injection after construction sees a fully
   * initialised object.
   */
  private final MembersInjector<GetSubscriptionOverviewUseCase> getSubscriptionOverviewUseCaseMembersInjector;
  private final Provider<UseCaseExecutor> useCaseExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<SubscriptionRepository> subscriptionRepositoryProvider;
  private final Provider<BalanceRepository> balanceRepositoryProvider;
  private final Provider<ProductRepository> productRepositoryProvider;
  private final Provider<SubscriptionHelper> subscriptionHelperProvider;
  private final Provider<BalanceHelper> balanceHelperProvider;

  /**
   * Stores the providers without calling them. Dependencies are resolved only inside get().
   */
  public GetSubscriptionOverviewUseCase_Factory(MembersInjector<GetSubscriptionOverviewUseCase> getSubscriptionOverviewUseCaseMembersInjector, Provider<UseCaseExecutor> useCaseExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<SubscriptionRepository> subscriptionRepositoryProvider, Provider<BalanceRepository> balanceRepositoryProvider, Provider<ProductRepository> productRepositoryProvider, Provider<SubscriptionHelper> subscriptionHelperProvider, Provider<BalanceHelper> balanceHelperProvider) {  
    this.getSubscriptionOverviewUseCaseMembersInjector = getSubscriptionOverviewUseCaseMembersInjector;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.balanceRepositoryProvider = balanceRepositoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.subscriptionHelperProvider = subscriptionHelperProvider;
    this.balanceHelperProvider = balanceHelperProvider;
  }

  /**
   * The provider order here must match the use case constructor. A swap between two providers of
   * compatible types would compile but wire the wrong dependency. injectMembers returns the same
   * instance it was given.
   */
  @Override
  public GetSubscriptionOverviewUseCase get() {
    return MembersInjectors.injectMembers(
        getSubscriptionOverviewUseCaseMembersInjector, new GetSubscriptionOverviewUseCase(useCaseExecutorProvider.get(), postExecutionThreadProvider.get(), subscriptionRepositoryProvider.get(), balanceRepositoryProvider.get(), productRepositoryProvider.get(), subscriptionHelperProvider.get(), balanceHelperProvider.get()));
  }

  /**
   * Static alternative to the constructor that exposes the result as the Factory interface.
   */
  public static Factory<GetSubscriptionOverviewUseCase> create(MembersInjector<GetSubscriptionOverviewUseCase> getSubscriptionOverviewUseCaseMembersInjector, Provider<UseCaseExecutor> useCaseExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<SubscriptionRepository> subscriptionRepositoryProvider, Provider<BalanceRepository> balanceRepositoryProvider, Provider<ProductRepository> productRepositoryProvider, Provider<SubscriptionHelper> subscriptionHelperProvider, Provider<BalanceHelper> balanceHelperProvider) {  
      return new GetSubscriptionOverviewUseCase_Factory(getSubscriptionOverviewUseCaseMembersInjector, useCaseExecutorProvider, postExecutionThreadProvider, subscriptionRepositoryProvider, balanceRepositoryProvider, productRepositoryProvider, subscriptionHelperProvider, balanceHelperProvider);
  }
}
