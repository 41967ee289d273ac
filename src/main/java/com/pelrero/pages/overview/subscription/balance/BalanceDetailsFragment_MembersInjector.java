/*
 * Fills a BalanceDetailsFragment's injected fields from eight providers. injectMembers first sets
 * the base-class fields through the BaseFragment helpers, then assigns the fragment's own
 * presenter and item factory. The static inject methods each set one field for callers that need
 * only that assignment. Every assignment calls get on its provider, so whether instances are
 * shared depends on how those providers are scoped.
 */
package com.pelrero.pages.overview.subscription.balance;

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

public final class BalanceDetailsFragment_MembersInjector implements MembersInjector<BalanceDetailsFragment> {
  /**
   * One provider per injected field, in the order injectMembers uses them.
   */
  private final Provider<Brand> brandProvider;

  private final Provider<QuotaFormatter> quotaFormatterProvider;

  private final Provider<Formatting> formattingProvider;

  private final Provider<CurrencyFormatter> currencyFormatterProvider;

  private final Provider<ItemsFactory> itemsFactoryProvider;

  private final Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider;

  private final Provider<IStringResources> localizationsProvider;

  private final Provider<BalanceDetailsPresenter> balanceDetailsPresenterProvider;

  /**
   * Providers are only stored here, and no instance is created until injectMembers runs.
   */
  public BalanceDetailsFragment_MembersInjector(
      Provider<Brand> brandProvider,
      Provider<QuotaFormatter> quotaFormatterProvider,
      Provider<Formatting> formattingProvider,
      Provider<CurrencyFormatter> currencyFormatterProvider,
      Provider<ItemsFactory> itemsFactoryProvider,
      Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider,
      Provider<IStringResources> localizationsProvider,
      Provider<BalanceDetailsPresenter> balanceDetailsPresenterProvider) {
    this.brandProvider = brandProvider;
    this.quotaFormatterProvider = quotaFormatterProvider;
    this.formattingProvider = formattingProvider;
    this.currencyFormatterProvider = currencyFormatterProvider;
    this.itemsFactoryProvider = itemsFactoryProvider;
    this.datetimeDiffFormatterProvider = datetimeDiffFormatterProvider;
    this.localizationsProvider = localizationsProvider;
    this.balanceDetailsPresenterProvider = balanceDetailsPresenterProvider;
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static MembersInjector<BalanceDetailsFragment> create(
      Provider<Brand> brandProvider,
      Provider<QuotaFormatter> quotaFormatterProvider,
      Provider<Formatting> formattingProvider,
      Provider<CurrencyFormatter> currencyFormatterProvider,
      Provider<ItemsFactory> itemsFactoryProvider,
      Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider,
      Provider<IStringResources> localizationsProvider,
      Provider<BalanceDetailsPresenter> balanceDetailsPresenterProvider) {
    return new BalanceDetailsFragment_MembersInjector(
        brandProvider,
        quotaFormatterProvider,
        formattingProvider,
        currencyFormatterProvider,
        itemsFactoryProvider,
        datetimeDiffFormatterProvider,
        localizationsProvider,
        balanceDetailsPresenterProvider);
  }

  @Override
  public void injectMembers(BalanceDetailsFragment instance) {
    // A null target is rejected before any provider is asked for an instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectBrand(instance, brandProvider);
    BaseFragment_MembersInjector.injectQuotaFormatter(instance, quotaFormatterProvider);
    BaseFragment_MembersInjector.injectFormatting(instance, formattingProvider);
    BaseFragment_MembersInjector.injectCurrencyFormatter(instance, currencyFormatterProvider);
    // The same itemsFactoryProvider serves the base class here and the fragment's own itemsFactory
    // field further down.
    BaseFragment_MembersInjector.injectItemsFactory(instance, itemsFactoryProvider);
    BaseFragment_MembersInjector.injectDatetimeDiffFormatter(instance, datetimeDiffFormatterProvider);
    BaseFragment_MembersInjector.injectLocalizations(instance, localizationsProvider);
    // The fragment's own fields are set after all the base-class fields.
    instance.balanceDetailsPresenter = balanceDetailsPresenterProvider.get();
    instance.itemsFactory = itemsFactoryProvider.get();
  }

  /**
   * Sets only the presenter, calling get on the provider each time.
   */
  public static void injectBalanceDetailsPresenter(
      BalanceDetailsFragment instance, Provider<BalanceDetailsPresenter> balanceDetailsPresenterProvider) {
    instance.balanceDetailsPresenter = balanceDetailsPresenterProvider.get();
  }

  public static void injectItemsFactory(
      BalanceDetailsFragment instance, Provider<ItemsFactory> itemsFactoryProvider) {
    instance.itemsFactory = itemsFactoryProvider.get();
  }
}
