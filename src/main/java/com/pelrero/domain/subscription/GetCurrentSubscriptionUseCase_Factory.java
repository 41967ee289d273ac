/*
 * Produces GetCurrentSubscriptionUseCase objects for Dagger. It holds providers for the executor,
 * the post-execution thread and the CurrentSubscriptionSubjectDelegate, plus a MembersInjector.
 * get() builds a new use case from those values and then injects its members. Use cases built here
 * observe the same current subscription only if the delegate provider returns a shared instance,
 * so that provider's scoping decides whether emitted ids reach them.
 */
package com.pelrero.domain.subscription;

import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetCurrentSubscriptionUseCase_Factory implements Factory<GetCurrentSubscriptionUseCase> {
  /**
   * Completes injection on the new use case once its constructor has returned.
   */
  private final MembersInjector<GetCurrentSubscriptionUseCase> getCurrentSubscriptionUseCaseMembersInjector;

  private final Provider<UseCaseExecutor> useCaseExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Asked again on every get(), so the identity of the delegate passed to each use case follows
   * this provider's scope.
   */
  private final Provider<CurrentSubscriptionSubjectDelegate> currentSubscriptionSubjectDelegateProvider;

  public GetCurrentSubscriptionUseCase_Factory(
      MembersInjector<GetCurrentSubscriptionUseCase> getCurrentSubscriptionUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CurrentSubscriptionSubjectDelegate> currentSubscriptionSubjectDelegateProvider) {
    this.getCurrentSubscriptionUseCaseMembersInjector = getCurrentSubscriptionUseCaseMembersInjector;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.currentSubscriptionSubjectDelegateProvider = currentSubscriptionSubjectDelegateProvider;
  }

  @Override
  public GetCurrentSubscriptionUseCase get() {
    // The providers are queried in constructor order, and injectMembers returns the instance it
    // has populated.
    return MembersInjectors.injectMembers(
        getCurrentSubscriptionUseCaseMembersInjector,
        new GetCurrentSubscriptionUseCase(
            useCaseExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            currentSubscriptionSubjectDelegateProvider.get()));
  }

  /**
   * Static alternative to the constructor, returning the Factory interface.
   */
  public static Factory<GetCurrentSubscriptionUseCase> create(
      MembersInjector<GetCurrentSubscriptionUseCase> getCurrentSubscriptionUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CurrentSubscriptionSubjectDelegate> currentSubscriptionSubjectDelegateProvider) {
    return new GetCurrentSubscriptionUseCase_Factory(
        getCurrentSubscriptionUseCaseMembersInjector,
        useCaseExecutorProvider,
        postExecutionThreadProvider,
        currentSubscriptionSubjectDelegateProvider);
  }
}
