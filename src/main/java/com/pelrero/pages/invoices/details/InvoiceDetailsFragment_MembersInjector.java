/*
 * Fills the injectable fields of an InvoiceDetailsFragment from providers. injectMembers first
 * sets the fields declared by the base fragment through BaseFragment_MembersInjector, then the
 * four fields InvoiceDetailsFragment declares itself. Each static inject method sets one fragment
 * field from one provider, for callers that need a single field.
 */
package com.pelrero.pages.invoices.details;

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

public final class InvoiceDetailsFragment_MembersInjector implements MembersInjector<InvoiceDetailsFragment> {
  /**
   * The first seven providers serve base-fragment fields and the last two serve only this
   * fragment. formattingProvider and currencyFormatterProvider serve both.
   */
  private final Provider<Brand> brandProvider;

  private final Provider<QuotaFormatter> quotaFormatterProvider;

  private final Provider<Formatting> formattingProvider;

  private final Provider<CurrencyFormatter> currencyFormatterProvider;

  private final Provider<ItemsFactory> itemsFactoryProvider;

  private final Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider;

  private final Provider<IStringResources> localizationsProvider;

  private final Provider<InvoiceDetailsPresenter> invoiceDetailsPresenterProvider;

  private final Provider<Navigator> navigatorProvider;

  public InvoiceDetailsFragment_MembersInjector(
      Provider<Brand> brandProvider,
      Provider<QuotaFormatter> quotaFormatterProvider,
      Provider<Formatting> formattingProvider,
      Provider<CurrencyFormatter> currencyFormatterProvider,
      Provider<ItemsFactory> itemsFactoryProvider,
      Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider,
      Provider<IStringResources> localizationsProvider,
      Provider<InvoiceDetailsPresenter> invoiceDetailsPresenterProvider,
      Provider<Navigator> navigatorProvider) {
    this.brandProvider = brandProvider;
    this.quotaFormatterProvider = quotaFormatterProvider;
    this.formattingProvider = formattingProvider;
    this.currencyFormatterProvider = currencyFormatterProvider;
    this.itemsFactoryProvider = itemsFactoryProvider;
    this.datetimeDiffFormatterProvider = datetimeDiffFormatterProvider;
    this.localizationsProvider = localizationsProvider;
    this.invoiceDetailsPresenterProvider = invoiceDetailsPresenterProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Same as the constructor: providers are only stored, and none is called until injectMembers.
   */
  public static MembersInjector<InvoiceDetailsFragment> create(
      Provider<Brand> brandProvider,
      Provider<QuotaFormatter> quotaFormatterProvider,
      Provider<Formatting> formattingProvider,
      Provider<CurrencyFormatter> currencyFormatterProvider,
      Provider<ItemsFactory> itemsFactoryProvider,
      Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider,
      Provider<IStringResources> localizationsProvider,
      Provider<InvoiceDetailsPresenter> invoiceDetailsPresenterProvider,
      Provider<Navigator> navigatorProvider) {
    return new InvoiceDetailsFragment_MembersInjector(
        brandProvider,
        quotaFormatterProvider,
        formattingProvider,
        currencyFormatterProvider,
        itemsFactoryProvider,
        datetimeDiffFormatterProvider,
        localizationsProvider,
        invoiceDetailsPresenterProvider,
        navigatorProvider);
  }

  @Override
  public void injectMembers(InvoiceDetailsFragment instance) {
    // A null target fails fast with a NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set before subclass fields, and each call takes a value from its
    // provider at that moment.
    BaseFragment_MembersInjector.injectBrand(instance, brandProvider);
    BaseFragment_MembersInjector.injectQuotaFormatter(instance, quotaFormatterProvider);
    BaseFragment_MembersInjector.injectFormatting(instance, formattingProvider);
    BaseFragment_MembersInjector.injectCurrencyFormatter(instance, currencyFormatterProvider);
    BaseFragment_MembersInjector.injectItemsFactory(instance, itemsFactoryProvider);
    BaseFragment_MembersInjector.injectDatetimeDiffFormatter(instance, datetimeDiffFormatterProvider);
    BaseFragment_MembersInjector.injectLocalizations(instance, localizationsProvider);
    // formatting and currencyFormatter are fetched a second time for the fields this fragment
    // declares. The base and subclass fields therefore hold the same object only if the provider
    // returns the same instance on each get().
    instance.formatting = formattingProvider.get();
    instance.currencyFormatter = currencyFormatterProvider.get();
    // onCreateView uses invoiceDetailsPresenter, so injection has to finish before the view is
    // created.
    instance.invoiceDetailsPresenter = invoiceDetailsPresenterProvider.get();
    instance.navigator = navigatorProvider.get();
  }

  /**
   * Each static helper sets exactly one field and calls its provider once. Unlike injectMembers,
   * it does not check instance for null, so a null instance throws on the field write.
   */
  public static void injectFormatting(InvoiceDetailsFragment instance, Provider<Formatting> formattingProvider) {
    instance.formatting = formattingProvider.get();
  }

  public static void injectCurrencyFormatter(InvoiceDetailsFragment instance, Provider<CurrencyFormatter> currencyFormatterProvider) {
    instance.currencyFormatter = currencyFormatterProvider.get();
  }

  public static void injectInvoiceDetailsPresenter(InvoiceDetailsFragment instance, Provider<InvoiceDetailsPresenter> invoiceDetailsPresenterProvider) {
    instance.invoiceDetailsPresenter = invoiceDetailsPresenterProvider.get();
  }

  public static void injectNavigator(InvoiceDetailsFragment instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }
}
