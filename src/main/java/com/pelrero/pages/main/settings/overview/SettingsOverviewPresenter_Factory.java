/*
 * A Dagger factory that builds SettingsOverviewPresenter. It holds one Provider for each
 * constructor dependency plus a MembersInjector, and each get() call builds a new presenter from
 * the providers' current values and then runs member injection on that instance. The static create
 * method wraps the constructor and takes the same arguments.
 */
package com.pelrero.pages.main.settings.overview;

import com.pelrero.domain.authentication.basic.BasicLogoutUseCase;
import com.pelrero.domain.subscription.GetAllSubscriptionsUseCase;
import com.pelrero.domain.subscription.settings.GetConnectedSubscriptionsUseCase;
import com.pelrero.domain.subscription.settings.LogoutAllUsersUseCase;
import com.pelrero.domain.subscription.settings.LogoutConnectedSubscriptionsUseCase;
import com.pelrero.domain.subscription.settings.profile.UpdateSubscriptionFavoriteUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SettingsOverviewPresenter_Factory implements Factory<SettingsOverviewPresenter> {
  /**
   * Applied after construction to fill any injected members the presenter inherits, such as those
   * declared on its base class.
   */
  private final MembersInjector<SettingsOverviewPresenter>
      settingsOverviewPresenterMembersInjector;
  /**
   * One provider per use case; each is read on every get(), so scoping decides whether presenters
   * share a use case instance.
   */
  private final Provider<LogoutAllUsersUseCase> logoutAllUsersUseCaseProvider;
  private final Provider<GetConnectedSubscriptionsUseCase> 
      getConnectedSubscriptionsUseCaseProvider;
  private final Provider<LogoutConnectedSubscriptionsUseCase> 
      logoutConnectedSubscriptionsUseCaseProvider;
  private final Provider<BasicLogoutUseCase> basicLogoutUseCaseProvider;
  private final Provider<GetAllSubscriptionsUseCase> getAllSubscriptionsUseCaseProvider;
  private final Provider<UpdateSubscriptionFavoriteUseCase> 
      updateSubscriptionFavoriteUseCaseProvider;

  public SettingsOverviewPresenter_Factory(
      MembersInjector<SettingsOverviewPresenter> settingsOverviewPresenterMembersInjector,
      Provider<LogoutAllUsersUseCase> logoutAllUsersUseCaseProvider,
      Provider<GetConnectedSubscriptionsUseCase> getConnectedSubscriptionsUseCaseProvider,
      Provider<LogoutConnectedSubscriptionsUseCase> logoutConnectedSubscriptionsUseCaseProvider,
      Provider<BasicLogoutUseCase> basicLogoutUseCaseProvider,
      Provider<GetAllSubscriptionsUseCase> getAllSubscriptionsUseCaseProvider,
      Provider<UpdateSubscriptionFavoriteUseCase> updateSubscriptionFavoriteUseCaseProvider) {  
    this.settingsOverviewPresenterMembersInjector = settingsOverviewPresenterMembersInjector;
    this.logoutAllUsersUseCaseProvider = logoutAllUsersUseCaseProvider;
    this.getConnectedSubscriptionsUseCaseProvider = getConnectedSubscriptionsUseCaseProvider;
    this.logoutConnectedSubscriptionsUseCaseProvider = logoutConnectedSubscriptionsUseCaseProvider;
    this.basicLogoutUseCaseProvider = basicLogoutUseCaseProvider;
    this.getAllSubscriptionsUseCaseProvider = getAllSubscriptionsUseCaseProvider;
    this.updateSubscriptionFavoriteUseCaseProvider = updateSubscriptionFavoriteUseCaseProvider;
  }

  @Override
  public SettingsOverviewPresenter get() {    
    // The providers are passed in the same order as the presenter constructor's parameters: logout
    // all, connected lookup, connected logout, basic logout, all subscriptions, favorite update.
    // The injected instance returned by injectMembers is what callers receive.
    return MembersInjectors.injectMembers(
        settingsOverviewPresenterMembersInjector,
        new SettingsOverviewPresenter(
            logoutAllUsersUseCaseProvider.get(),
            getConnectedSubscriptionsUseCaseProvider.get(),
            logoutConnectedSubscriptionsUseCaseProvider.get(),
            basicLogoutUseCaseProvider.get(),
            getAllSubscriptionsUseCaseProvider.get(),
            updateSubscriptionFavoriteUseCaseProvider.get()));
  }

  /**
   * Static entry point that builds the factory with the same arguments as the constructor, in the
   * same order.
   */
  public static Factory<SettingsOverviewPresenter> create(
      MembersInjector<SettingsOverviewPresenter> settingsOverviewPresenterMembersInjector,
      Provider<LogoutAllUsersUseCase> logoutAllUsersUseCaseProvider,
      Provider<GetConnectedSubscriptionsUseCase> getConnectedSubscriptionsUseCaseProvider,
      Provider<LogoutConnectedSubscriptionsUseCase> logoutConnectedSubscriptionsUseCaseProvider,
      Provider<BasicLogoutUseCase> basicLogoutUseCaseProvider,
      Provider<GetAllSubscriptionsUseCase> getAllSubscriptionsUseCaseProvider,
      Provider<UpdateSubscriptionFavoriteUseCase> updateSubscriptionFavoriteUseCaseProvider) {  
    return new SettingsOverviewPresenter_Factory(
        settingsOverviewPresenterMembersInjector,
        logoutAllUsersUseCaseProvider,
        getConnectedSubscriptionsUseCaseProvider,
        logoutConnectedSubscriptionsUseCaseProvider,
        basicLogoutUseCaseProvider,
        getAllSubscriptionsUseCaseProvider,
        updateSubscriptionFavoriteUseCaseProvider);
  }
}
