/*
 * Dagger members injector for the disturbance page. It keeps a Provider for each base-fragment
 * dependency plus one for the page's presenter. injectMembers fills the base fields through the
 * base-class injector's static setters, then writes disturbancePresenter directly. That direct
 * write works because the field has no access modifier and this class is in the same package. The
 * static injectDisturbancePresenter performs the same single write for callers that set only that
 * field.
 */
package com.pelrero.pages.more.disturbance;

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

public final class DisturbanceFragment_MembersInjector implements MembersInjector<DisturbanceFragment> {
  private final Provider<Brand> brandProvider;

  private final Provider<QuotaFormatter> quotaFormatterProvider;

  private final Provider<Formatting> formattingProvider;

  private final Provider<CurrencyFormatter> currencyFormatterProvider;

  private final Provider<ItemsFactory> itemsFactoryProvider;

  private final Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider;

  private final Provider<IStringResources> localizationsProvider;

  private final Provider<DisturbancePresenter> disturbancePresenterProvider;

  public DisturbanceFragment_MembersInjector(
      Provider<Brand> brandProvider,
      Provider<QuotaFormatter> quotaFormatterProvider,
      Provider<Formatting> formattingProvider,
      Provider<CurrencyFormatter> currencyFormatterProvider,
      Provider<ItemsFactory> itemsFactoryProvider,
      Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider,
      Provider<IStringResources> localizationsProvider,
      Provider<DisturbancePresenter> disturbancePresenterProvider) {
    this.brandProvider = brandProvider;
    this.quotaFormatterProvider = quotaFormatterProvider;
    this.formattingProvider = formattingProvider;
    this.currencyFormatterProvider = currencyFormatterProvider;
    this.itemsFactoryProvider = itemsFactoryProvider;
    this.datetimeDiffFormatterProvider = datetimeDiffFormatterProvider;
    this.localizationsProvider = localizationsProvider;
    this.disturbancePresenterProvider = disturbancePresenterProvider;
  }

  public static MembersInjector<DisturbanceFragment> create(
      Provider<Brand> brandProvider,
      Provider<QuotaFormatter> quotaFormatterProvider,
      Provider<Formatting> formattingProvider,
      Provider<CurrencyFormatter> currencyFormatterProvider,
      Provider<ItemsFactory> itemsFactoryProvider,
      Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider,
      Provider<IStringResources> localizationsProvider,
      Provider<DisturbancePresenter> disturbancePresenterProvider) {
    return new DisturbanceFragment_MembersInjector(
        brandProvider,
        quotaFormatterProvider,
        formattingProvider,
        currencyFormatterProvider,
        itemsFactoryProvider,
        datetimeDiffFormatterProvider,
        localizationsProvider,
        disturbancePresenterProvider);
  }

  @Override
  public void injectMembers(DisturbanceFragment instance) {
    // Null is rejected before any setter runs, so a partly injected fragment cannot result from a
    // null argument.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled first, in the same order the constructor takes the providers.
    BaseFragment_MembersInjector.injectBrand(instance, brandProvider);
    BaseFragment_MembersInjector.injectQuotaFormatter(instance, quotaFormatterProvider);
    BaseFragment_MembersInjector.injectFormatting(instance, formattingProvider);
    BaseFragment_MembersInjector.injectCurrencyFormatter(instance, currencyFormatterProvider);
    BaseFragment_MembersInjector.injectItemsFactory(instance, itemsFactoryProvider);
    BaseFragment_MembersInjector.injectDatetimeDiffFormatter(instance, datetimeDiffFormatterProvider);
    BaseFragment_MembersInjector.injectLocalizations(instance, localizationsProvider);
    // Set last, after the base fields; the fragment uses it in onCreateView, so injection must be
    // finished before that.
    instance.disturbancePresenter = disturbancePresenterProvider.get();
  }

  /**
   * Standalone form of the last step of injectMembers, resolving the provider once and assigning
   * the result.
   */
  public static void injectDisturbancePresenter(DisturbanceFragment instance, Provider<DisturbancePresenter> disturbancePresenterProvider) {
    instance.disturbancePresenter = disturbancePresenterProvider.get();
  }
}
