/*
 * Fills a SettingsOverviewFragment's injected fields from nine providers. Base-class fields are
 * set through BaseFragment_MembersInjector's static helpers, then the four fields declared in the
 * fragment are assigned directly. create is the factory used to build the injector; the static
 * inject methods each set a single fragment field on their own. The formatting and quotaFormatter
 * providers feed both the base-class helpers and the fragment's own fields, with a separate get()
 * for each.
 */
package com.pelrero.pages.main.settings.overview;

import com.pelrero.domain.brand.Brand;
import com.pelrero.domain.localizations.IStringResources;
import com.pelrero.domain.utils.CurrencyFormatter;
import com.pelrero.domain.utils.Formatting;
import com.pelrero.domain.utils.QuotaFormatter;
import com.pelrero.list.items.factory.ItemsFactory;
import com.pelrero.navigation.Navigator;
import com.pelrero.tools.DatetimeDiffFormatter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsOverviewFragment_MembersInjector implements MembersInjector<SettingsOverviewFragment> {
  /**
   * Providers are held, not values; get() runs only inside injectMembers or the static helpers, so
   * each injection pulls values according to the provider's own scope.
   */
  private final Provider<Brand> brandProvider;
  private final Provider<QuotaFormatter> quotaFormatterProvider;
  private final Provider<Formatting> formattingProvider;
  private final Provider<CurrencyFormatter> currencyFormatterProvider;
  private final Provider<ItemsFactory> itemsFactoryProvider;
  private final Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider;
  private final Provider<IStringResources> localizationsProvider;
  private final Provider<SettingsOverviewPresenter> settingsOverviewPresenterProvider;
  private final Provider<Navigator> navigatorProvider;

  public SettingsOverviewFragment_MembersInjector(Provider<Brand> brandProvider, 
      Provider<QuotaFormatter> quotaFormatterProvider, Provider<Formatting> formattingProvider, 
      Provider<CurrencyFormatter> currencyFormatterProvider, 
      Provider<ItemsFactory> itemsFactoryProvider, 
      Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider, 
      Provider<IStringResources> localizationsProvider, 
      Provider<SettingsOverviewPresenter> settingsOverviewPresenterProvider, 
      Provider<Navigator> navigatorProvider) {  
    this.brandProvider = brandProvider;
    this.quotaFormatterProvider = quotaFormatterProvider;
    this.formattingProvider = formattingProvider;
    this.currencyFormatterProvider = currencyFormatterProvider;
    this.itemsFactoryProvider = itemsFactoryProvider;
    this.datetimeDiffFormatterProvider = datetimeDiffFormatterProvider;
    this.localizationsProvider = localizationsProvider;
    this.settingsOverviewPresenterProvider = settingsOverviewPresenterProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Passes the nine providers through in the constructor's order; a swapped argument of the same
   * type would go unnoticed.
   */
  public static MembersInjector<SettingsOverviewFragment> create(
      Provider<Brand> brandProvider, 
      Provider<QuotaFormatter> quotaFormatterProvider, 
      Provider<Formatting> formattingProvider, 
      Provider<CurrencyFormatter> currencyFormatterProvider, 
      Provider<ItemsFactory> itemsFactoryProvider, 
      Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider, 
      Provider<IStringResources> localizationsProvider, 
      Provider<SettingsOverviewPresenter> settingsOverviewPresenterProvider, 
      Provider<Navigator> navigatorProvider) {  
      return new SettingsOverviewFragment_MembersInjector(
      brandProvider, 
      quotaFormatterProvider, 
      formattingProvider, 
      currencyFormatterProvider, 
      itemsFactoryProvider, 
      datetimeDiffFormatterProvider, 
      localizationsProvider, 
      settingsOverviewPresenterProvider, 
      navigatorProvider);
  }

  @Override
  public void injectMembers(SettingsOverviewFragment instance) {
    // A null target fails before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled first, then the subclass's fields.
    com.pelrero.fragment.BaseFragment_MembersInjector.injectBrand(instance, brandProvider);
    com.pelrero.fragment.BaseFragment_MembersInjector.injectQuotaFormatter(instance, quotaFormatterProvider);
    com.pelrero.fragment.BaseFragment_MembersInjector.injectFormatting(instance, formattingProvider);
    com.pelrero.fragment.BaseFragment_MembersInjector.injectCurrencyFormatter(instance, currencyFormatterProvider);
    com.pelrero.fragment.BaseFragment_MembersInjector.injectItemsFactory(instance, itemsFactoryProvider);
    com.pelrero.fragment.BaseFragment_MembersInjector.injectDatetimeDiffFormatter(instance, datetimeDiffFormatterProvider);
    com.pelrero.fragment.BaseFragment_MembersInjector.injectLocalizations(instance, localizationsProvider);
    // Direct assignment works because the fields are protected or package-private and this class
    // shares their package.
    instance.settingsOverviewPresenter = settingsOverviewPresenterProvider.get();
    // A second get() on the same provider used for the base-class field; whether both fields hold
    // one instance depends on that provider's scope.
    instance.formatting = formattingProvider.get();
    instance.quotaFormatter = quotaFormatterProvider.get();
    instance.navigator = navigatorProvider.get();
  }

  /**
   * Sets one field without building the whole injector, for callers that inject fields
   * individually.
   */
  public static void injectSettingsOverviewPresenter(SettingsOverviewFragment instance,
      Provider<SettingsOverviewPresenter> settingsOverviewPresenterProvider) {
    instance.settingsOverviewPresenter = settingsOverviewPresenterProvider.get();
  }

  public static void injectFormatting(SettingsOverviewFragment instance,
      Provider<Formatting> formattingProvider) {
    instance.formatting = formattingProvider.get();
  }

  public static void injectQuotaFormatter(SettingsOverviewFragment instance,
      Provider<QuotaFormatter> quotaFormatterProvider) {
    instance.quotaFormatter = quotaFormatterProvider.get();
  }

  public static void injectNavigator(SettingsOverviewFragment instance,
      Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }
}
