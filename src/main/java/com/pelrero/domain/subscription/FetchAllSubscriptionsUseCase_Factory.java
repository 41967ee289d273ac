/*
 * Builds FetchAllSubscriptionsUseCase objects for Dagger. It stores a provider for the executor,
 * the post-execution thread and the SubscriptionRepository, along with a MembersInjector. Each
 * get() asks every provider for a value, passes the values to the @Inject constructor, and then
 * injects members into the new object. A new use case is created on every call. The repository and
 * executor are shared only if their providers return shared objects.
 */
package com.pelrero.domain.subscription;

import com.pelrero.data.subscription.SubscriptionRepository;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FetchAllSubscriptionsUseCase_Factory implements Factory<FetchAllSubscriptionsUseCase> {
  /**
   * Applied to the object after it is constructed, so that any injected fields are set before the
   * caller receives it.
   */
  private final MembersInjector<FetchAllSubscriptionsUseCase> fetchAllSubscriptionsUseCaseMembersInjector;

  private final Provider<UseCaseExecutor> useCaseExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  public FetchAllSubscriptionsUseCase_Factory(
      MembersInjector<FetchAllSubscriptionsUseCase> fetchAllSubscriptionsUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider) {
    this.fetchAllSubscriptionsUseCaseMembersInjector = fetchAllSubscriptionsUseCaseMembersInjector;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
  }

  @Override
  public FetchAllSubscriptionsUseCase get() {
    // The values are read in constructor order: executor, thread, repository. injectMembers then
    // returns the same instance it has just populated.
    return MembersInjectors.injectMembers(
        fetchAllSubscriptionsUseCaseMembersInjector,
        new FetchAllSubscriptionsUseCase(
            useCaseExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            subscriptionRepositoryProvider.get()));
  }

  /**
   * Equivalent to the public constructor. The result is typed as Factory, so callers need only the
   * interface.
   */
  public static Factory<FetchAllSubscriptionsUseCase> create(
      MembersInjector<FetchAllSubscriptionsUseCase> fetchAllSubscriptionsUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider) {
    return new FetchAllSubscriptionsUseCase_Factory(
        fetchAllSubscriptionsUseCaseMembersInjector,
        useCaseExecutorProvider,
        postExecutionThreadProvider,
        subscriptionRepositoryProvider);
  }
}
