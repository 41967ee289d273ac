/*
 * Fills the injectable fields of a TopupDetailsFragment. injectMembers first sets the seven fields
 * inherited from the base fragment through BaseFragment_MembersInjector. It then sets the
 * fragment's own presenter and navigator, each taken from its provider. The static
 * injectTopupDetailsPresenter and injectNavigator each set just one of those two fields.
 */
package com.pelrero.pages.topups.details;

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

public final class TopupDetailsFragment_MembersInjector
    implements MembersInjector<TopupDetailsFragment> {
  /**
   * One provider per injected field, nine in all: seven for base-fragment fields and two for this
   * fragment.
   */
  private final Provider<Brand> brandProvider;
  private final Provider<QuotaFormatter> quotaFormatterProvider;
  private final Provider<Formatting> formattingProvider;
  private final Provider<CurrencyFormatter> currencyFormatterProvider;
  private final Provider<ItemsFactory> itemsFactoryProvider;
  private final Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider;
  private final Provider<IStringResources> localizationsProvider;
  private final Provider<TopupDetailsPresenter> topupDetailsPresenterProvider;
  private final Provider<Navigator> navigatorProvider;

  public TopupDetailsFragment_MembersInjector(
      Provider<Brand> brandProvider,
      Provider<QuotaFormatter> quotaFormatterProvider,
      Provider<Formatting> formattingProvider,
      Provider<CurrencyFormatter> currencyFormatterProvider,
      Provider<ItemsFactory> itemsFactoryProvider,
      Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider,
      Provider<IStringResources> localizationsProvider,
      Provider<TopupDetailsPresenter> topupDetailsPresenterProvider,
      Provider<Navigator> navigatorProvider) {
    this.brandProvider = brandProvider;
    this.quotaFormatterProvider = quotaFormatterProvider;
    this.formattingProvider = formattingProvider;
    this.currencyFormatterProvider = currencyFormatterProvider;
    this.itemsFactoryProvider = itemsFactoryProvider;
    this.datetimeDiffFormatterProvider = datetimeDiffFormatterProvider;
    this.localizationsProvider = localizationsProvider;
    this.topupDetailsPresenterProvider = topupDetailsPresenterProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Returns a new injector on each call; the argument order must match the constructor.
   */
  public static MembersInjector<TopupDetailsFragment> create(
      Provider<Brand> brandProvider,
      Provider<QuotaFormatter> quotaFormatterProvider,
      Provider<Formatting> formattingProvider,
      Provider<CurrencyFormatter> currencyFormatterProvider,
      Provider<ItemsFactory> itemsFactoryProvider,
      Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider,
      Provider<IStringResources> localizationsProvider,
      Provider<TopupDetailsPresenter> topupDetailsPresenterProvider,
      Provider<Navigator> navigatorProvider) {
    return new TopupDetailsFragment_MembersInjector(
        brandProvider,
        quotaFormatterProvider,
        formattingProvider,
        currencyFormatterProvider,
        itemsFactoryProvider,
        datetimeDiffFormatterProvider,
        localizationsProvider,
        topupDetailsPresenterProvider,
        navigatorProvider);
  }

  @Override
  public void injectMembers(TopupDetailsFragment instance) {
    // A null target fails fast, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields come first, in the same order as the constructor parameters, followed by the
    // fragment's own fields.
    BaseFragment_MembersInjector.injectBrand(instance, brandProvider);
    BaseFragment_MembersInjector.injectQuotaFormatter(instance, quotaFormatterProvider);
    BaseFragment_MembersInjector.injectFormatting(instance, formattingProvider);
    BaseFragment_MembersInjector.injectCurrencyFormatter(instance, currencyFormatterProvider);
    BaseFragment_MembersInjector.injectItemsFactory(instance, itemsFactoryProvider);
    BaseFragment_MembersInjector.injectDatetimeDiffFormatter(
        instance, datetimeDiffFormatterProvider);
    BaseFragment_MembersInjector.injectLocalizations(instance, localizationsProvider);
    // Each injection asks the provider anew, so which presenter instance the fragment gets depends
    // on the provider's scoping.
    instance.topupDetailsPresenter = topupDetailsPresenterProvider.get();
    instance.navigator = navigatorProvider.get();
  }

  /**
   * Sets only the presenter field; the navigator and the base fields are left as they are.
   */
  public static void injectTopupDetailsPresenter(
      TopupDetailsFragment instance,
      Provider<TopupDetailsPresenter> topupDetailsPresenterProvider) {
    instance.topupDetailsPresenter = topupDetailsPresenterProvider.get();
  }

  public static void injectNavigator(
      TopupDetailsFragment instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }
}
