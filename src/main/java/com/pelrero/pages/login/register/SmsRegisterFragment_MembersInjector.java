/*
 * Fills the injected fields of a SmsRegisterFragment for Dagger. The constructor keeps nine
 * providers. injectMembers first delegates the seven fields declared on BaseFragment to
 * BaseFragment_MembersInjector, then sets the fragment's own presenter and navigator fields
 * directly from their providers. The two static inject methods each set a single field and can be
 * called on their own.
 */
package com.pelrero.pages.login.register;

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

public final class SmsRegisterFragment_MembersInjector implements MembersInjector<SmsRegisterFragment> {
  private final Provider<Brand> brandProvider;

  private final Provider<QuotaFormatter> quotaFormatterProvider;

  private final Provider<Formatting> formattingProvider;

  private final Provider<CurrencyFormatter> currencyFormatterProvider;

  private final Provider<ItemsFactory> itemsFactoryProvider;

  private final Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider;

  private final Provider<IStringResources> localizationsProvider;

  private final Provider<SmsRegisterPresenter> smsRegisterPresenterProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * The seven base-fragment providers come first, followed by the presenter and navigator. The
   * constructor and create take the same order, and every parameter has a distinct type, so a
   * miswired call fails to compile instead of swapping values.
   */
  public SmsRegisterFragment_MembersInjector(
      Provider<Brand> brandProvider,
      Provider<QuotaFormatter> quotaFormatterProvider,
      Provider<Formatting> formattingProvider,
      Provider<CurrencyFormatter> currencyFormatterProvider,
      Provider<ItemsFactory> itemsFactoryProvider,
      Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider,
      Provider<IStringResources> localizationsProvider,
      Provider<SmsRegisterPresenter> smsRegisterPresenterProvider,
      Provider<Navigator> navigatorProvider) {
    this.brandProvider = brandProvider;
    this.quotaFormatterProvider = quotaFormatterProvider;
    this.formattingProvider = formattingProvider;
    this.currencyFormatterProvider = currencyFormatterProvider;
    this.itemsFactoryProvider = itemsFactoryProvider;
    this.datetimeDiffFormatterProvider = datetimeDiffFormatterProvider;
    this.localizationsProvider = localizationsProvider;
    this.smsRegisterPresenterProvider = smsRegisterPresenterProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<SmsRegisterFragment> create(
      Provider<Brand> brandProvider,
      Provider<QuotaFormatter> quotaFormatterProvider,
      Provider<Formatting> formattingProvider,
      Provider<CurrencyFormatter> currencyFormatterProvider,
      Provider<ItemsFactory> itemsFactoryProvider,
      Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider,
      Provider<IStringResources> localizationsProvider,
      Provider<SmsRegisterPresenter> smsRegisterPresenterProvider,
      Provider<Navigator> navigatorProvider) {
    return new SmsRegisterFragment_MembersInjector(
        brandProvider,
        quotaFormatterProvider,
        formattingProvider,
        currencyFormatterProvider,
        itemsFactoryProvider,
        datetimeDiffFormatterProvider,
        localizationsProvider,
        smsRegisterPresenterProvider,
        navigatorProvider);
  }

  @Override
  public void injectMembers(SmsRegisterFragment instance) {
    // Null is rejected before any provider is called, so no dependency is resolved for a missing
    // target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled before subclass fields. Each provider's get() is called once
    // per injection, so an unscoped provider gives every fragment its own instance.
    BaseFragment_MembersInjector.injectBrand(instance, brandProvider);
    BaseFragment_MembersInjector.injectQuotaFormatter(instance, quotaFormatterProvider);
    BaseFragment_MembersInjector.injectFormatting(instance, formattingProvider);
    BaseFragment_MembersInjector.injectCurrencyFormatter(instance, currencyFormatterProvider);
    BaseFragment_MembersInjector.injectItemsFactory(instance, itemsFactoryProvider);
    BaseFragment_MembersInjector.injectDatetimeDiffFormatter(
        instance, datetimeDiffFormatterProvider);
    BaseFragment_MembersInjector.injectLocalizations(instance, localizationsProvider);
    // These two fields are package-private in SmsRegisterFragment, which lets this same-package
    // class assign them directly.
    instance.smsRegisterPresenter = smsRegisterPresenterProvider.get();
    instance.navigator = navigatorProvider.get();
  }

  /**
   * Sets only the presenter field and leaves every other field untouched.
   */
  public static void injectSmsRegisterPresenter(
      SmsRegisterFragment instance, Provider<SmsRegisterPresenter> smsRegisterPresenterProvider) {
    instance.smsRegisterPresenter = smsRegisterPresenterProvider.get();
  }

  public static void injectNavigator(
      SmsRegisterFragment instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }
}
