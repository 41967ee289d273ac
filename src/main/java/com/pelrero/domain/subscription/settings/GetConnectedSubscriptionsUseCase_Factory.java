/*
 * Creates GetConnectedSubscriptionsUseCase instances for dagger. Each get() pulls one value from
 * each of the four constructor providers and builds a new use case with them. It then hands that
 * instance to a MembersInjector and returns what injectMembers gives back. Any injection on fields
 * or methods therefore happens after the constructor has run, and the same providers are reused
 * for every instance the factory makes.
 */
package com.pelrero.domain.subscription.settings;

import com.pelrero.data.user.UserRepository;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;
import com.pelrero.domain.subscription.SubscriptionHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetConnectedSubscriptionsUseCase_Factory implements Factory<GetConnectedSubscriptionsUseCase> {
  /**
   * Applies member injection to each newly built use case; it is the only dependency here that is
   * not passed to the constructor.
   */
  private final MembersInjector<GetConnectedSubscriptionsUseCase> getConnectedSubscriptionsUseCaseMembersInjector;

  /**
   * One provider per constructor parameter, in the same order as the constructor: executor,
   * post-execution thread, user repository, subscription helper.
   */
  private final Provider<UseCaseExecutor> useCaseExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SubscriptionHelper> subscriptionHelperProvider;

  public GetConnectedSubscriptionsUseCase_Factory(
      MembersInjector<GetConnectedSubscriptionsUseCase> getConnectedSubscriptionsUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SubscriptionHelper> subscriptionHelperProvider) {  
    this.getConnectedSubscriptionsUseCaseMembersInjector = getConnectedSubscriptionsUseCaseMembersInjector;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.subscriptionHelperProvider = subscriptionHelperProvider;
  }

  @Override
  public GetConnectedSubscriptionsUseCase get() {  
    // The order matters: the use case is constructed first, so its constructor-set fields exist
    // before the injector touches its other members.
    return MembersInjectors.injectMembers(
        getConnectedSubscriptionsUseCaseMembersInjector, new GetConnectedSubscriptionsUseCase(useCaseExecutorProvider.get(), postExecutionThreadProvider.get(), userRepositoryProvider.get(), subscriptionHelperProvider.get()));
  }

  /**
   * Static entry point that only stores the injector and the providers; nothing is resolved until
   * get().
   */
  public static Factory<GetConnectedSubscriptionsUseCase> create(
      MembersInjector<GetConnectedSubscriptionsUseCase> getConnectedSubscriptionsUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SubscriptionHelper> subscriptionHelperProvider) {  
    return new GetConnectedSubscriptionsUseCase_Factory(
        getConnectedSubscriptionsUseCaseMembersInjector, useCaseExecutorProvider, postExecutionThreadProvider, userRepositoryProvider, subscriptionHelperProvider);
  }
}
