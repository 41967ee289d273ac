/*
 * Dagger members injector that fills LoginActivity's four @Inject fields from their providers.
 * injectMembers calls get on each provider once per call and assigns the presenter, brand,
 * navigator and localizations in that order. The static helpers assign one field each from a
 * single provider. Direct field assignment works only because the fields are package-private or
 * protected and this class sits in the same package.
 */
package com.pelrero.pages.login;

import com.pelrero.domain.brand.Brand;
import com.pelrero.domain.localizations.IStringResources;
import com.pelrero.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenter> loginPresenterProvider;
  private final Provider<Brand> brandProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<IStringResources> localizationsProvider;

  public LoginActivity_MembersInjector(
      Provider<LoginPresenter> loginPresenterProvider,
      Provider<Brand> brandProvider,
      Provider<Navigator> navigatorProvider,
      Provider<IStringResources> localizationsProvider) {
    this.loginPresenterProvider = loginPresenterProvider;
    this.brandProvider = brandProvider;
    this.navigatorProvider = navigatorProvider;
    this.localizationsProvider = localizationsProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginPresenter> loginPresenterProvider,
      Provider<Brand> brandProvider,
      Provider<Navigator> navigatorProvider,
      Provider<IStringResources> localizationsProvider) {
    return new LoginActivity_MembersInjector(
        loginPresenterProvider, brandProvider, navigatorProvider, localizationsProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // A null target is refused with a NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loginPresenter = loginPresenterProvider.get();
    instance.brand = brandProvider.get();
    instance.navigator = navigatorProvider.get();
    instance.localizations = localizationsProvider.get();
  }

  public static void injectLoginPresenter(
      LoginActivity instance, Provider<LoginPresenter> loginPresenterProvider) {
    instance.loginPresenter = loginPresenterProvider.get();
  }

  public static void injectBrand(LoginActivity instance, Provider<Brand> brandProvider) {
    instance.brand = brandProvider.get();
  }

  public static void injectNavigator(LoginActivity instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }

  public static void injectLocalizations(
      LoginActivity instance, Provider<IStringResources> localizationsProvider) {
    instance.localizations = localizationsProvider.get();
  }
}
