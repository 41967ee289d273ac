/*
 * Dagger factory that builds a GetAvailableLoginTypesUseCase from four inputs. On each get it
 * pulls an executor, a post-execution thread and a brand from their providers, calls the
 * constructor with them, and then hands the new object to the members injector before returning
 * it.
 */
package com.pelrero.domain.authentication.logintype;

import com.pelrero.domain.brand.Brand;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetAvailableLoginTypesUseCase_Factory implements Factory<GetAvailableLoginTypesUseCase> {
  /**
   * Runs after construction to fill any injected fields or methods, which the constructor
   * arguments alone do not cover.
   */
  private final MembersInjector<GetAvailableLoginTypesUseCase> getAvailableLoginTypesUseCaseMembersInjector;
  private final Provider<UseCaseExecutor> useCaseExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<Brand> brandProvider;

  public GetAvailableLoginTypesUseCase_Factory(
      MembersInjector<GetAvailableLoginTypesUseCase> getAvailableLoginTypesUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<Brand> brandProvider) {
    this.getAvailableLoginTypesUseCaseMembersInjector =
        getAvailableLoginTypesUseCaseMembersInjector;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.brandProvider = brandProvider;
  }

  @Override
  public GetAvailableLoginTypesUseCase get() {
    return MembersInjectors.injectMembers(
        getAvailableLoginTypesUseCaseMembersInjector,
        new GetAvailableLoginTypesUseCase(
            useCaseExecutorProvider.get(), postExecutionThreadProvider.get(), brandProvider.get()));
  }

  /**
   * Static entry point that stores the arguments unchanged, in the same order the constructor
   * takes them.
   */
  public static Factory<GetAvailableLoginTypesUseCase> create(
      MembersInjector<GetAvailableLoginTypesUseCase> getAvailableLoginTypesUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<Brand> brandProvider) {
    return new GetAvailableLoginTypesUseCase_Factory(
        getAvailableLoginTypesUseCaseMembersInjector,
        useCaseExecutorProvider,
        postExecutionThreadProvider,
        brandProvider);
  }
}
