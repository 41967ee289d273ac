/*
 * Builds MainPresenter instances for Dagger. Each get() pulls one value from each of four
 * providers, passes them to the MainPresenter constructor in the order name updates, all
 * subscriptions, updated subscriptions, model mapper, and then runs the members injector on the
 * new object before returning it. The factory caches no instance, so every call yields a new
 * presenter with fresh provider lookups.
 */
package com.pelrero.pages.main;

import com.pelrero.domain.subscription.GetAllSubscriptionsUseCase;
import com.pelrero.domain.subscription.GetUpdatedSubscriptionsUseCase;
import com.pelrero.domain.subscription.settings.profile.GetSubscriptionNameUpdatesUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  /**
   * Runs only after the constructor has finished, so any injected members of MainPresenter are set
   * after its four constructor values.
   */
  private final MembersInjector<MainPresenter> mainPresenterMembersInjector;

  private final Provider<GetSubscriptionNameUpdatesUseCase>
      getSubscriptionNameUpdatesUseCaseProvider;

  private final Provider<GetAllSubscriptionsUseCase> getAllSubscriptionsUseCaseProvider;

  private final Provider<GetUpdatedSubscriptionsUseCase> getUpdatedSubscriptionsUseCaseProvider;

  private final Provider<AvailableSubscriptionModelMapper> availableSubscriptionModelMapperProvider;

  public MainPresenter_Factory(
      MembersInjector<MainPresenter> mainPresenterMembersInjector,
      Provider<GetSubscriptionNameUpdatesUseCase> getSubscriptionNameUpdatesUseCaseProvider,
      Provider<GetAllSubscriptionsUseCase> getAllSubscriptionsUseCaseProvider,
      Provider<GetUpdatedSubscriptionsUseCase> getUpdatedSubscriptionsUseCaseProvider,
      Provider<AvailableSubscriptionModelMapper> availableSubscriptionModelMapperProvider) {
    this.mainPresenterMembersInjector = mainPresenterMembersInjector;
    this.getSubscriptionNameUpdatesUseCaseProvider = getSubscriptionNameUpdatesUseCaseProvider;
    this.getAllSubscriptionsUseCaseProvider = getAllSubscriptionsUseCaseProvider;
    this.getUpdatedSubscriptionsUseCaseProvider = getUpdatedSubscriptionsUseCaseProvider;
    this.availableSubscriptionModelMapperProvider = availableSubscriptionModelMapperProvider;
  }

  @Override
  public MainPresenter get() {
    // Every call invokes each provider's get() in argument order, so whether two presenters share
    // a use case depends on how those providers are scoped.
    return MembersInjectors.injectMembers(
        mainPresenterMembersInjector,
        new MainPresenter(
            getSubscriptionNameUpdatesUseCaseProvider.get(),
            getAllSubscriptionsUseCaseProvider.get(),
            getUpdatedSubscriptionsUseCaseProvider.get(),
            availableSubscriptionModelMapperProvider.get()));
  }

  /**
   * Only wraps the five arguments in a new factory; no provider is called until get().
   */
  public static Factory<MainPresenter> create(
      MembersInjector<MainPresenter> mainPresenterMembersInjector,
      Provider<GetSubscriptionNameUpdatesUseCase> getSubscriptionNameUpdatesUseCaseProvider,
      Provider<GetAllSubscriptionsUseCase> getAllSubscriptionsUseCaseProvider,
      Provider<GetUpdatedSubscriptionsUseCase> getUpdatedSubscriptionsUseCaseProvider,
      Provider<AvailableSubscriptionModelMapper> availableSubscriptionModelMapperProvider) {
    return new MainPresenter_Factory(
        mainPresenterMembersInjector,
        getSubscriptionNameUpdatesUseCaseProvider,
        getAllSubscriptionsUseCaseProvider,
        getUpdatedSubscriptionsUseCaseProvider,
        availableSubscriptionModelMapperProvider);
  }
}
