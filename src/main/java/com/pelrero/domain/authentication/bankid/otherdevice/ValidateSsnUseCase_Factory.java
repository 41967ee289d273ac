/*
 * Dagger factory that builds a ValidateSsnUseCase from an executor provider and a
 * post-execution-thread provider, then runs the members injector over the new instance. get()
 * creates a fresh use case on every call and asks both providers again each time; create() is a
 * static shortcut to the constructor.
 */
package com.pelrero.domain.authentication.bankid.otherdevice;

import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ValidateSsnUseCase_Factory implements Factory<ValidateSsnUseCase> {
  private final MembersInjector<ValidateSsnUseCase> validateSsnUseCaseMembersInjector;

  private final Provider<UseCaseExecutor> useCaseExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Only stores the providers; none of them is called until get().
   */
  public ValidateSsnUseCase_Factory(
      MembersInjector<ValidateSsnUseCase> validateSsnUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.validateSsnUseCaseMembersInjector = validateSsnUseCaseMembersInjector;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ValidateSsnUseCase get() {
    // The instance built by the constructor goes through injectMembers, so any field or method
    // injection on the class happens before it is returned.
    return MembersInjectors.injectMembers(
        validateSsnUseCaseMembersInjector,
        new ValidateSsnUseCase(useCaseExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  public static Factory<ValidateSsnUseCase> create(
      MembersInjector<ValidateSsnUseCase> validateSsnUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ValidateSsnUseCase_Factory(
        validateSsnUseCaseMembersInjector, useCaseExecutorProvider, postExecutionThreadProvider);
  }
}
