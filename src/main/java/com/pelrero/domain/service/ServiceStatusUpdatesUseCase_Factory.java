/*
 * Supplies ServiceStatusUpdatesUseCase instances to Dagger's object graph. The constructor keeps
 * one Provider for each of the use case's three constructor arguments, plus a MembersInjector.
 * Each get() call reads a value from every provider, constructs a new use case, and then runs
 * member injection on it. The factory keeps no use case instance itself. Whether the executor, the
 * thread and the subject delegate are shared between calls depends only on how their providers are
 * scoped.
 */
package com.pelrero.domain.service;

import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ServiceStatusUpdatesUseCase_Factory implements Factory<ServiceStatusUpdatesUseCase> {
  private final MembersInjector<ServiceStatusUpdatesUseCase> serviceStatusUpdatesUseCaseMembersInjector;

  private final Provider<UseCaseExecutor> useCaseExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Whether separate use cases see the same status stream depends on this provider's scoping,
   * because get() calls it every time.
   */
  private final Provider<ServiceUpdatedSubjectDelegate> serviceUpdatedSubjectDelegateProvider;

  public ServiceStatusUpdatesUseCase_Factory(
      MembersInjector<ServiceStatusUpdatesUseCase> serviceStatusUpdatesUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ServiceUpdatedSubjectDelegate> serviceUpdatedSubjectDelegateProvider) {
    this.serviceStatusUpdatesUseCaseMembersInjector = serviceStatusUpdatesUseCaseMembersInjector;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.serviceUpdatedSubjectDelegateProvider = serviceUpdatedSubjectDelegateProvider;
  }

  @Override
  public ServiceStatusUpdatesUseCase get() {
    // The provider values are passed in the constructor's parameter order. Member injection runs
    // only on the finished object, and injectMembers returns that same object.
    return MembersInjectors.injectMembers(
        serviceStatusUpdatesUseCaseMembersInjector,
        new ServiceStatusUpdatesUseCase(
            useCaseExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            serviceUpdatedSubjectDelegateProvider.get()));
  }

  /**
   * Static entry point that does the same as the constructor but returns the Factory interface
   * type.
   */
  public static Factory<ServiceStatusUpdatesUseCase> create(
      MembersInjector<ServiceStatusUpdatesUseCase> serviceStatusUpdatesUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ServiceUpdatedSubjectDelegate> serviceUpdatedSubjectDelegateProvider) {
    return new ServiceStatusUpdatesUseCase_Factory(
        serviceStatusUpdatesUseCaseMembersInjector,
        useCaseExecutorProvider,
        postExecutionThreadProvider,
        serviceUpdatedSubjectDelegateProvider);
  }
}
