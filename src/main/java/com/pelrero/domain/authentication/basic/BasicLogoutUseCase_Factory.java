/*
 * Dagger factory for BasicLogoutUseCase; it can call the protected constructor because it is in
 * the same package. get() builds a new instance from the authentication-service, executor and
 * post-execution-thread providers, asking each of them again on every call, and then applies
 * member injection. create() is a static wrapper around the constructor.
 */
package com.pelrero.domain.authentication.basic;

import com.pelrero.data.authentication.AuthenticationService;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BasicLogoutUseCase_Factory implements Factory<BasicLogoutUseCase> {
  private final MembersInjector<BasicLogoutUseCase> basicLogoutUseCaseMembersInjector;

  private final Provider<AuthenticationService> authenticationServiceProvider;

  private final Provider<UseCaseExecutor> useCaseExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Holds the providers without resolving them; nothing is fetched until get().
   */
  public BasicLogoutUseCase_Factory(
      MembersInjector<BasicLogoutUseCase> basicLogoutUseCaseMembersInjector,
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.basicLogoutUseCaseMembersInjector = basicLogoutUseCaseMembersInjector;
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public BasicLogoutUseCase get() {
    // Member injection runs on the finished instance, after the constructor has set the service
    // and the executors.
    return MembersInjectors.injectMembers(
        basicLogoutUseCaseMembersInjector,
        new BasicLogoutUseCase(
            authenticationServiceProvider.get(),
            useCaseExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Takes the same arguments, in the same order, as the constructor.
   */
  public static Factory<BasicLogoutUseCase> create(
      MembersInjector<BasicLogoutUseCase> basicLogoutUseCaseMembersInjector,
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new BasicLogoutUseCase_Factory(
        basicLogoutUseCaseMembersInjector,
        authenticationServiceProvider,
        useCaseExecutorProvider,
        postExecutionThreadProvider);
  }
}
