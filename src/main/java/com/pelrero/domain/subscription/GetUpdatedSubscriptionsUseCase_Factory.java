/*
 * Supplies GetUpdatedSubscriptionsUseCase objects to Dagger. The constructor stores providers for
 * the executor, the post-execution thread and the SubscriptionRepository, along with a
 * MembersInjector. get() calls the use case's protected constructor with newly provided values,
 * which is allowed because both classes share a package, and then injects members. Each call gives
 * a new use case. Sharing of the repository follows the scoping of its provider.
 */
package com.pelrero.domain.subscription;

import com.pelrero.data.subscription.SubscriptionRepository;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetUpdatedSubscriptionsUseCase_Factory implements Factory<GetUpdatedSubscriptionsUseCase> {
  /**
   * Invoked on the constructed object so that injection outside the constructor happens before it
   * is handed out.
   */
  private final MembersInjector<GetUpdatedSubscriptionsUseCase> getUpdatedSubscriptionsUseCaseMembersInjector;

  private final Provider<UseCaseExecutor> useCaseExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  public GetUpdatedSubscriptionsUseCase_Factory(
      MembersInjector<GetUpdatedSubscriptionsUseCase> getUpdatedSubscriptionsUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider) {
    this.getUpdatedSubscriptionsUseCaseMembersInjector = getUpdatedSubscriptionsUseCaseMembersInjector;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
  }

  @Override
  public GetUpdatedSubscriptionsUseCase get() {
    // Arguments follow the constructor order of executor, thread and repository. Member injection
    // runs last, on the finished instance.
    return MembersInjectors.injectMembers(
        getUpdatedSubscriptionsUseCaseMembersInjector,
        new GetUpdatedSubscriptionsUseCase(
            useCaseExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            subscriptionRepositoryProvider.get()));
  }

  /**
   * Thin static wrapper over the constructor, returning the Factory interface type.
   */
  public static Factory<GetUpdatedSubscriptionsUseCase> create(
      MembersInjector<GetUpdatedSubscriptionsUseCase> getUpdatedSubscriptionsUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider) {
    return new GetUpdatedSubscriptionsUseCase_Factory(
        getUpdatedSubscriptionsUseCaseMembersInjector,
        useCaseExecutorProvider,
        postExecutionThreadProvider,
        subscriptionRepositoryProvider);
  }
}
