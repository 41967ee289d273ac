/*
 * Supplies BankIdStatusPollingUseCase instances for Dagger. Each get call reads one value from
 * every provider, passes them to the use case constructor in its parameter order, then runs the
 * members injector on the new object. No instance is cached, so every get returns a fresh use case
 * with its own retry counter.
 */
package com.pelrero.domain.authentication.bankid;

import com.pelrero.data.authentication.AuthenticationService;
import com.pelrero.data.subscription.SubscriptionRepository;
import com.pelrero.data.user.UserRepository;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BankIdStatusPollingUseCase_Factory implements Factory<BankIdStatusPollingUseCase> {
  /**
   * Applies member injection to each instance after construction, covering anything the
   * constructor does not take.
   */
  private final MembersInjector<BankIdStatusPollingUseCase> bankIdStatusPollingUseCaseMembersInjector;

  private final Provider<AuthenticationService> authenticationServiceProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  private final Provider<UseCaseExecutor> useCaseExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Keeps the providers themselves, not their values, so each later get can obtain current ones.
   */
  public BankIdStatusPollingUseCase_Factory(
      MembersInjector<BankIdStatusPollingUseCase> bankIdStatusPollingUseCaseMembersInjector,
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.bankIdStatusPollingUseCaseMembersInjector = bankIdStatusPollingUseCaseMembersInjector;
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public BankIdStatusPollingUseCase get() {
    // Providers are called in argument order, so a provider that fails stops construction before
    // later providers are asked. injectMembers returns the same instance it was given.
    return MembersInjectors.injectMembers(
        bankIdStatusPollingUseCaseMembersInjector,
        new BankIdStatusPollingUseCase(
            authenticationServiceProvider.get(),
            userRepositoryProvider.get(),
            subscriptionRepositoryProvider.get(),
            useCaseExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Static entry point that only stores the given providers; nothing is read from them until get
   * is called.
   */
  public static Factory<BankIdStatusPollingUseCase> create(
      MembersInjector<BankIdStatusPollingUseCase> bankIdStatusPollingUseCaseMembersInjector,
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new BankIdStatusPollingUseCase_Factory(
        bankIdStatusPollingUseCaseMembersInjector,
        authenticationServiceProvider,
        userRepositoryProvider,
        subscriptionRepositoryProvider,
        useCaseExecutorProvider,
        postExecutionThreadProvider);
  }
}
