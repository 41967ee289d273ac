/*
 * Builds GetQuotaDetailsUseCase instances for Dagger. get pulls the three constructor dependencies
 * from their providers, constructs the use case, then passes it through the members injector
 * before returning it. create builds the factory from the same four arguments.
 */
package com.pelrero.domain.balance;

import com.pelrero.data.balance.BalanceRepository;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetQuotaDetailsUseCase_Factory implements Factory<GetQuotaDetailsUseCase> {
  /**
   * Runs after the constructor, so anything it injects is set only once the repository and
   * executors are already in place.
   */
  private final MembersInjector<GetQuotaDetailsUseCase> getQuotaDetailsUseCaseMembersInjector;

  private final Provider<UseCaseExecutor> useCaseExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<BalanceRepository> balanceRepositoryProvider;

  public GetQuotaDetailsUseCase_Factory(
      MembersInjector<GetQuotaDetailsUseCase> getQuotaDetailsUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<BalanceRepository> balanceRepositoryProvider) {
    this.getQuotaDetailsUseCaseMembersInjector = getQuotaDetailsUseCaseMembersInjector;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.balanceRepositoryProvider = balanceRepositoryProvider;
  }

  @Override
  public GetQuotaDetailsUseCase get() {
    return MembersInjectors.injectMembers(
        getQuotaDetailsUseCaseMembersInjector,
        new GetQuotaDetailsUseCase(
            useCaseExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            balanceRepositoryProvider.get()));
  }

  /**
   * Static alternative to the constructor. It takes the same arguments in the same order and
   * stores them without calling any provider, so no dependency is created until get runs.
   */
  public static Factory<GetQuotaDetailsUseCase> create(
      MembersInjector<GetQuotaDetailsUseCase> getQuotaDetailsUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<BalanceRepository> balanceRepositoryProvider) {
    return new GetQuotaDetailsUseCase_Factory(
        getQuotaDetailsUseCaseMembersInjector,
        useCaseExecutorProvider,
        postExecutionThreadProvider,
        balanceRepositoryProvider);
  }
}
