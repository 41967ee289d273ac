/*
 * Sets the injectable fields of a ProfileSettingsFragment from nine providers. injectMembers first
 * fills the members declared on the base fragment (brand, formatters, items factory, date-diff
 * formatter, localizations) through BaseFragment_MembersInjector helpers. It then assigns the
 * fragment's own presenter, formatting, quota formatter and navigator fields. create is a static
 * shortcut to the constructor, and the static inject methods each set one of the fragment's own
 * fields.
 */
package com.pelrero.pages.main.settings.overview.profile;

import com.pelrero.domain.brand.Brand;
import com.pelrero.domain.localizations.IStringResources;
import com.pelrero.domain.utils.CurrencyFormatter;
import com.pelrero.domain.utils.Formatting;
import com.pelrero.domain.utils.QuotaFormatter;
import com.pelrero.fragment.BaseFragment_MembersInjector;
import com.pelrero.list.items.factory.ItemsFactory;
import com.pelrero.navigation.Navigator;
import com.pelrero.tools.DatetimeDiffFormatter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileSettingsFragment_MembersInjector
    implements MembersInjector<ProfileSettingsFragment> {
  /**
   * Providers are only stored here; no object is requested from them until injectMembers or a
   * static inject method runs.
   */
  private final Provider<Brand> brandProvider;

  private final Provider<QuotaFormatter> quotaFormatterProvider;

  private final Provider<Formatting> formattingProvider;

  private final Provider<CurrencyFormatter> currencyFormatterProvider;

  private final Provider<ItemsFactory> itemsFactoryProvider;

  private final Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider;

  private final Provider<IStringResources> localizationsProvider;

  private final Provider<ProfileSettingsPresenter> profileSettingsPresenterProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Stores each provider as given, with no null checks, in the same order as the parameters.
   */
  public ProfileSettingsFragment_MembersInjector(
      Provider<Brand> brandProvider,
      Provider<QuotaFormatter> quotaFormatterProvider,
      Provider<Formatting> formattingProvider,
      Provider<CurrencyFormatter> currencyFormatterProvider,
      Provider<ItemsFactory> itemsFactoryProvider,
      Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider,
      Provider<IStringResources> localizationsProvider,
      Provider<ProfileSettingsPresenter> profileSettingsPresenterProvider,
      Provider<Navigator> navigatorProvider) {
    this.brandProvider = brandProvider;
    this.quotaFormatterProvider = quotaFormatterProvider;
    this.formattingProvider = formattingProvider;
    this.currencyFormatterProvider = currencyFormatterProvider;
    this.itemsFactoryProvider = itemsFactoryProvider;
    this.datetimeDiffFormatterProvider = datetimeDiffFormatterProvider;
    this.localizationsProvider = localizationsProvider;
    this.profileSettingsPresenterProvider = profileSettingsPresenterProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Forwards its arguments unchanged and in the same order to the constructor.
   */
  public static MembersInjector<ProfileSettingsFragment> create(
      Provider<Brand> brandProvider,
      Provider<QuotaFormatter> quotaFormatterProvider,
      Provider<Formatting> formattingProvider,
      Provider<CurrencyFormatter> currencyFormatterProvider,
      Provider<ItemsFactory> itemsFactoryProvider,
      Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider,
      Provider<IStringResources> localizationsProvider,
      Provider<ProfileSettingsPresenter> profileSettingsPresenterProvider,
      Provider<Navigator> navigatorProvider) {
    return new ProfileSettingsFragment_MembersInjector(
        brandProvider,
        quotaFormatterProvider,
        formattingProvider,
        currencyFormatterProvider,
        itemsFactoryProvider,
        datetimeDiffFormatterProvider,
        localizationsProvider,
        profileSettingsPresenterProvider,
        navigatorProvider);
  }

  @Override
  public void injectMembers(ProfileSettingsFragment instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are set first. Each goes through the base injector's static helper, which
    // takes the provider itself rather than a value.
    BaseFragment_MembersInjector.injectBrand(instance, brandProvider);
    BaseFragment_MembersInjector.injectQuotaFormatter(instance, quotaFormatterProvider);
    BaseFragment_MembersInjector.injectFormatting(instance, formattingProvider);
    BaseFragment_MembersInjector.injectCurrencyFormatter(instance, currencyFormatterProvider);
    BaseFragment_MembersInjector.injectItemsFactory(instance, itemsFactoryProvider);
    BaseFragment_MembersInjector.injectDatetimeDiffFormatter(
        instance, datetimeDiffFormatterProvider);
    BaseFragment_MembersInjector.injectLocalizations(instance, localizationsProvider);
    // Direct field assignment works because these fields are protected or package-private and this
    // class is in the same package as the fragment.
    instance.profileSettingsPresenter = profileSettingsPresenterProvider.get();
    // The formatting and quota formatter providers are read here a second time, after the base
    // helpers used them. Whether both reads return the same object depends on how each provider is
    // scoped.
    instance.formatting = formattingProvider.get();
    instance.quotaFormatter = quotaFormatterProvider.get();
    instance.navigator = navigatorProvider.get();
  }

  /**
   * These helpers set a single field. Each calls its provider's get() once per call.
   */
  public static void injectProfileSettingsPresenter(
      ProfileSettingsFragment instance,
      Provider<ProfileSettingsPresenter> profileSettingsPresenterProvider) {
    instance.profileSettingsPresenter = profileSettingsPresenterProvider.get();
  }

  public static void injectFormatting(
      ProfileSettingsFragment instance, Provider<Formatting> formattingProvider) {
    instance.formatting = formattingProvider.get();
  }

  public static void injectQuotaFormatter(
      ProfileSettingsFragment instance, Provider<QuotaFormatter> quotaFormatterProvider) {
    instance.quotaFormatter = quotaFormatterProvider.get();
  }

  public static void injectNavigator(
      ProfileSettingsFragment instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }
}
