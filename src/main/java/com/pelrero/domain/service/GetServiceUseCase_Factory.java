/*
 * Creates GetServiceUseCase objects for Dagger from four providers and a members injector. get is
 * the only place the providers are read. It builds the use case, whose repository and mapper later
 * fetch one product and check it against the mutually exclusive roaming-week list. It then hands
 * the use case to the members injector, which returns that same object.
 */
package com.pelrero.domain.service;

import com.pelrero.data.product.ProductRepository;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetServiceUseCase_Factory implements Factory<GetServiceUseCase> {
  /**
   * Used after construction, so any field or method injection it performs sees a fully constructed
   * use case.
   */
  private final MembersInjector<GetServiceUseCase> getServiceUseCaseMembersInjector;
  private final Provider<UseCaseExecutor> useCaseExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<ProductRepository> productRepositoryProvider;
  private final Provider<ServiceProductMapper> serviceProductMapperProvider;

  public GetServiceUseCase_Factory(
      MembersInjector<GetServiceUseCase> getServiceUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<ServiceProductMapper> serviceProductMapperProvider) {
    this.getServiceUseCaseMembersInjector = getServiceUseCaseMembersInjector;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.serviceProductMapperProvider = serviceProductMapperProvider;
  }

  @Override
  public GetServiceUseCase get() {
    // A new use case is built on every call; the provider values go to the constructor in the
    // order executor, post-execution thread, repository, mapper.
    return MembersInjectors.injectMembers(
        getServiceUseCaseMembersInjector,
        new GetServiceUseCase(
            useCaseExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            productRepositoryProvider.get(),
            serviceProductMapperProvider.get()));
  }

  /**
   * Static shortcut that wraps its arguments in a new factory without reading any of them.
   */
  public static Factory<GetServiceUseCase> create(
      MembersInjector<GetServiceUseCase> getServiceUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<ServiceProductMapper> serviceProductMapperProvider) {
    return new GetServiceUseCase_Factory(
        getServiceUseCaseMembersInjector,
        useCaseExecutorProvider,
        postExecutionThreadProvider,
        productRepositoryProvider,
        serviceProductMapperProvider);
  }
}
