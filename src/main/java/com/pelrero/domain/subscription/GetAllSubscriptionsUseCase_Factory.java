/*
 * Creates GetAllSubscriptionsUseCase objects on request from Dagger. The constructor stores three
 * dependency providers and a MembersInjector. get() pulls the executor, the thread and the
 * repository, calls the use case constructor with them, and then applies member injection. Every
 * call returns a new instance. Any sharing of the dependencies comes from the scoping of the
 * providers, not from this class.
 */
package com.pelrero.domain.subscription;

import com.pelrero.data.subscription.SubscriptionRepository;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetAllSubscriptionsUseCase_Factory implements Factory<GetAllSubscriptionsUseCase> {
  /**
   * Runs once get() has built the object, covering injection points outside the constructor.
   */
  private final MembersInjector<GetAllSubscriptionsUseCase> getAllSubscriptionsUseCaseMembersInjector;

  private final Provider<UseCaseExecutor> useCaseExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  public GetAllSubscriptionsUseCase_Factory(
      MembersInjector<GetAllSubscriptionsUseCase> getAllSubscriptionsUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider) {
    this.getAllSubscriptionsUseCaseMembersInjector = getAllSubscriptionsUseCaseMembersInjector;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
  }

  @Override
  public GetAllSubscriptionsUseCase get() {
    // Providers are queried in the order the constructor declares its parameters, and members are
    // injected only after construction completes.
    return MembersInjectors.injectMembers(
        getAllSubscriptionsUseCaseMembersInjector,
        new GetAllSubscriptionsUseCase(
            useCaseExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            subscriptionRepositoryProvider.get()));
  }

  /**
   * Static shortcut around the constructor, returned as the Factory interface.
   */
  public static Factory<GetAllSubscriptionsUseCase> create(
      MembersInjector<GetAllSubscriptionsUseCase> getAllSubscriptionsUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider) {
    return new GetAllSubscriptionsUseCase_Factory(
        getAllSubscriptionsUseCaseMembersInjector,
        useCaseExecutorProvider,
        postExecutionThreadProvider,
        subscriptionRepositoryProvider);
  }
}
