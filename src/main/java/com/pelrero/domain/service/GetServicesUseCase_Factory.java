/*
 * Provides GetServicesUseCase to Dagger. A members injector and four providers are held until get
 * is called. Each get builds a new use case from one value per provider and then runs the members
 * injector on it. The repository and mapper it receives are what the use case uses to load an
 * account's SERVICE products and sort them into active and inactive lists.
 */
package com.pelrero.domain.service;

import com.pelrero.data.product.ProductRepository;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetServicesUseCase_Factory implements Factory<GetServicesUseCase> {
  /**
   * Applied to each use case only after its constructor has run.
   */
  private final MembersInjector<GetServicesUseCase> getServicesUseCaseMembersInjector;
  private final Provider<UseCaseExecutor> useCaseExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<ProductRepository> productRepositoryProvider;
  private final Provider<ServiceProductMapper> serviceProductMapperProvider;

  public GetServicesUseCase_Factory(
      MembersInjector<GetServicesUseCase> getServicesUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<ServiceProductMapper> serviceProductMapperProvider) {
    this.getServicesUseCaseMembersInjector = getServicesUseCaseMembersInjector;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.serviceProductMapperProvider = serviceProductMapperProvider;
  }

  @Override
  public GetServicesUseCase get() {
    // Each call constructs a new use case, reading every provider at that moment; injectMembers
    // returns the instance it was given.
    return MembersInjectors.injectMembers(
        getServicesUseCaseMembersInjector,
        new GetServicesUseCase(
            useCaseExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            productRepositoryProvider.get(),
            serviceProductMapperProvider.get()));
  }

  /**
   * Static entry point that just wraps its arguments in a new factory; nothing is checked here.
   */
  public static Factory<GetServicesUseCase> create(
      MembersInjector<GetServicesUseCase> getServicesUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<ServiceProductMapper> serviceProductMapperProvider) {
    return new GetServicesUseCase_Factory(
        getServicesUseCaseMembersInjector,
        useCaseExecutorProvider,
        postExecutionThreadProvider,
        productRepositoryProvider,
        serviceProductMapperProvider);
  }
}
