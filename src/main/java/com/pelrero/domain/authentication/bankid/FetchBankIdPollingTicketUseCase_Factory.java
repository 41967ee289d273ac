/*
 * Supplies FetchBankIdPollingTicketUseCase instances for Dagger. get reads the authentication
 * service, executor and post-execution thread from their providers, builds a new use case, then
 * applies member injection before returning it. Nothing is cached, so each get call yields a
 * separate instance.
 */
package com.pelrero.domain.authentication.bankid;

import com.pelrero.data.authentication.AuthenticationService;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FetchBankIdPollingTicketUseCase_Factory
    implements Factory<FetchBankIdPollingTicketUseCase> {
  /**
   * Runs after construction to inject anything the constructor does not take.
   */
  private final MembersInjector<FetchBankIdPollingTicketUseCase>
      fetchBankIdPollingTicketUseCaseMembersInjector;

  private final Provider<AuthenticationService> authenticationServiceProvider;

  private final Provider<UseCaseExecutor> useCaseExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Stores providers rather than resolved values, so resolution is deferred to each get call.
   */
  public FetchBankIdPollingTicketUseCase_Factory(
      MembersInjector<FetchBankIdPollingTicketUseCase>
          fetchBankIdPollingTicketUseCaseMembersInjector,
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.fetchBankIdPollingTicketUseCaseMembersInjector =
        fetchBankIdPollingTicketUseCaseMembersInjector;
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public FetchBankIdPollingTicketUseCase get() {
    // The three providers are read left to right in constructor argument order; injectMembers
    // hands back the same object it injected.
    return MembersInjectors.injectMembers(
        fetchBankIdPollingTicketUseCaseMembersInjector,
        new FetchBankIdPollingTicketUseCase(
            authenticationServiceProvider.get(),
            useCaseExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Static counterpart of the constructor with identical arguments; it performs no lookups of its
   * own.
   */
  public static Factory<FetchBankIdPollingTicketUseCase> create(
      MembersInjector<FetchBankIdPollingTicketUseCase>
          fetchBankIdPollingTicketUseCaseMembersInjector,
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new FetchBankIdPollingTicketUseCase_Factory(
        fetchBankIdPollingTicketUseCaseMembersInjector,
        authenticationServiceProvider,
        useCaseExecutorProvider,
        postExecutionThreadProvider);
  }
}
