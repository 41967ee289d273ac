/*
 * Builds BuyTopupUseCase instances for Dagger. Each get() call asks every provider for a value,
 * passes those values to the constructor in its parameter order, then runs the members injector on
 * the new object and returns it. Nothing is cached here, so each call yields a new use case.
 */
package com.pelrero.domain.topup;

import com.pelrero.data.product.ProductRepository;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BuyTopupUseCase_Factory implements Factory<BuyTopupUseCase> {
  private final MembersInjector<BuyTopupUseCase> buyTopupUseCaseMembersInjector;

  private final Provider<UseCaseExecutor> useCaseExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  public BuyTopupUseCase_Factory(
      MembersInjector<BuyTopupUseCase> buyTopupUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ProductRepository> productRepositoryProvider) {
    this.buyTopupUseCaseMembersInjector = buyTopupUseCaseMembersInjector;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public BuyTopupUseCase get() {
    // injectMembers applies field and method injection to the already constructed instance and
    // returns that same instance, which is why the constructor call has to happen first and sit
    // inside it.
    return MembersInjectors.injectMembers(
        buyTopupUseCaseMembersInjector,
        new BuyTopupUseCase(
            useCaseExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            productRepositoryProvider.get()));
  }

  /**
   * Static entry point that does the same as the constructor but returns the result typed as the
   * Factory interface.
   */
  public static Factory<BuyTopupUseCase> create(
      MembersInjector<BuyTopupUseCase> buyTopupUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ProductRepository> productRepositoryProvider) {
    return new BuyTopupUseCase_Factory(buyTopupUseCaseMembersInjector, useCaseExecutorProvider, postExecutionThreadProvider, productRepositoryProvider);
  }
}
