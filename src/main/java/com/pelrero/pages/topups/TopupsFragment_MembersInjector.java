/*
 * Fills a TopupsFragment's injected fields for Dagger. The base-fragment dependencies go through
 * BaseFragment_MembersInjector, and then the presenter and navigator that the fragment declares
 * itself are set. The providers are held from construction, and every injectMembers call pulls
 * values from them again, so the providers decide whether instances are shared.
 */
package com.pelrero.pages.topups;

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

public final class TopupsFragment_MembersInjector implements MembersInjector<TopupsFragment> {
  /**
   * One provider per injected field: the first seven feed the base-fragment fields, and the last
   * two feed this fragment's own fields.
   */
  private final Provider<Brand> brandProvider;

  private final Provider<QuotaFormatter> quotaFormatterProvider;

  private final Provider<Formatting> formattingProvider;

  private final Provider<CurrencyFormatter> currencyFormatterProvider;

  private final Provider<ItemsFactory> itemsFactoryProvider;

  private final Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider;

  private final Provider<IStringResources> localizationsProvider;

  private final Provider<TopupsPresenter> topupsPresenterProvider;

  private final Provider<Navigator> navigatorProvider;

  public TopupsFragment_MembersInjector(
      Provider<Brand> brandProvider,
      Provider<QuotaFormatter> quotaFormatterProvider,
      Provider<Formatting> formattingProvider,
      Provider<CurrencyFormatter> currencyFormatterProvider,
      Provider<ItemsFactory> itemsFactoryProvider,
      Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider,
      Provider<IStringResources> localizationsProvider,
      Provider<TopupsPresenter> topupsPresenterProvider,
      Provider<Navigator> navigatorProvider) {  
    this.brandProvider = brandProvider;
    this.quotaFormatterProvider = quotaFormatterProvider;
    this.formattingProvider = formattingProvider;
    this.currencyFormatterProvider = currencyFormatterProvider;
    this.itemsFactoryProvider = itemsFactoryProvider;
    this.datetimeDiffFormatterProvider = datetimeDiffFormatterProvider;
    this.localizationsProvider = localizationsProvider;
    this.topupsPresenterProvider = topupsPresenterProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Static entry point that wraps the constructor; its argument order must match the
   * constructor's.
   */
  public static MembersInjector<TopupsFragment> create(
      Provider<Brand> brandProvider,
      Provider<QuotaFormatter> quotaFormatterProvider,
      Provider<Formatting> formattingProvider,
      Provider<CurrencyFormatter> currencyFormatterProvider,
      Provider<ItemsFactory> itemsFactoryProvider,
      Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider,
      Provider<IStringResources> localizationsProvider,
      Provider<TopupsPresenter> topupsPresenterProvider,
      Provider<Navigator> navigatorProvider) {  
      return new TopupsFragment_MembersInjector(
          brandProvider,
          quotaFormatterProvider,
          formattingProvider,
          currencyFormatterProvider,
          itemsFactoryProvider,
          datetimeDiffFormatterProvider,
          localizationsProvider,
          topupsPresenterProvider,
          navigatorProvider);
  }

  @Override
  public void injectMembers(TopupsFragment instance) {  
    // Rejects a null fragment before any field is assigned, instead of failing partway through the
    // assignments.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled first, in provider order, and the subclass fields come after
    // them.
    BaseFragment_MembersInjector.injectBrand(instance, brandProvider);
    BaseFragment_MembersInjector.injectQuotaFormatter(instance, quotaFormatterProvider);
    BaseFragment_MembersInjector.injectFormatting(instance, formattingProvider);
    BaseFragment_MembersInjector.injectCurrencyFormatter(instance, currencyFormatterProvider);
    BaseFragment_MembersInjector.injectItemsFactory(instance, itemsFactoryProvider);
    BaseFragment_MembersInjector.injectDatetimeDiffFormatter(
        instance, datetimeDiffFormatterProvider);
    BaseFragment_MembersInjector.injectLocalizations(instance, localizationsProvider);
    // get is called on each injection, so the fragment receives whatever instance the provider
    // yields at that moment.
    instance.topupsPresenter = topupsPresenterProvider.get();
    instance.navigator = navigatorProvider.get();
  }

  /**
   * Sets a single field from its provider, for callers that inject fields one at a time.
   */
  public static void injectTopupsPresenter(
      TopupsFragment instance, Provider<TopupsPresenter> topupsPresenterProvider) {
    instance.topupsPresenter = topupsPresenterProvider.get();
  }

  /**
   * Same as injectTopupsPresenter, but for the navigator field.
   */
  public static void injectNavigator(
      TopupsFragment instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }
}
