/*
 * Builds GetDisturbancesUseCase instances for Dagger. get reads the executor, post-execution
 * thread and disturbance repository from their providers, constructs the use case, and runs the
 * members injector on it before handing it out. create builds the factory from the same four
 * arguments.
 */
package com.pelrero.domain.disturbance;

import com.pelrero.data.disturbance.DisturbanceRepository;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetDisturbancesUseCase_Factory implements Factory<GetDisturbancesUseCase> {
  /**
   * Runs after construction, so the repository and executors are already set when it injects
   * anything further.
   */
  private final MembersInjector<GetDisturbancesUseCase> getDisturbancesUseCaseMembersInjector;

  private final Provider<UseCaseExecutor> useCaseExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<DisturbanceRepository> disturbanceRepositoryProvider;

  public GetDisturbancesUseCase_Factory(
      MembersInjector<GetDisturbancesUseCase> getDisturbancesUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<DisturbanceRepository> disturbanceRepositoryProvider) {
    this.getDisturbancesUseCaseMembersInjector = getDisturbancesUseCaseMembersInjector;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.disturbanceRepositoryProvider = disturbanceRepositoryProvider;
  }

  @Override
  public GetDisturbancesUseCase get() {
    return MembersInjectors.injectMembers(
        getDisturbancesUseCaseMembersInjector,
        new GetDisturbancesUseCase(
            useCaseExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            disturbanceRepositoryProvider.get()));
  }

  /**
   * Stores the four arguments unchanged and calls no provider, so no dependency is created until
   * get is invoked.
   */
  public static Factory<GetDisturbancesUseCase> create(
      MembersInjector<GetDisturbancesUseCase> getDisturbancesUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<DisturbanceRepository> disturbanceRepositoryProvider) {
    return new GetDisturbancesUseCase_Factory(
        getDisturbancesUseCaseMembersInjector,
        useCaseExecutorProvider,
        postExecutionThreadProvider,
        disturbanceRepositoryProvider);
  }
}
