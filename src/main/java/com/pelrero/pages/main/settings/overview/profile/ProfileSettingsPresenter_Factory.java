/*
 * Builds ProfileSettingsPresenter instances for dependency injection. get() asks each of the three
 * providers for its use case and passes them to the presenter constructor. It then hands the new
 * presenter to the members injector, which fills any injectable fields the constructor does not
 * set. Each get() call constructs a new presenter and calls each use-case provider once. create is
 * a static shortcut to the constructor.
 */
package com.pelrero.pages.main.settings.overview.profile;

import com.pelrero.domain.subscription.settings.GetSubscriptionSettingsUseCase;
import com.pelrero.domain.subscription.settings.profile.UpdateSubscriptionColorUseCase;
import com.pelrero.domain.subscription.settings.profile.UpdateSubscriptionNicknameUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ProfileSettingsPresenter_Factory implements Factory<ProfileSettingsPresenter> {
  /**
   * Applied after construction to set injectable fields that are not constructor parameters.
   */
  private final MembersInjector<ProfileSettingsPresenter> profileSettingsPresenterMembersInjector;

  private final Provider<GetSubscriptionSettingsUseCase> getSubscriptionSettingsUseCaseProvider;

  private final Provider<UpdateSubscriptionNicknameUseCase>
      updateSubscriptionNicknameUseCaseProvider;

  private final Provider<UpdateSubscriptionColorUseCase> updateSubscriptionColorUseCaseProvider;

  public ProfileSettingsPresenter_Factory(
      MembersInjector<ProfileSettingsPresenter> profileSettingsPresenterMembersInjector,
      Provider<GetSubscriptionSettingsUseCase> getSubscriptionSettingsUseCaseProvider,
      Provider<UpdateSubscriptionNicknameUseCase> updateSubscriptionNicknameUseCaseProvider,
      Provider<UpdateSubscriptionColorUseCase> updateSubscriptionColorUseCaseProvider) {
    this.profileSettingsPresenterMembersInjector = profileSettingsPresenterMembersInjector;
    this.getSubscriptionSettingsUseCaseProvider = getSubscriptionSettingsUseCaseProvider;
    this.updateSubscriptionNicknameUseCaseProvider = updateSubscriptionNicknameUseCaseProvider;
    this.updateSubscriptionColorUseCaseProvider = updateSubscriptionColorUseCaseProvider;
  }

  @Override
  public ProfileSettingsPresenter get() {
    // Construction comes first and member injection second; injectMembers returns the same
    // presenter it was given.
    return MembersInjectors.injectMembers(
        profileSettingsPresenterMembersInjector,
        new ProfileSettingsPresenter(
            getSubscriptionSettingsUseCaseProvider.get(),
            updateSubscriptionNicknameUseCaseProvider.get(),
            updateSubscriptionColorUseCaseProvider.get()));
  }

  /**
   * Forwards the injector and the three providers unchanged to the constructor.
   */
  public static Factory<ProfileSettingsPresenter> create(
      MembersInjector<ProfileSettingsPresenter> profileSettingsPresenterMembersInjector,
      Provider<GetSubscriptionSettingsUseCase> getSubscriptionSettingsUseCaseProvider,
      Provider<UpdateSubscriptionNicknameUseCase> updateSubscriptionNicknameUseCaseProvider,
      Provider<UpdateSubscriptionColorUseCase> updateSubscriptionColorUseCaseProvider) {
    return new ProfileSettingsPresenter_Factory(
        profileSettingsPresenterMembersInjector,
        getSubscriptionSettingsUseCaseProvider,
        updateSubscriptionNicknameUseCaseProvider,
        updateSubscriptionColorUseCaseProvider);
  }
}
