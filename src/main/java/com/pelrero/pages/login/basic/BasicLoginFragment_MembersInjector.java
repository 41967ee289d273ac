/*
 * Fills a BasicLoginFragment's injected fields from nine providers. First, seven members declared
 * on the base fragment are set through BaseFragment_MembersInjector: brand, quota formatter,
 * formatting, currency formatter, items factory, date-time diff formatter and localizations. Then
 * the presenter and navigator are set directly. Each provider is called once per injectMembers
 * call; whether that returns a shared or a new object depends on the provider.
 */
package com.pelrero.pages.login.basic;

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

public final class BasicLoginFragment_MembersInjector implements MembersInjector<BasicLoginFragment> {
  /**
   * Providers are stored unresolved and called only when injectMembers runs, not at construction.
   */
  private final Provider<Brand> brandProvider;
  private final Provider<QuotaFormatter> quotaFormatterProvider;
  private final Provider<Formatting> formattingProvider;
  private final Provider<CurrencyFormatter> currencyFormatterProvider;
  private final Provider<ItemsFactory> itemsFactoryProvider;
  private final Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider;
  private final Provider<IStringResources> localizationsProvider;
  private final Provider<BasicLoginPresenter> basicLoginPresenterProvider;
  private final Provider<Navigator> navigatorProvider;

  public BasicLoginFragment_MembersInjector(
      Provider<Brand> brandProvider,
      Provider<QuotaFormatter> quotaFormatterProvider,
      Provider<Formatting> formattingProvider,
      Provider<CurrencyFormatter> currencyFormatterProvider,
      Provider<ItemsFactory> itemsFactoryProvider,
      Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider,
      Provider<IStringResources> localizationsProvider,
      Provider<BasicLoginPresenter> basicLoginPresenterProvider,
      Provider<Navigator> navigatorProvider) {
    this.brandProvider = brandProvider;
    this.quotaFormatterProvider = quotaFormatterProvider;
    this.formattingProvider = formattingProvider;
    this.currencyFormatterProvider = currencyFormatterProvider;
    this.itemsFactoryProvider = itemsFactoryProvider;
    this.datetimeDiffFormatterProvider = datetimeDiffFormatterProvider;
    this.localizationsProvider = localizationsProvider;
    this.basicLoginPresenterProvider = basicLoginPresenterProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Static factory that builds an injector with the same nine providers, in the same order as the
   * constructor.
   */
  public static MembersInjector<BasicLoginFragment> create(
      Provider<Brand> brandProvider,
      Provider<QuotaFormatter> quotaFormatterProvider,
      Provider<Formatting> formattingProvider,
      Provider<CurrencyFormatter> currencyFormatterProvider,
      Provider<ItemsFactory> itemsFactoryProvider,
      Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider,
      Provider<IStringResources> localizationsProvider,
      Provider<BasicLoginPresenter> basicLoginPresenterProvider,
      Provider<Navigator> navigatorProvider) {
    return new BasicLoginFragment_MembersInjector(
        brandProvider,
        quotaFormatterProvider,
        formattingProvider,
        currencyFormatterProvider,
        itemsFactoryProvider,
        datetimeDiffFormatterProvider,
        localizationsProvider,
        basicLoginPresenterProvider,
        navigatorProvider);
  }

  @Override
  public void injectMembers(BasicLoginFragment instance) {
    // A null fragment is rejected before any provider is called or any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are filled before the fragment's own presenter and navigator.
    BaseFragment_MembersInjector.injectBrand(instance, brandProvider);
    BaseFragment_MembersInjector.injectQuotaFormatter(instance, quotaFormatterProvider);
    BaseFragment_MembersInjector.injectFormatting(instance, formattingProvider);
    BaseFragment_MembersInjector.injectCurrencyFormatter(instance, currencyFormatterProvider);
    BaseFragment_MembersInjector.injectItemsFactory(instance, itemsFactoryProvider);
    BaseFragment_MembersInjector.injectDatetimeDiffFormatter(instance, datetimeDiffFormatterProvider);
    BaseFragment_MembersInjector.injectLocalizations(instance, localizationsProvider);
    // Direct field writes, which require the presenter and navigator fields to be visible from
    // this package; they are protected in the fragment.
    instance.basicLoginPresenter = basicLoginPresenterProvider.get();
    instance.navigator = navigatorProvider.get();
  }

  /**
   * Sets only the presenter field, with the same effect as the matching step in injectMembers.
   */
  public static void injectBasicLoginPresenter(
      BasicLoginFragment instance, Provider<BasicLoginPresenter> basicLoginPresenterProvider) {
    instance.basicLoginPresenter = basicLoginPresenterProvider.get();
  }

  /**
   * Sets only the navigator field, with the same effect as the last step of injectMembers.
   */
  public static void injectNavigator(
      BasicLoginFragment instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }
}
