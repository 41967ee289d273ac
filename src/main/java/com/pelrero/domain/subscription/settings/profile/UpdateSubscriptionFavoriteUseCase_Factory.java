package com.pelrero.domain.subscription.settings.profile;

import com.pelrero.data.subscription.SubscriptionRepository;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Supplies UpdateSubscriptionFavoriteUseCase objects for Dagger. It keeps a members injector plus
 * providers for the executor, post-execution thread and repository. get draws one value from each
 * provider, passes them to the protected constructor, which is reachable because the factory
 * shares the package, then injects members. create wraps the constructor.
 */
public final class UpdateSubscriptionFavoriteUseCase_Factory implements Factory<UpdateSubscriptionFavoriteUseCase> {
  /**
   * Runs after construction so that member injection sees a fully built use case.
   */
  private final MembersInjector<UpdateSubscriptionFavoriteUseCase>
      updateSubscriptionFavoriteUseCaseMembersInjector;

  private final Provider<UseCaseExecutor> useCaseExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * This repository is used both to clear earlier favorites and to save the target subscription,
   * so both steps go through the same repository object.
   */
  private final Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  public UpdateSubscriptionFavoriteUseCase_Factory(
      MembersInjector<UpdateSubscriptionFavoriteUseCase>
          updateSubscriptionFavoriteUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider) {
    this.updateSubscriptionFavoriteUseCaseMembersInjector =
        updateSubscriptionFavoriteUseCaseMembersInjector;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
  }

  @Override
  public UpdateSubscriptionFavoriteUseCase get() {
    // Builds a new use case on every call; the provider values are taken in the constructor's
    // argument order.
    return MembersInjectors.injectMembers(
        updateSubscriptionFavoriteUseCaseMembersInjector,
        new UpdateSubscriptionFavoriteUseCase(
            useCaseExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            subscriptionRepositoryProvider.get()));
  }

  /**
   * Static entry point that takes the same four arguments as the constructor and returns the
   * factory as a Factory.
   */
  public static Factory<UpdateSubscriptionFavoriteUseCase> create(
      MembersInjector<UpdateSubscriptionFavoriteUseCase>
          updateSubscriptionFavoriteUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider) {
    return new UpdateSubscriptionFavoriteUseCase_Factory(
        updateSubscriptionFavoriteUseCaseMembersInjector,
        useCaseExecutorProvider,
        postExecutionThreadProvider,
        subscriptionRepositoryProvider);
  }
}
