/*
 * Builds InactiveServicesPresenter for Dagger. Each get pulls the four constructor dependencies
 * from their providers, constructs the presenter, and then runs the members injector over it
 * before returning it. The providers are held as given and queried again on every call, so this
 * factory keeps no presenter of its own and each get yields a new instance.
 */
package com.pelrero.pages.services.inactive;

import com.pelrero.domain.service.GetInactiveServicesUseCase;
import com.pelrero.domain.service.ServiceStatusUpdatesUseCase;
import com.pelrero.domain.subscription.GetCurrentSubscriptionUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class InactiveServicesPresenter_Factory implements Factory<InactiveServicesPresenter> {
  /**
   * Applied after construction to fill any injectable members of the presenter.
   */
  private final MembersInjector<InactiveServicesPresenter> inactiveServicesPresenterMembersInjector;

  private final Provider<GetCurrentSubscriptionUseCase> getCurrentSubscriptionUseCaseProvider;

  private final Provider<GetInactiveServicesUseCase> getInactiveServicesUseCaseProvider;

  private final Provider<InactiveServicesModelMapper> inactiveServicesModelMapperProvider;

  private final Provider<ServiceStatusUpdatesUseCase> serviceStatusUpdatesUseCaseProvider;

  public InactiveServicesPresenter_Factory(
      MembersInjector<InactiveServicesPresenter> inactiveServicesPresenterMembersInjector,
      Provider<GetCurrentSubscriptionUseCase> getCurrentSubscriptionUseCaseProvider,
      Provider<GetInactiveServicesUseCase> getInactiveServicesUseCaseProvider,
      Provider<InactiveServicesModelMapper> inactiveServicesModelMapperProvider,
      Provider<ServiceStatusUpdatesUseCase> serviceStatusUpdatesUseCaseProvider) {
    this.inactiveServicesPresenterMembersInjector = inactiveServicesPresenterMembersInjector;
    this.getCurrentSubscriptionUseCaseProvider = getCurrentSubscriptionUseCaseProvider;
    this.getInactiveServicesUseCaseProvider = getInactiveServicesUseCaseProvider;
    this.inactiveServicesModelMapperProvider = inactiveServicesModelMapperProvider;
    this.serviceStatusUpdatesUseCaseProvider = serviceStatusUpdatesUseCaseProvider;
  }

  @Override
  public InactiveServicesPresenter get() {
    // Provider calls follow the constructor's parameter order: the subscription use case, then the
    // inactive services use case, the mapper, and the status updates use case. The injector
    // receives the new instance, and its result is returned.
    return MembersInjectors.injectMembers(
        inactiveServicesPresenterMembersInjector,
        new InactiveServicesPresenter(
            getCurrentSubscriptionUseCaseProvider.get(),
            getInactiveServicesUseCaseProvider.get(),
            inactiveServicesModelMapperProvider.get(),
            serviceStatusUpdatesUseCaseProvider.get()));
  }

  /**
   * Static entry point that passes every argument straight to the constructor in the same order.
   */
  public static Factory<InactiveServicesPresenter> create(
      MembersInjector<InactiveServicesPresenter> inactiveServicesPresenterMembersInjector,
      Provider<GetCurrentSubscriptionUseCase> getCurrentSubscriptionUseCaseProvider,
      Provider<GetInactiveServicesUseCase> getInactiveServicesUseCaseProvider,
      Provider<InactiveServicesModelMapper> inactiveServicesModelMapperProvider,
      Provider<ServiceStatusUpdatesUseCase> serviceStatusUpdatesUseCaseProvider) {
    return new InactiveServicesPresenter_Factory(
        inactiveServicesPresenterMembersInjector,
        getCurrentSubscriptionUseCaseProvider,
        getInactiveServicesUseCaseProvider,
        inactiveServicesModelMapperProvider,
        serviceStatusUpdatesUseCaseProvider);
  }
}
