/*
 * Creates UpdateSubscriptionNicknameUseCase objects for Dagger. It holds a members injector and
 * six providers, one for each constructor argument. get reads every provider in constructor order,
 * builds the use case, then runs member injection on it. create is a static shortcut that forwards
 * its arguments to the constructor.
 */
package com.pelrero.domain.subscription.settings.profile;

import com.pelrero.data.subscription.SubscriptionRepository;
import com.pelrero.data.subscription.SubscriptionService;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;
import com.pelrero.domain.subscription.SubscriptionHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UpdateSubscriptionNicknameUseCase_Factory implements Factory<UpdateSubscriptionNicknameUseCase> {
  /**
   * Applied after the constructor so that any injectable members of the use case are set once its
   * final fields exist.
   */
  private final MembersInjector<UpdateSubscriptionNicknameUseCase>
      updateSubscriptionNicknameUseCaseMembersInjector;

  private final Provider<UseCaseExecutor> useCaseExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Supplies the repository that receives the alias update; it is read on each get.
   */
  private final Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  private final Provider<SubscriptionService> subscriptionServiceProvider;

  /**
   * Whether the use case shares a delegate with GetSubscriptionNameUpdatesUseCase depends on this
   * provider handing out the same object to both factories.
   */
  private final Provider<SubscriptionNameUpdatesSubjectDelegate>
      subscriptionNameUpdatesSubjectDelegateProvider;

  private final Provider<SubscriptionHelper> subscriptionHelperProvider;

  /**
   * Stores the injector and the six providers unchanged; nothing is resolved until get is called.
   */
  public UpdateSubscriptionNicknameUseCase_Factory(
      MembersInjector<UpdateSubscriptionNicknameUseCase>
          updateSubscriptionNicknameUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<SubscriptionService> subscriptionServiceProvider,
      Provider<SubscriptionNameUpdatesSubjectDelegate> subscriptionNameUpdatesSubjectDelegateProvider,
      Provider<SubscriptionHelper> subscriptionHelperProvider) {
    this.updateSubscriptionNicknameUseCaseMembersInjector =
        updateSubscriptionNicknameUseCaseMembersInjector;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.subscriptionServiceProvider = subscriptionServiceProvider;
    this.subscriptionNameUpdatesSubjectDelegateProvider =
        subscriptionNameUpdatesSubjectDelegateProvider;
    this.subscriptionHelperProvider = subscriptionHelperProvider;
  }

  @Override
  public UpdateSubscriptionNicknameUseCase get() {
    // Every call yields a new use case. Each provider is asked once per call, so a provider that
    // creates new objects gives every use case its own executor, repository, service, delegate and
    // helper.
    return MembersInjectors.injectMembers(
        updateSubscriptionNicknameUseCaseMembersInjector,
        new UpdateSubscriptionNicknameUseCase(
            useCaseExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            subscriptionRepositoryProvider.get(),
            subscriptionServiceProvider.get(),
            subscriptionNameUpdatesSubjectDelegateProvider.get(),
            subscriptionHelperProvider.get()));
  }

  /**
   * Takes the same seven arguments as the constructor, in the same order, and returns the factory
   * typed as Factory.
   */
  public static Factory<UpdateSubscriptionNicknameUseCase> create(
      MembersInjector<UpdateSubscriptionNicknameUseCase>
          updateSubscriptionNicknameUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<SubscriptionService> subscriptionServiceProvider,
      Provider<SubscriptionNameUpdatesSubjectDelegate> subscriptionNameUpdatesSubjectDelegateProvider,
      Provider<SubscriptionHelper> subscriptionHelperProvider) {
    // The arguments are passed through in the order received; swapping two providers of different
    // types would not compile.
    return new UpdateSubscriptionNicknameUseCase_Factory(
        updateSubscriptionNicknameUseCaseMembersInjector,
        useCaseExecutorProvider,
        postExecutionThreadProvider,
        subscriptionRepositoryProvider,
        subscriptionServiceProvider,
        subscriptionNameUpdatesSubjectDelegateProvider,
        subscriptionHelperProvider);
  }
}
