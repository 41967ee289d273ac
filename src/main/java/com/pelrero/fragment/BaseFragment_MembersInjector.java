/*
 * Dagger members injector for BaseFragment. It holds one Provider for each injected field and
 * writes a fresh get() result from each provider into a fragment. injectMembers fills all seven
 * fields, while each static inject method sets a single field. create is the factory that builds
 * an injector, and the constructor only stores the providers.
 */
package com.pelrero.fragment;

import com.pelrero.domain.brand.Brand;
import com.pelrero.domain.localizations.IStringResources;
import com.pelrero.domain.utils.CurrencyFormatter;
import com.pelrero.domain.utils.Formatting;
import com.pelrero.domain.utils.QuotaFormatter;
import com.pelrero.list.items.factory.ItemsFactory;
import com.pelrero.tools.DatetimeDiffFormatter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  /**
   * Providers are stored, not resolved; each injection calls get() again, so whether a fragment
   * receives a shared or a new instance depends on the provider's scope.
   */
  private final Provider<Brand> brandProvider;
  private final Provider<QuotaFormatter> quotaFormatterProvider;
  private final Provider<Formatting> formattingProvider;
  private final Provider<CurrencyFormatter> currencyFormatterProvider;
  private final Provider<ItemsFactory> itemsFactoryProvider;
  private final Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider;
  private final Provider<IStringResources> localizationsProvider;

  public BaseFragment_MembersInjector(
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

  /**
   * Static factory that passes the providers straight to the constructor in the same order.
   */
  public static MembersInjector<BaseFragment> create(
      Provider<Brand> brandProvider,
      Provider<QuotaFormatter> quotaFormatterProvider,
      Provider<Formatting> formattingProvider,
      Provider<CurrencyFormatter> currencyFormatterProvider,
      Provider<ItemsFactory> itemsFactoryProvider,
      Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider,
      Provider<IStringResources> localizationsProvider) {
    return new BaseFragment_MembersInjector(
        brandProvider,
        quotaFormatterProvider,
        formattingProvider,
        currencyFormatterProvider,
        itemsFactoryProvider,
        datetimeDiffFormatterProvider,
        localizationsProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // A null fragment fails with NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order, so if a provider throws, the earlier fields stay
    // set and the later ones are left unchanged.
    instance.brand = brandProvider.get();
    instance.quotaFormatter = quotaFormatterProvider.get();
    instance.formatting = formattingProvider.get();
    instance.currencyFormatter = currencyFormatterProvider.get();
    instance.itemsFactory = itemsFactoryProvider.get();
    instance.datetimeDiffFormatter = datetimeDiffFormatterProvider.get();
    instance.localizations = localizationsProvider.get();
  }

  /**
   * Each single-field setter resolves its provider once and writes only that field; instance is
   * not null-checked, so a null fragment throws NullPointerException on the assignment.
   */
  public static void injectBrand(BaseFragment instance, Provider<Brand> brandProvider) {
    instance.brand = brandProvider.get();
  }

  public static void injectQuotaFormatter(
      BaseFragment instance, Provider<QuotaFormatter> quotaFormatterProvider) {
    instance.quotaFormatter = quotaFormatterProvider.get();
  }

  public static void injectFormatting(
      BaseFragment instance, Provider<Formatting> formattingProvider) {
    instance.formatting = formattingProvider.get();
  }

  public static void injectCurrencyFormatter(
      BaseFragment instance, Provider<CurrencyFormatter> currencyFormatterProvider) {
    instance.currencyFormatter = currencyFormatterProvider.get();
  }

  public static void injectItemsFactory(
      BaseFragment instance, Provider<ItemsFactory> itemsFactoryProvider) {
    instance.itemsFactory = itemsFactoryProvider.get();
  }

  public static void injectDatetimeDiffFormatter(
      BaseFragment instance, Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider) {
    instance.datetimeDiffFormatter = datetimeDiffFormatterProvider.get();
  }

  public static void injectLocalizations(
      BaseFragment instance, Provider<IStringResources> localizationsProvider) {
    instance.localizations = localizationsProvider.get();
  }
}
