/*
 * Dagger factory that builds a ServiceDetailsPresenter by constructor injection and then applies a
 * members injector to the new instance. The three constructor arguments come from providers held
 * since creation, and create() just wraps them in a new factory.
 */
package com.pelrero.pages.services.details;

import com.pelrero.domain.service.ChangeServiceActiveStatusUseCase;
import com.pelrero.domain.service.GetServiceUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ServiceDetailsPresenter_Factory implements Factory<ServiceDetailsPresenter> {
  /**
   * Applied after construction to fill any field-injected members of the presenter.
   */
  private final MembersInjector<ServiceDetailsPresenter> serviceDetailsPresenterMembersInjector;
  private final Provider<GetServiceUseCase> getServiceUseCaseProvider;
  private final Provider<ChangeServiceActiveStatusUseCase> changeServiceActiveStatusUseCaseProvider;
  private final Provider<ServiceDetailsModelMapper> serviceDetailsModelMapperProvider;

  public ServiceDetailsPresenter_Factory(
      MembersInjector<ServiceDetailsPresenter> serviceDetailsPresenterMembersInjector,
      Provider<GetServiceUseCase> getServiceUseCaseProvider,
      Provider<ChangeServiceActiveStatusUseCase> changeServiceActiveStatusUseCaseProvider,
      Provider<ServiceDetailsModelMapper> serviceDetailsModelMapperProvider) {
    this.serviceDetailsPresenterMembersInjector = serviceDetailsPresenterMembersInjector;
    this.getServiceUseCaseProvider = getServiceUseCaseProvider;
    this.changeServiceActiveStatusUseCaseProvider = changeServiceActiveStatusUseCaseProvider;
    this.serviceDetailsModelMapperProvider = serviceDetailsModelMapperProvider;
  }

  @Override
  public ServiceDetailsPresenter get() {  
    // Each call asks all three providers again, constructs a new presenter, and runs the members
    // injector on it before returning it.
    return MembersInjectors.injectMembers(serviceDetailsPresenterMembersInjector, new ServiceDetailsPresenter(getServiceUseCaseProvider.get(), changeServiceActiveStatusUseCaseProvider.get(), serviceDetailsModelMapperProvider.get()));
  }

  /**
   * Static entry point used in place of the constructor; it stores the providers without calling
   * them.
   */
  public static Factory<ServiceDetailsPresenter> create(
      MembersInjector<ServiceDetailsPresenter> serviceDetailsPresenterMembersInjector,
      Provider<GetServiceUseCase> getServiceUseCaseProvider,
      Provider<ChangeServiceActiveStatusUseCase> changeServiceActiveStatusUseCaseProvider,
      Provider<ServiceDetailsModelMapper> serviceDetailsModelMapperProvider) {
    return new ServiceDetailsPresenter_Factory(serviceDetailsPresenterMembersInjector, getServiceUseCaseProvider, changeServiceActiveStatusUseCaseProvider, serviceDetailsModelMapperProvider);
  }
}
