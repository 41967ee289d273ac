/*
 * Builds SubscriptionSettingsPresenter instances for injection. Each get() call makes a new
 * presenter, taking the use case from its provider. It then runs the presenter through the members
 * injector so any injectable fields are set. create is the static entry that wraps the
 * constructor. Whether a page shares one presenter depends on the scope applied where this factory
 * is bound.
 */
package com.pelrero.pages.main.settings.overview.subscription;

import com.pelrero.domain.subscription.settings.GetSubscriptionSettingsWithSimCardUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SubscriptionSettingsPresenter_Factory implements Factory<SubscriptionSettingsPresenter> {
  private final MembersInjector<SubscriptionSettingsPresenter> subscriptionSettingsPresenterMembersInjector;

  private final Provider<GetSubscriptionSettingsWithSimCardUseCase> getSubscriptionSettingsWithSimCardUseCaseProvider;

  public SubscriptionSettingsPresenter_Factory(
      MembersInjector<SubscriptionSettingsPresenter> subscriptionSettingsPresenterMembersInjector,
      Provider<GetSubscriptionSettingsWithSimCardUseCase> getSubscriptionSettingsWithSimCardUseCaseProvider) {  
    this.subscriptionSettingsPresenterMembersInjector = subscriptionSettingsPresenterMembersInjector;
    this.getSubscriptionSettingsWithSimCardUseCaseProvider = getSubscriptionSettingsWithSimCardUseCaseProvider;
  }

  @Override
  public SubscriptionSettingsPresenter get() {  
    // The use case goes in through the constructor, and the members injector then handles field
    // injection on that same presenter before it is returned.
    return MembersInjectors.injectMembers(subscriptionSettingsPresenterMembersInjector, new SubscriptionSettingsPresenter(getSubscriptionSettingsWithSimCardUseCaseProvider.get()));
  }

  public static Factory<SubscriptionSettingsPresenter> create(
      MembersInjector<SubscriptionSettingsPresenter> subscriptionSettingsPresenterMembersInjector,
      Provider<GetSubscriptionSettingsWithSimCardUseCase> getSubscriptionSettingsWithSimCardUseCaseProvider) {  
    return new SubscriptionSettingsPresenter_Factory(subscriptionSettingsPresenterMembersInjector, getSubscriptionSettingsWithSimCardUseCaseProvider);
  }
}
