/*
 * Builds a ServicesPresenter each time get() is called. The four provider values are fetched and
 * passed to the presenter's constructor, and the new object then goes through the members injector
 * so field injection runs after construction. The static create method and the constructor take
 * the same five arguments in the same order, and the factory keeps them unchanged for its
 * lifetime.
 */
package com.pelrero.pages.services;

import com.pelrero.domain.service.GetServicesUseCase;
import com.pelrero.domain.service.ServiceStatusUpdatesUseCase;
import com.pelrero.domain.subscription.GetCurrentSubscriptionUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ServicesPresenter_Factory implements Factory<ServicesPresenter> {
  /**
   * This injector is applied to every presenter only after the constructor returns, so injected
   * fields are not yet set while the presenter's constructor runs.
   */
  private final MembersInjector<ServicesPresenter> servicesPresenterMembersInjector;

  private final Provider<GetCurrentSubscriptionUseCase> getCurrentSubscriptionUseCaseProvider;

  private final Provider<GetServicesUseCase> getServicesUseCaseProvider;

  private final Provider<ServicesModelMapper> servicesModelMapperProvider;

  private final Provider<ServiceStatusUpdatesUseCase> serviceStatusUpdatesUseCaseProvider;

  public ServicesPresenter_Factory(
      MembersInjector<ServicesPresenter> servicesPresenterMembersInjector,
      Provider<GetCurrentSubscriptionUseCase> getCurrentSubscriptionUseCaseProvider,
      Provider<GetServicesUseCase> getServicesUseCaseProvider,
      Provider<ServicesModelMapper> servicesModelMapperProvider,
      Provider<ServiceStatusUpdatesUseCase> serviceStatusUpdatesUseCaseProvider) {
    this.servicesPresenterMembersInjector = servicesPresenterMembersInjector;
    this.getCurrentSubscriptionUseCaseProvider = getCurrentSubscriptionUseCaseProvider;
    this.getServicesUseCaseProvider = getServicesUseCaseProvider;
    this.servicesModelMapperProvider = servicesModelMapperProvider;
    this.serviceStatusUpdatesUseCaseProvider = serviceStatusUpdatesUseCaseProvider;
  }

  @Override
  public ServicesPresenter get() {
    // Each call returns a new presenter and calls every provider exactly once, in
    // constructor-argument order. Whether instances are shared between calls depends only on how
    // the providers are scoped.
    return MembersInjectors.injectMembers(
        servicesPresenterMembersInjector,
        new ServicesPresenter(
            getCurrentSubscriptionUseCaseProvider.get(),
            getServicesUseCaseProvider.get(),
            servicesModelMapperProvider.get(),
            serviceStatusUpdatesUseCaseProvider.get()));
  }

  /**
   * Static entry point with the same effect as calling the constructor directly.
   */
  public static Factory<ServicesPresenter> create(
      MembersInjector<ServicesPresenter> servicesPresenterMembersInjector,
      Provider<GetCurrentSubscriptionUseCase> getCurrentSubscriptionUseCaseProvider,
      Provider<GetServicesUseCase> getServicesUseCaseProvider,
      Provider<ServicesModelMapper> servicesModelMapperProvider,
      Provider<ServiceStatusUpdatesUseCase> serviceStatusUpdatesUseCaseProvider) {
    return new ServicesPresenter_Factory(
        servicesPresenterMembersInjector,
        getCurrentSubscriptionUseCaseProvider,
        getServicesUseCaseProvider,
        servicesModelMapperProvider,
        serviceStatusUpdatesUseCaseProvider);
  }
}
