/*
 * Fills the injectable fields of the BankID polling fragment from a fixed set of providers. The
 * constructor, or the static create method, keeps nine providers. injectMembers first sets the
 * seven fields declared on BaseFragment through that class's injector and then assigns this
 * fragment's presenter and navigator fields. The two static inject methods each set one of those
 * fragment fields, for callers that need just that field. Each injection asks the providers for
 * values again, so whether instances are shared depends on the providers.
 */
package com.pelrero.pages.login.bankid.statuspolling;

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

/**
 * Holds no state beyond the providers, so one instance can inject any number of fragments.
 */
public final class BankIdStatusPollingFragment_MembersInjector implements MembersInjector<BankIdStatusPollingFragment> {
  private final Provider<Brand> brandProvider;

  private final Provider<QuotaFormatter> quotaFormatterProvider;

  private final Provider<Formatting> formattingProvider;

  private final Provider<CurrencyFormatter> currencyFormatterProvider;

  private final Provider<ItemsFactory> itemsFactoryProvider;

  private final Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider;

  private final Provider<IStringResources> localizationsProvider;

  private final Provider<BankIdStatusPollingPresenter> bankIdStatusPollingPresenterProvider;

  private final Provider<Navigator> navigatorProvider;

  public BankIdStatusPollingFragment_MembersInjector(Provider<Brand> brandProvider, Provider<QuotaFormatter> quotaFormatterProvider, Provider<Formatting> formattingProvider, Provider<CurrencyFormatter> currencyFormatterProvider, Provider<ItemsFactory> itemsFactoryProvider, Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider, Provider<IStringResources> localizationsProvider, Provider<BankIdStatusPollingPresenter> bankIdStatusPollingPresenterProvider, Provider<Navigator> navigatorProvider) {
    this.brandProvider = brandProvider;
    this.quotaFormatterProvider = quotaFormatterProvider;
    this.formattingProvider = formattingProvider;
    this.currencyFormatterProvider = currencyFormatterProvider;
    this.itemsFactoryProvider = itemsFactoryProvider;
    this.datetimeDiffFormatterProvider = datetimeDiffFormatterProvider;
    this.localizationsProvider = localizationsProvider;
    this.bankIdStatusPollingPresenterProvider = bankIdStatusPollingPresenterProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Same as the constructor; the argument order must match it, with the seven base-fragment
   * providers first and the presenter and navigator providers last.
   */
  public static MembersInjector<BankIdStatusPollingFragment> create(Provider<Brand> brandProvider, Provider<QuotaFormatter> quotaFormatterProvider, Provider<Formatting> formattingProvider, Provider<CurrencyFormatter> currencyFormatterProvider, Provider<ItemsFactory> itemsFactoryProvider, Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider, Provider<IStringResources> localizationsProvider, Provider<BankIdStatusPollingPresenter> bankIdStatusPollingPresenterProvider, Provider<Navigator> navigatorProvider) {  
      return new BankIdStatusPollingFragment_MembersInjector(brandProvider, quotaFormatterProvider, formattingProvider, currencyFormatterProvider, itemsFactoryProvider, datetimeDiffFormatterProvider, localizationsProvider, bankIdStatusPollingPresenterProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(BankIdStatusPollingFragment instance) {
    // A null fragment fails at once with a NullPointerException instead of partway through the
    // assignments.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields go in before this class's own, so by the time the presenter field is set
    // the inherited brand, formatting and localization fields are already in place.
    BaseFragment_MembersInjector.injectBrand(instance, brandProvider);
    BaseFragment_MembersInjector.injectQuotaFormatter(instance, quotaFormatterProvider);
    BaseFragment_MembersInjector.injectFormatting(instance, formattingProvider);
    BaseFragment_MembersInjector.injectCurrencyFormatter(instance, currencyFormatterProvider);
    BaseFragment_MembersInjector.injectItemsFactory(instance, itemsFactoryProvider);
    BaseFragment_MembersInjector.injectDatetimeDiffFormatter(instance, datetimeDiffFormatterProvider);
    BaseFragment_MembersInjector.injectLocalizations(instance, localizationsProvider);
    // Direct assignment works because these fields are package-private in the fragment and this
    // injector lives in the same package.
    instance.bankIdStatusPollingPresenter = bankIdStatusPollingPresenterProvider.get();
    instance.navigator = navigatorProvider.get();
  }

  /**
   * Calls get on the provider once for this instance and does not touch the other eight fields.
   */
  public static void injectBankIdStatusPollingPresenter(BankIdStatusPollingFragment instance, Provider<BankIdStatusPollingPresenter> bankIdStatusPollingPresenterProvider) {
    instance.bankIdStatusPollingPresenter = bankIdStatusPollingPresenterProvider.get();
  }

  public static void injectNavigator(BankIdStatusPollingFragment instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }
}
