/*
 * Wires GetBasicUsernameForSubscriptionUseCase into Dagger. The constructor captures providers for
 * the executor, the post-execution thread and the SubscriptionRepository, plus a MembersInjector
 * for injection after construction. Each get() builds a new use case from fresh provider values
 * and then injects its members. The class keeps no state beyond these four references. Whether
 * calls share the repository or the executor depends on how those providers are scoped.
 */
package com.pelrero.domain.subscription;

import com.pelrero.data.subscription.SubscriptionRepository;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetBasicUsernameForSubscriptionUseCase_Factory implements Factory<GetBasicUsernameForSubscriptionUseCase> {
  /**
   * Used by get() after the constructor has run, so that field or method injection sees a fully
   * built object.
   */
  private final MembersInjector<GetBasicUsernameForSubscriptionUseCase> getBasicUsernameForSubscriptionUseCaseMembersInjector;

  private final Provider<UseCaseExecutor> useCaseExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  public GetBasicUsernameForSubscriptionUseCase_Factory(
      MembersInjector<GetBasicUsernameForSubscriptionUseCase> getBasicUsernameForSubscriptionUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider) {
    this.getBasicUsernameForSubscriptionUseCaseMembersInjector = getBasicUsernameForSubscriptionUseCaseMembersInjector;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
  }

  @Override
  public GetBasicUsernameForSubscriptionUseCase get() {
    // Executor, thread and repository are pulled in the order the constructor declares them. The
    // object returned is the one that was just constructed and injected.
    return MembersInjectors.injectMembers(
        getBasicUsernameForSubscriptionUseCaseMembersInjector,
        new GetBasicUsernameForSubscriptionUseCase(
            useCaseExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            subscriptionRepositoryProvider.get()));
  }

  /**
   * Does the same as the constructor but exposes only the Factory type to callers.
   */
  public static Factory<GetBasicUsernameForSubscriptionUseCase> create(
      MembersInjector<GetBasicUsernameForSubscriptionUseCase> getBasicUsernameForSubscriptionUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider) {
    return new GetBasicUsernameForSubscriptionUseCase_Factory(
        getBasicUsernameForSubscriptionUseCaseMembersInjector,
        useCaseExecutorProvider,
        postExecutionThreadProvider,
        subscriptionRepositoryProvider);
  }
}
