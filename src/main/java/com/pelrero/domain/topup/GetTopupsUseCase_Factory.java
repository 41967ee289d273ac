/*
 * Gives Dagger new GetTopupsUseCase instances. Each get() call draws one value from each of its
 * four providers, builds the use case with them and runs the members injector on it before
 * returning it. The factory holds only providers and never the use case itself, so repeated get()
 * calls never share an instance.
 */
package com.pelrero.domain.topup;

import com.pelrero.data.product.ProductRepository;
import com.pelrero.data.subscription.SubscriptionRepository;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetTopupsUseCase_Factory implements Factory<GetTopupsUseCase> {
  private final MembersInjector<GetTopupsUseCase> getTopupsUseCaseMembersInjector;

  private final Provider<UseCaseExecutor> useCaseExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  public GetTopupsUseCase_Factory(
      MembersInjector<GetTopupsUseCase> getTopupsUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider) {
    this.getTopupsUseCaseMembersInjector = getTopupsUseCaseMembersInjector;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public GetTopupsUseCase get() {
    // The constructor takes the subscription repository before the product repository, and the
    // provider values follow that order; the injector then works on the built object and returns
    // it.
    return MembersInjectors.injectMembers(
        getTopupsUseCaseMembersInjector,
        new GetTopupsUseCase(
            useCaseExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            subscriptionRepositoryProvider.get(),
            productRepositoryProvider.get()));
  }

  /**
   * Static counterpart of the constructor that takes the same five arguments in the same order and
   * returns the factory typed as Factory.
   */
  public static Factory<GetTopupsUseCase> create(
      MembersInjector<GetTopupsUseCase> getTopupsUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider) {
    return new GetTopupsUseCase_Factory(getTopupsUseCaseMembersInjector, useCaseExecutorProvider, postExecutionThreadProvider, subscriptionRepositoryProvider, productRepositoryProvider);
  }
}
