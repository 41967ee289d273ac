/*
 * Builds ChangeServiceActiveStatusUseCase objects for Dagger. create or the constructor stores a
 * members injector and one provider for each constructor dependency. Each get call then asks every
 * provider for a value and passes the values to the use case constructor in its parameter order.
 * It then runs the members injector on the new object. Every get returns a fresh use case; whether
 * the repository, subject delegate and mapper are shared between those objects depends only on
 * what the providers hand back.
 */
package com.pelrero.domain.service;

import com.pelrero.data.product.ProductRepository;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChangeServiceActiveStatusUseCase_Factory implements Factory<ChangeServiceActiveStatusUseCase> {
  /**
   * Applied after construction to the object get has just built, so its field and method injection
   * runs on top of what the constructor set.
   */
  private final MembersInjector<ChangeServiceActiveStatusUseCase> changeServiceActiveStatusUseCaseMembersInjector;
  private final Provider<UseCaseExecutor> useCaseExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<ProductRepository> productRepositoryProvider;
  private final Provider<ServiceUpdatedSubjectDelegate> serviceUpdatedSubjectDelegateProvider;
  private final Provider<ServiceProductMapper> serviceProductMapperProvider;

  /**
   * The providers are only stored here; none of them is called until get, so making the factory
   * creates no dependency.
   */
  public ChangeServiceActiveStatusUseCase_Factory(
      MembersInjector<ChangeServiceActiveStatusUseCase> changeServiceActiveStatusUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<ServiceUpdatedSubjectDelegate> serviceUpdatedSubjectDelegateProvider,
      Provider<ServiceProductMapper> serviceProductMapperProvider) {
    this.changeServiceActiveStatusUseCaseMembersInjector = changeServiceActiveStatusUseCaseMembersInjector;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.serviceUpdatedSubjectDelegateProvider = serviceUpdatedSubjectDelegateProvider;
    this.serviceProductMapperProvider = serviceProductMapperProvider;
  }

  @Override
  public ChangeServiceActiveStatusUseCase get() {
    // injectMembers hands back the same instance it was given, after the members injector has
    // processed it, so the caller receives the constructed use case itself.
    return MembersInjectors.injectMembers(
        changeServiceActiveStatusUseCaseMembersInjector,
        new ChangeServiceActiveStatusUseCase(
            useCaseExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            productRepositoryProvider.get(),
            serviceUpdatedSubjectDelegateProvider.get(),
            serviceProductMapperProvider.get()));
  }

  /**
   * Static entry point that only wraps its six arguments in a new factory; nothing is checked or
   * called here.
   */
  public static Factory<ChangeServiceActiveStatusUseCase> create(
      MembersInjector<ChangeServiceActiveStatusUseCase> changeServiceActiveStatusUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<ServiceUpdatedSubjectDelegate> serviceUpdatedSubjectDelegateProvider,
      Provider<ServiceProductMapper> serviceProductMapperProvider) {
    return new ChangeServiceActiveStatusUseCase_Factory(
        changeServiceActiveStatusUseCaseMembersInjector,
        useCaseExecutorProvider,
        postExecutionThreadProvider,
        productRepositoryProvider,
        serviceUpdatedSubjectDelegateProvider,
        serviceProductMapperProvider);
  }
}
