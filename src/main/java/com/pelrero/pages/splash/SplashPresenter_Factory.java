/*
 * Builds SplashPresenter for Dagger. Each get pulls the CMS and session use cases from their
 * providers, constructs the presenter, and runs the members injector on it before returning it. No
 * instance is kept here, so every get yields a new presenter.
 */
package com.pelrero.pages.splash;

import com.pelrero.domain.cms.GetCmsUseCase;
import com.pelrero.domain.user.GetSubscriptionsWithUpdatedSessionsUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  /**
   * Applied after construction for any member injection on the presenter.
   */
  private final MembersInjector<SplashPresenter> splashPresenterMembersInjector;

  private final Provider<GetCmsUseCase> getCmsUseCaseProvider;

  private final Provider<GetSubscriptionsWithUpdatedSessionsUseCase>
      getSubscriptionsWithUpdatedSessionsUseCaseProvider;

  public SplashPresenter_Factory(
      MembersInjector<SplashPresenter> splashPresenterMembersInjector,
      Provider<GetCmsUseCase> getCmsUseCaseProvider,
      Provider<GetSubscriptionsWithUpdatedSessionsUseCase>
          getSubscriptionsWithUpdatedSessionsUseCaseProvider) {
    this.splashPresenterMembersInjector = splashPresenterMembersInjector;
    this.getCmsUseCaseProvider = getCmsUseCaseProvider;
    this.getSubscriptionsWithUpdatedSessionsUseCaseProvider =
        getSubscriptionsWithUpdatedSessionsUseCaseProvider;
  }

  @Override
  public SplashPresenter get() {
    // Constructor arguments follow SplashPresenter's parameter order: the CMS use case first, then
    // the session use case. The injected instance is what gets returned.
    return MembersInjectors.injectMembers(
        splashPresenterMembersInjector,
        new SplashPresenter(
            getCmsUseCaseProvider.get(), getSubscriptionsWithUpdatedSessionsUseCaseProvider.get()));
  }

  /**
   * Static entry point that passes its arguments straight to the constructor.
   */
  public static Factory<SplashPresenter> create(
      MembersInjector<SplashPresenter> splashPresenterMembersInjector,
      Provider<GetCmsUseCase> getCmsUseCaseProvider,
      Provider<GetSubscriptionsWithUpdatedSessionsUseCase>
          getSubscriptionsWithUpdatedSessionsUseCaseProvider) {
    return new SplashPresenter_Factory(
        splashPresenterMembersInjector,
        getCmsUseCaseProvider,
        getSubscriptionsWithUpdatedSessionsUseCaseProvider);
  }
}
