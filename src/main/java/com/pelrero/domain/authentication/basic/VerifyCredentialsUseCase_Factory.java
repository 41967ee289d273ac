/*
 * Dagger factory that creates a new VerifyCredentialsUseCase on each get() call from the executor
 * and post-execution-thread providers, then runs the members injector on it. These two providers
 * are the constructor's only inputs. create() is a static alternative to the constructor.
 */
package com.pelrero.domain.authentication.basic;

import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VerifyCredentialsUseCase_Factory implements Factory<VerifyCredentialsUseCase> {
  private final MembersInjector<VerifyCredentialsUseCase> verifyCredentialsUseCaseMembersInjector;

  private final Provider<UseCaseExecutor> useCaseExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Stores the providers only; get() calls them once for each instance it creates.
   */
  public VerifyCredentialsUseCase_Factory(
      MembersInjector<VerifyCredentialsUseCase> verifyCredentialsUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.verifyCredentialsUseCaseMembersInjector = verifyCredentialsUseCaseMembersInjector;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public VerifyCredentialsUseCase get() {
    // The executor comes first and the post-execution thread second, matching the use case
    // constructor.
    return MembersInjectors.injectMembers(
        verifyCredentialsUseCaseMembersInjector,
        new VerifyCredentialsUseCase(
            useCaseExecutorProvider.get(), postExecutionThreadProvider.get()));
  }

  public static Factory<VerifyCredentialsUseCase> create(
      MembersInjector<VerifyCredentialsUseCase> verifyCredentialsUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new VerifyCredentialsUseCase_Factory(
        verifyCredentialsUseCaseMembersInjector, useCaseExecutorProvider, postExecutionThreadProvider);
  }
}
