/*
 * Supplies GetInactiveServicesUseCase to Dagger. A members injector and four dependency providers
 * are wrapped in a factory. Each get draws one value from each provider, constructs the use case
 * with them, and passes it through the members injector. The repository and ServiceProductMapper
 * it receives are what the use case later uses to load an account's products and turn the
 * inactive, orderable ones into Service objects.
 */
package com.pelrero.domain.service;

import com.pelrero.data.product.ProductRepository;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetInactiveServicesUseCase_Factory implements Factory<GetInactiveServicesUseCase> {
  /**
   * Runs against the use case only after its constructor has finished.
   */
  private final MembersInjector<GetInactiveServicesUseCase> getInactiveServicesUseCaseMembersInjector;
  private final Provider<UseCaseExecutor> useCaseExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<ProductRepository> productRepositoryProvider;
  private final Provider<ServiceProductMapper> serviceProductMapperProvider;

  public GetInactiveServicesUseCase_Factory(
      MembersInjector<GetInactiveServicesUseCase> getInactiveServicesUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<ServiceProductMapper> serviceProductMapperProvider) {
    this.getInactiveServicesUseCaseMembersInjector = getInactiveServicesUseCaseMembersInjector;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.serviceProductMapperProvider = serviceProductMapperProvider;
  }

  @Override
  public GetInactiveServicesUseCase get() {
    // Providers are read at this moment rather than when the factory was made. Each call
    // constructs a new use case, so a provider that returns a new value per call gives each use
    // case its own dependency.
    return MembersInjectors.injectMembers(
        getInactiveServicesUseCaseMembersInjector,
        new GetInactiveServicesUseCase(
            useCaseExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            productRepositoryProvider.get(),
            serviceProductMapperProvider.get()));
  }

  /**
   * Only forwards its arguments to the constructor; nothing is validated or invoked here.
   */
  public static Factory<GetInactiveServicesUseCase> create(
      MembersInjector<GetInactiveServicesUseCase> getInactiveServicesUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<ServiceProductMapper> serviceProductMapperProvider) {
    return new GetInactiveServicesUseCase_Factory(
        getInactiveServicesUseCaseMembersInjector,
        useCaseExecutorProvider,
        postExecutionThreadProvider,
        productRepositoryProvider,
        serviceProductMapperProvider);
  }
}
