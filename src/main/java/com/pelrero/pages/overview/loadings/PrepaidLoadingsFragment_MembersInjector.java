/*
 * Fills a PrepaidLoadingsFragment with its base-fragment dependencies and with its own two
 * injected fields, the presenter and a quota formatter. The constructor and create only keep the
 * eight providers. injectMembers reads them, first through the BaseFragment_MembersInjector
 * helpers for the inherited fields, then directly for this class's own fields. The two static
 * inject methods each set one field from a provider, for callers that need only that field filled.
 */
package com.pelrero.pages.overview.loadings;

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

public final class PrepaidLoadingsFragment_MembersInjector implements MembersInjector<PrepaidLoadingsFragment> {

  private final Provider<Brand> brandProvider;

  private final Provider<QuotaFormatter> quotaFormatterProvider;

  private final Provider<Formatting> formattingProvider;

  private final Provider<CurrencyFormatter> currencyFormatterProvider;

  private final Provider<ItemsFactory> itemsFactoryProvider;

  private final Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider;

  private final Provider<IStringResources> localizationsProvider;

  /**
   * The only provider specific to this fragment; the quota formatter provider is shared with the
   * base fragment's injection.
   */
  private final Provider<PrepaidLoadingsPresenter> prepaidLoadingsPresenterProvider;

  public PrepaidLoadingsFragment_MembersInjector(
      Provider<Brand> brandProvider,
      Provider<QuotaFormatter> quotaFormatterProvider,
      Provider<Formatting> formattingProvider,
      Provider<CurrencyFormatter> currencyFormatterProvider,
      Provider<ItemsFactory> itemsFactoryProvider,
      Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider,
      Provider<IStringResources> localizationsProvider,
      Provider<PrepaidLoadingsPresenter> prepaidLoadingsPresenterProvider) {
    this.brandProvider = brandProvider;
    this.quotaFormatterProvider = quotaFormatterProvider;
    this.formattingProvider = formattingProvider;
    this.currencyFormatterProvider = currencyFormatterProvider;
    this.itemsFactoryProvider = itemsFactoryProvider;
    this.datetimeDiffFormatterProvider = datetimeDiffFormatterProvider;
    this.localizationsProvider = localizationsProvider;
    this.prepaidLoadingsPresenterProvider = prepaidLoadingsPresenterProvider;
  }

  /**
   * Builds the injector from the same eight providers, in the constructor's order.
   */
  public static MembersInjector<PrepaidLoadingsFragment> create(
      Provider<Brand> brandProvider,
      Provider<QuotaFormatter> quotaFormatterProvider,
      Provider<Formatting> formattingProvider,
      Provider<CurrencyFormatter> currencyFormatterProvider,
      Provider<ItemsFactory> itemsFactoryProvider,
      Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider,
      Provider<IStringResources> localizationsProvider,
      Provider<PrepaidLoadingsPresenter> prepaidLoadingsPresenterProvider) {
    return new PrepaidLoadingsFragment_MembersInjector(
        brandProvider,
        quotaFormatterProvider,
        formattingProvider,
        currencyFormatterProvider,
        itemsFactoryProvider,
        datetimeDiffFormatterProvider,
        localizationsProvider,
        prepaidLoadingsPresenterProvider);
  }

  @Override
  public void injectMembers(PrepaidLoadingsFragment instance) {
    // A null target fails at once, before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectBrand(instance, brandProvider);
    BaseFragment_MembersInjector.injectQuotaFormatter(instance, quotaFormatterProvider);
    BaseFragment_MembersInjector.injectFormatting(instance, formattingProvider);
    BaseFragment_MembersInjector.injectCurrencyFormatter(instance, currencyFormatterProvider);
    BaseFragment_MembersInjector.injectItemsFactory(instance, itemsFactoryProvider);
    BaseFragment_MembersInjector.injectDatetimeDiffFormatter(instance, datetimeDiffFormatterProvider);
    BaseFragment_MembersInjector.injectLocalizations(instance, localizationsProvider);
    // quotaFormatterProvider is read a second time here, for the field declared in
    // PrepaidLoadingsFragment. Whether this yields the same object as the base field depends on
    // how the provider is bound.
    instance.quotaFormatter = quotaFormatterProvider.get();
    // The fragment uses the presenter from onCreateView onward, so injection has to finish before
    // the view is created.
    instance.prepaidLoadingsPresenter = prepaidLoadingsPresenterProvider.get();
  }

  /**
   * Sets only the fragment's own quotaFormatter and leaves the base fields untouched.
   */
  public static void injectQuotaFormatter(
      PrepaidLoadingsFragment instance, Provider<QuotaFormatter> quotaFormatterProvider) {
    instance.quotaFormatter = quotaFormatterProvider.get();
  }

  /**
   * Takes a presenter from the provider and assigns it; nothing else on the fragment changes.
   */
  public static void injectPrepaidLoadingsPresenter(
      PrepaidLoadingsFragment instance,
      Provider<PrepaidLoadingsPresenter> prepaidLoadingsPresenterProvider) {
    instance.prepaidLoadingsPresenter = prepaidLoadingsPresenterProvider.get();
  }
}
