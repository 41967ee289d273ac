/*
 * Injects a TabRootFragment by passing seven providers, one at a time, to the static helpers of
 * BaseFragment_MembersInjector. TabRootFragment adds no injected fields, so the inherited
 * BaseFragment dependencies are all it receives. The constructor captures the providers once, and
 * every later injectMembers call reuses them.
 */
package com.pelrero.pages.main.tabs.stack;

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

public final class TabRootFragment_MembersInjector implements MembersInjector<TabRootFragment> {
  /**
   * Kept unchanged from construction; this class only forwards the providers and never resolves
   * them itself.
   */
  private final Provider<Brand> brandProvider;

  private final Provider<QuotaFormatter> quotaFormatterProvider;

  private final Provider<Formatting> formattingProvider;

  private final Provider<CurrencyFormatter> currencyFormatterProvider;

  private final Provider<ItemsFactory> itemsFactoryProvider;

  private final Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider;

  private final Provider<IStringResources> localizationsProvider;

  /**
   * The Provider types are all distinct, so a misordered argument list fails to compile.
   */
  public TabRootFragment_MembersInjector(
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
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<TabRootFragment> create(
      Provider<Brand> brandProvider,
      Provider<QuotaFormatter> quotaFormatterProvider,
      Provider<Formatting> formattingProvider,
      Provider<CurrencyFormatter> currencyFormatterProvider,
      Provider<ItemsFactory> itemsFactoryProvider,
      Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider,
      Provider<IStringResources> localizationsProvider) {
    return new TabRootFragment_MembersInjector(brandProvider,
        quotaFormatterProvider,
        formattingProvider,
        currencyFormatterProvider,
        itemsFactoryProvider,
        datetimeDiffFormatterProvider,
        localizationsProvider);
  }

  @Override
  public void injectMembers(TabRootFragment instance) {
    // Null is rejected before any helper runs, so a failed call leaves nothing half-injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The helpers run in a fixed order, each taking a provider rather than a value, so resolution
    // happens inside BaseFragment_MembersInjector.
    BaseFragment_MembersInjector.injectBrand(instance, brandProvider);
    BaseFragment_MembersInjector.injectQuotaFormatter(instance, quotaFormatterProvider);
    BaseFragment_MembersInjector.injectFormatting(instance, formattingProvider);
    BaseFragment_MembersInjector.injectCurrencyFormatter(instance, currencyFormatterProvider);
    BaseFragment_MembersInjector.injectItemsFactory(instance, itemsFactoryProvider);
    BaseFragment_MembersInjector.injectDatetimeDiffFormatter(instance, datetimeDiffFormatterProvider);
    // After this line, all seven providers have been handed over once.
    BaseFragment_MembersInjector.injectLocalizations(instance, localizationsProvider);
  }
}
