/*
 * Supplies GetTopupUseCase instances to Dagger. On every get() it pulls the executor,
 * post-execution thread and product repository from their providers, constructs a new use case
 * with them, and passes it through the members injector before returning it. Because no instance
 * is kept, two get() calls give two separate use cases.
 */
package com.pelrero.domain.topup;

import com.pelrero.data.product.ProductRepository;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetTopupUseCase_Factory implements Factory<GetTopupUseCase> {
  private final MembersInjector<GetTopupUseCase> getTopupUseCaseMembersInjector;

  private final Provider<UseCaseExecutor> useCaseExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  public GetTopupUseCase_Factory(
      MembersInjector<GetTopupUseCase> getTopupUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ProductRepository> productRepositoryProvider) {
    this.getTopupUseCaseMembersInjector = getTopupUseCaseMembersInjector;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public GetTopupUseCase get() {
    // The members injector runs on the finished object and hands back that same object, so any
    // injected fields or methods are applied after the constructor has set up the repository.
    return MembersInjectors.injectMembers(
        getTopupUseCaseMembersInjector,
        new GetTopupUseCase(
            useCaseExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            productRepositoryProvider.get()));
  }

  /**
   * Convenience creator that wraps the constructor and exposes the result only through the Factory
   * type.
   */
  public static Factory<GetTopupUseCase> create(
      MembersInjector<GetTopupUseCase> getTopupUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ProductRepository> productRepositoryProvider) {
    return new GetTopupUseCase_Factory(getTopupUseCaseMembersInjector, useCaseExecutorProvider, postExecutionThreadProvider, productRepositoryProvider);
  }
}
