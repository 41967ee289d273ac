/*
 * Dagger factory for BasicAuthUseCase. It keeps one provider for each constructor argument, plus a
 * members injector. Each get() call asks all five providers for a value, builds a new use case
 * from them in constructor order, and runs member injection on it before returning it. create()
 * only wraps the constructor.
 */
package com.pelrero.domain.authentication.basic;

import com.pelrero.data.authentication.AuthenticationService;
import com.pelrero.data.subscription.SubscriptionRepository;
import com.pelrero.data.user.UserRepository;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BasicAuthUseCase_Factory implements Factory<BasicAuthUseCase> {
  /**
   * Applied in get() to the newly constructed instance, through MembersInjectors.
   */
  private final MembersInjector<BasicAuthUseCase> basicAuthUseCaseMembersInjector;

  private final Provider<AuthenticationService> authenticationServiceProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  private final Provider<UseCaseExecutor> useCaseExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Only stores the providers; none is called until get(), so dependencies are resolved each time
   * an instance is requested.
   */
  public BasicAuthUseCase_Factory(
      MembersInjector<BasicAuthUseCase> basicAuthUseCaseMembersInjector,
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.basicAuthUseCaseMembersInjector = basicAuthUseCaseMembersInjector;
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public BasicAuthUseCase get() {
    // The argument order must match the BasicAuthUseCase constructor: authentication service, user
    // repository, subscription repository, executor, then post-execution thread.
    return MembersInjectors.injectMembers(
        basicAuthUseCaseMembersInjector,
        new BasicAuthUseCase(
            authenticationServiceProvider.get(),
            userRepositoryProvider.get(),
            subscriptionRepositoryProvider.get(),
            useCaseExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Static entry point used in place of the constructor; it adds no checks of its own.
   */
  public static Factory<BasicAuthUseCase> create(
      MembersInjector<BasicAuthUseCase> basicAuthUseCaseMembersInjector,
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new BasicAuthUseCase_Factory(
        basicAuthUseCaseMembersInjector,
        authenticationServiceProvider,
        userRepositoryProvider,
        subscriptionRepositoryProvider,
        useCaseExecutorProvider,
        postExecutionThreadProvider);
  }
}
