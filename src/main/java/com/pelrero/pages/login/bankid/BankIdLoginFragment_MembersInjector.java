/*
 * Fills the injected fields of BankIdLoginFragment from providers. The constructor or create
 * receives one provider per dependency. injectMembers first sets the fields declared by
 * BaseFragment through BaseFragment_MembersInjector, then the fragment's own presenter and
 * navigator. Each provider's get is called at injection time, so the provider's own scope decides
 * whether the fragment receives a shared or a fresh instance. The static inject methods set one
 * field each so they can be used on their own.
 */
package com.pelrero.pages.login.bankid;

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

public final class BankIdLoginFragment_MembersInjector
        implements MembersInjector<BankIdLoginFragment> {
  /**
   * Providers for the fields BaseFragment declares; they are only passed through to
   * BaseFragment_MembersInjector.
   */
  private final Provider<Brand> brandProvider;

  private final Provider<QuotaFormatter> quotaFormatterProvider;

  private final Provider<Formatting> formattingProvider;

  private final Provider<CurrencyFormatter> currencyFormatterProvider;

  private final Provider<ItemsFactory> itemsFactoryProvider;

  private final Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider;

  private final Provider<IStringResources> localizationsProvider;

  /**
   * Providers for the two fields BankIdLoginFragment declares itself.
   */
  private final Provider<BankIdLoginPresenter> bankIdLoginPresenterProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Stores the nine providers without calling them; nothing is resolved until injectMembers.
   */
  public BankIdLoginFragment_MembersInjector(
      Provider<Brand> brandProvider,
      Provider<QuotaFormatter> quotaFormatterProvider,
      Provider<Formatting> formattingProvider,
      Provider<CurrencyFormatter> currencyFormatterProvider,
      Provider<ItemsFactory> itemsFactoryProvider,
      Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider,
      Provider<IStringResources> localizationsProvider,
      Provider<BankIdLoginPresenter> bankIdLoginPresenterProvider,
      Provider<Navigator> navigatorProvider) {
    this.brandProvider = brandProvider;
    this.quotaFormatterProvider = quotaFormatterProvider;
    this.formattingProvider = formattingProvider;
    this.currencyFormatterProvider = currencyFormatterProvider;
    this.itemsFactoryProvider = itemsFactoryProvider;
    this.datetimeDiffFormatterProvider = datetimeDiffFormatterProvider;
    this.localizationsProvider = localizationsProvider;
    this.bankIdLoginPresenterProvider = bankIdLoginPresenterProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Static equivalent of the constructor, returning the injector through the MembersInjector
   * interface.
   */
  public static MembersInjector<BankIdLoginFragment> create(
      Provider<Brand> brandProvider,
      Provider<QuotaFormatter> quotaFormatterProvider,
      Provider<Formatting> formattingProvider,
      Provider<CurrencyFormatter> currencyFormatterProvider,
      Provider<ItemsFactory> itemsFactoryProvider,
      Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider,
      Provider<IStringResources> localizationsProvider,
      Provider<BankIdLoginPresenter> bankIdLoginPresenterProvider,
      Provider<Navigator> navigatorProvider) {
    return new BankIdLoginFragment_MembersInjector(
        brandProvider,
        quotaFormatterProvider,
        formattingProvider,
        currencyFormatterProvider,
        itemsFactoryProvider,
        datetimeDiffFormatterProvider,
        localizationsProvider,
        bankIdLoginPresenterProvider,
        navigatorProvider);
  }

  @Override
  public void injectMembers(BankIdLoginFragment instance) {
    // A null fragment fails immediately rather than partway through the field assignments.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields go first, so the superclass part is populated before the subclass's own
    // fields.
    BaseFragment_MembersInjector.injectBrand(instance, brandProvider);
    BaseFragment_MembersInjector.injectQuotaFormatter(instance, quotaFormatterProvider);
    BaseFragment_MembersInjector.injectFormatting(instance, formattingProvider);
    BaseFragment_MembersInjector.injectCurrencyFormatter(instance, currencyFormatterProvider);
    BaseFragment_MembersInjector.injectItemsFactory(instance, itemsFactoryProvider);
    BaseFragment_MembersInjector.injectDatetimeDiffFormatter(
        instance, datetimeDiffFormatterProvider);
    BaseFragment_MembersInjector.injectLocalizations(instance, localizationsProvider);
    // Assigned directly, which works because these fields are non-private and in the same package.
    instance.bankIdLoginPresenter = bankIdLoginPresenterProvider.get();
    instance.navigator = navigatorProvider.get();
  }

  /**
   * Sets only the presenter field, calling the provider once.
   */
  public static void injectBankIdLoginPresenter(
      BankIdLoginFragment instance, Provider<BankIdLoginPresenter> bankIdLoginPresenterProvider) {
    instance.bankIdLoginPresenter = bankIdLoginPresenterProvider.get();
  }

  /**
   * Sets only the navigator field, calling the provider once.
   */
  public static void injectNavigator(
      BankIdLoginFragment instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }
}
