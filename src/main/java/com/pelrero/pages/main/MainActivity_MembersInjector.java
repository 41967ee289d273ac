/*
 * Sets the injected fields of a MainActivity from seven providers. The constructor or create
 * stores the providers. injectMembers then takes one value from each provider and assigns it to
 * the matching activity field. Each static inject method does the same for a single field. Every
 * call asks the provider again, so whether repeated injections share an object depends on the
 * provider, not on this class.
 */
package com.pelrero.pages.main;

import com.pelrero.domain.brand.Brand;
import com.pelrero.domain.localizations.IStringResources;
import com.pelrero.domain.subscription.CurrentSubscriptionSubjectDelegate;
import com.pelrero.domain.subscription.SubscriptionHelper;
import com.pelrero.navigation.Navigator;
import com.pelrero.pages.main.tabs.stack.TabStack;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Providers are stored rather than their values, so each injection calls get again.
   */
  private final Provider<MainPresenter> mainPresenterProvider;

  private final Provider<Brand> brandProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<IStringResources> localizationsProvider;

  private final Provider<CurrentSubscriptionSubjectDelegate>
      currentSubscriptionSubjectDelegateProvider;

  private final Provider<TabStack> tabStackProvider;

  private final Provider<SubscriptionHelper> subscriptionHelperProvider;

  public MainActivity_MembersInjector(
      Provider<MainPresenter> mainPresenterProvider,
      Provider<Brand> brandProvider,
      Provider<Navigator> navigatorProvider,
      Provider<IStringResources> localizationsProvider,
      Provider<CurrentSubscriptionSubjectDelegate> currentSubscriptionSubjectDelegateProvider,
      Provider<TabStack> tabStackProvider,
      Provider<SubscriptionHelper> subscriptionHelperProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
    this.brandProvider = brandProvider;
    this.navigatorProvider = navigatorProvider;
    this.localizationsProvider = localizationsProvider;
    this.currentSubscriptionSubjectDelegateProvider = currentSubscriptionSubjectDelegateProvider;
    this.tabStackProvider = tabStackProvider;
    this.subscriptionHelperProvider = subscriptionHelperProvider;
  }

  /**
   * Same as the constructor; the returned injector keeps the given providers.
   */
  public static MembersInjector<MainActivity> create(
      Provider<MainPresenter> mainPresenterProvider,
      Provider<Brand> brandProvider,
      Provider<Navigator> navigatorProvider,
      Provider<IStringResources> localizationsProvider,
      Provider<CurrentSubscriptionSubjectDelegate> currentSubscriptionSubjectDelegateProvider,
      Provider<TabStack> tabStackProvider,
      Provider<SubscriptionHelper> subscriptionHelperProvider) {
    return new MainActivity_MembersInjector(
        mainPresenterProvider,
        brandProvider,
        navigatorProvider,
        localizationsProvider,
        currentSubscriptionSubjectDelegateProvider,
        tabStackProvider,
        subscriptionHelperProvider);
  }

  /**
   * The activity's fields stay null until this runs, so it must run before the activity reads any
   * of them.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    // A null activity fails here, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order. If one provider throws, the fields before it are
    // already set and the later ones stay unset.
    instance.mainPresenter = mainPresenterProvider.get();
    instance.brand = brandProvider.get();
    instance.navigator = navigatorProvider.get();
    instance.localizations = localizationsProvider.get();
    instance.currentSubscriptionSubjectDelegate = currentSubscriptionSubjectDelegateProvider.get();
    instance.tabStack = tabStackProvider.get();
    instance.subscriptionHelper = subscriptionHelperProvider.get();
  }

  /**
   * These single-field variants have no null check. A null activity throws NullPointerException at
   * the assignment, after the provider has already been asked.
   */
  public static void injectMainPresenter(
      MainActivity instance, Provider<MainPresenter> mainPresenterProvider) {
    instance.mainPresenter = mainPresenterProvider.get();
  }

  public static void injectBrand(MainActivity instance, Provider<Brand> brandProvider) {
    instance.brand = brandProvider.get();
  }

  public static void injectNavigator(
      MainActivity instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }

  public static void injectLocalizations(
      MainActivity instance, Provider<IStringResources> localizationsProvider) {
    instance.localizations = localizationsProvider.get();
  }

  public static void injectCurrentSubscriptionSubjectDelegate(
      MainActivity instance,
      Provider<CurrentSubscriptionSubjectDelegate> currentSubscriptionSubjectDelegateProvider) {
    instance.currentSubscriptionSubjectDelegate = currentSubscriptionSubjectDelegateProvider.get();
  }

  public static void injectTabStack(MainActivity instance, Provider<TabStack> tabStackProvider) {
    instance.tabStack = tabStackProvider.get();
  }

  public static void injectSubscriptionHelper(
      MainActivity instance, Provider<SubscriptionHelper> subscriptionHelperProvider) {
    instance.subscriptionHelper = subscriptionHelperProvider.get();
  }
}
