/*
 * Sets SplashActivity's two injected fields, the presenter and the navigator, from the providers
 * given at creation. injectMembers fills both fields, while each static helper sets a single field
 * from a provider passed in.
 */
package com.pelrero.pages.splash;

import com.pelrero.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SplashPresenter> splashPresenterProvider;

  private final Provider<Navigator> navigatorProvider;

  public SplashActivity_MembersInjector(
      Provider<SplashPresenter> splashPresenterProvider, Provider<Navigator> navigatorProvider) {
    this.splashPresenterProvider = splashPresenterProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<SplashPresenter> splashPresenterProvider, Provider<Navigator> navigatorProvider) {
    return new SplashActivity_MembersInjector(splashPresenterProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Fails fast with NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call fetches new values from the providers, so injecting a second time replaces both
    // fields.
    instance.splashPresenter = splashPresenterProvider.get();
    instance.navigator = navigatorProvider.get();
  }

  public static void injectSplashPresenter(
      SplashActivity instance, Provider<SplashPresenter> splashPresenterProvider) {
    instance.splashPresenter = splashPresenterProvider.get();
  }

  public static void injectNavigator(
      SplashActivity instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }
}
