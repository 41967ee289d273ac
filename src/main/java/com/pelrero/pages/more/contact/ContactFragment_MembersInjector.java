/*
 * Dagger members injector for the contact page. It keeps one Provider for each dependency declared
 * on the base fragment, and on injectMembers it passes each one to the base-class injector's
 * static setters. The contact page declares no injected field of its own, so every value set here
 * lands in a base-class field. create only forwards its arguments to the constructor.
 */
package com.pelrero.pages.more.contact;

import com.pelrero.domain.brand.Brand;
import com.pelrero.domain.localizations.IStringResources;
import com.pelrero.domain.utils.CurrencyFormatter;
import com.pelrero.domain.utils.Formatting;
import com.pelrero.domain.utils.QuotaFormatter;
import com.pelrero.fragment.BaseFragment_MembersInjector;
import com.pelrero.list.items.factory.ItemsFactory;
import com.pelrero.tools.DatetimeDiffFormatter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactFragment_MembersInjector implements MembersInjector<ContactFragment> {
  /**
   * Providers are stored at construction, not resolved then; each injectMembers call asks them
   * again, so the binding's scope decides whether instances are shared between fragments.
   */
  private final Provider<Brand> brandProvider;

  private final Provider<QuotaFormatter> quotaFormatterProvider;

  private final Provider<Formatting> formattingProvider;

  private final Provider<CurrencyFormatter> currencyFormatterProvider;

  private final Provider<ItemsFactory> itemsFactoryProvider;

  private final Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider;

  private final Provider<IStringResources> localizationsProvider;

  public ContactFragment_MembersInjector(
      Provider<Brand> brandProvider,
      Provider<QuotaFormatter> quotaFormatterProvider,
      Provider<Formatting> formattingProvider,
      Provider<CurrencyFormatter> currencyFormatterProvider,
      Provider<ItemsFactory> itemsFactoryProvider,
      Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider,
      Provider<IStringResources> localizationsProvider) {
    this.brandProvider = brandProvider;
    this.quotaFormatterProvider = quotaFormatterProvider;
    this.formattingProvider = formattingProvider;
    this.currencyFormatterProvider = currencyFormatterProvider;
    this.itemsFactoryProvider = itemsFactoryProvider;
    this.datetimeDiffFormatterProvider = datetimeDiffFormatterProvider;
    this.localizationsProvider = localizationsProvider;
  }

  public static MembersInjector<ContactFragment> create(
      Provider<Brand> brandProvider,
      Provider<QuotaFormatter> quotaFormatterProvider,
      Provider<Formatting> formattingProvider,
      Provider<CurrencyFormatter> currencyFormatterProvider,
      Provider<ItemsFactory> itemsFactoryProvider,
      Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider,
      Provider<IStringResources> localizationsProvider) {
    return new ContactFragment_MembersInjector(
        brandProvider,
        quotaFormatterProvider,
        formattingProvider,
        currencyFormatterProvider,
        itemsFactoryProvider,
        datetimeDiffFormatterProvider,
        localizationsProvider);
  }

  @Override
  public void injectMembers(ContactFragment instance) {
    // Null is rejected up front so the failure states its cause here instead of surfacing inside
    // one of the base-class setters.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each setter is handed the Provider rather than a value, so the base-class injector decides
    // when get is called; the seven calls together fill every base field this injector knows of.
    BaseFragment_MembersInjector.injectBrand(instance, brandProvider);
    BaseFragment_MembersInjector.injectQuotaFormatter(instance, quotaFormatterProvider);
    BaseFragment_MembersInjector.injectFormatting(instance, formattingProvider);
    BaseFragment_MembersInjector.injectCurrencyFormatter(instance, currencyFormatterProvider);
    BaseFragment_MembersInjector.injectItemsFactory(instance, itemsFactoryProvider);
    BaseFragment_MembersInjector.injectDatetimeDiffFormatter(instance, datetimeDiffFormatterProvider);
    BaseFragment_MembersInjector.injectLocalizations(instance, localizationsProvider);
  }

}
