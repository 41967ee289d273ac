/*
 * Sets SettingsActivity's three @Inject fields, the presenter, navigator and string resources,
 * from Dagger providers. injectMembers fills all three with a fresh get() from each provider on
 * every call. The static inject methods each set one field for callers that need only that one.
 * The fields are written directly, which works because they are package-private and this class
 * shares the activity's package.
 */
package com.pelrero.pages.main.settings;

import com.pelrero.domain.localizations.IStringResources;
import com.pelrero.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector
    implements MembersInjector<SettingsActivity> {
  private final Provider<SettingsPresenter> settingsPresenterProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<IStringResources> localizationsProvider;

  public SettingsActivity_MembersInjector(
      Provider<SettingsPresenter> settingsPresenterProvider,
      Provider<Navigator> navigatorProvider,
      Provider<IStringResources> localizationsProvider) {
    this.settingsPresenterProvider = settingsPresenterProvider;
    this.navigatorProvider = navigatorProvider;
    this.localizationsProvider = localizationsProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<SettingsPresenter> settingsPresenterProvider,
      Provider<Navigator> navigatorProvider,
      Provider<IStringResources> localizationsProvider) {
    return new SettingsActivity_MembersInjector(
        settingsPresenterProvider, navigatorProvider, localizationsProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // A null activity is rejected with a message before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.settingsPresenter = settingsPresenterProvider.get();
    instance.navigator = navigatorProvider.get();
    instance.localizations = localizationsProvider.get();
  }

  /**
   * Does the same assignment as injectMembers for this one field, without the null check.
   */
  public static void injectSettingsPresenter(
      SettingsActivity instance, Provider<SettingsPresenter> settingsPresenterProvider) {
    instance.settingsPresenter = settingsPresenterProvider.get();
  }

  public static void injectNavigator(
      SettingsActivity instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }

  public static void injectLocalizations(
      SettingsActivity instance, Provider<IStringResources> localizationsProvider) {
    instance.localizations = localizationsProvider.get();
  }
}
