/*
 * Fills the injected fields of a RegisterOrLoginFragment from Dagger Providers. First, seven
 * fields declared on BaseFragment are handed to BaseFragment_MembersInjector. Then the fragment's
 * own presenter and navigator fields are assigned directly. The presenter and navigator Providers
 * are each asked for a value once per injectMembers call. Whether those instances are shared
 * across fragments therefore depends on the Providers, not on this class.
 */
package com.pelrero.pages.login.registerorlogin;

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

public final class RegisterOrLoginFragment_MembersInjector implements MembersInjector<RegisterOrLoginFragment> {
  /**
   * Providers for fields that BaseFragment declares. They are passed on to
   * BaseFragment_MembersInjector rather than resolved here.
   */
  private final Provider<Brand> brandProvider;
  private final Provider<QuotaFormatter> quotaFormatterProvider;
  private final Provider<Formatting> formattingProvider;
  private final Provider<CurrencyFormatter> currencyFormatterProvider;
  private final Provider<ItemsFactory> itemsFactoryProvider;
  private final Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider;
  private final Provider<IStringResources> localizationsProvider;
  /**
   * Providers for the two fields that RegisterOrLoginFragment declares itself. get() is called on
   * them in injectMembers and in the static helpers.
   */
  private final Provider<RegisterOrLoginPresenter> registerOrLoginPresenterProvider;
  private final Provider<Navigator> navigatorProvider;

  /**
   * Providers are stored as given. Callers must pass them in this parameter order, because several
   * share the pattern of a Provider per formatter type.
   */
  public RegisterOrLoginFragment_MembersInjector(Provider<Brand> brandProvider,
      Provider<QuotaFormatter> quotaFormatterProvider, Provider<Formatting> formattingProvider,
      Provider<CurrencyFormatter> currencyFormatterProvider,
      Provider<ItemsFactory> itemsFactoryProvider,
      Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider,
      Provider<IStringResources> localizationsProvider,
      Provider<RegisterOrLoginPresenter> registerOrLoginPresenterProvider,
      Provider<Navigator> navigatorProvider) {
    this.brandProvider = brandProvider;
    this.quotaFormatterProvider = quotaFormatterProvider;
    this.formattingProvider = formattingProvider;
    this.currencyFormatterProvider = currencyFormatterProvider;
    this.itemsFactoryProvider = itemsFactoryProvider;
    this.datetimeDiffFormatterProvider = datetimeDiffFormatterProvider;
    this.localizationsProvider = localizationsProvider;
    this.registerOrLoginPresenterProvider = registerOrLoginPresenterProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor. It lets a component obtain
   * the injector as a MembersInjector without naming this class's constructor.
   */
  public static MembersInjector<RegisterOrLoginFragment> create(Provider<Brand> brandProvider,
      Provider<QuotaFormatter> quotaFormatterProvider, Provider<Formatting> formattingProvider,
      Provider<CurrencyFormatter> currencyFormatterProvider,
      Provider<ItemsFactory> itemsFactoryProvider,
      Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider,
      Provider<IStringResources> localizationsProvider,
      Provider<RegisterOrLoginPresenter> registerOrLoginPresenterProvider,
      Provider<Navigator> navigatorProvider) {
    return new RegisterOrLoginFragment_MembersInjector(brandProvider, quotaFormatterProvider, formattingProvider, currencyFormatterProvider, itemsFactoryProvider, datetimeDiffFormatterProvider, localizationsProvider, registerOrLoginPresenterProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(RegisterOrLoginFragment instance) {
    // A null fragment is rejected up front, so the failure states its cause instead of surfacing
    // inside a field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled first, then the subclass fields, following the class hierarchy
    // from parent to child.
    BaseFragment_MembersInjector.injectBrand(instance, brandProvider);
    BaseFragment_MembersInjector.injectQuotaFormatter(instance, quotaFormatterProvider);
    BaseFragment_MembersInjector.injectFormatting(instance, formattingProvider);
    BaseFragment_MembersInjector.injectCurrencyFormatter(instance, currencyFormatterProvider);
    BaseFragment_MembersInjector.injectItemsFactory(instance, itemsFactoryProvider);
    BaseFragment_MembersInjector.injectDatetimeDiffFormatter(instance, datetimeDiffFormatterProvider);
    BaseFragment_MembersInjector.injectLocalizations(instance, localizationsProvider);
    // registerOrLoginPresenter is protected and navigator is package-private. Both are therefore
    // reachable from this class in the same package and can be assigned without setters.
    instance.registerOrLoginPresenter = registerOrLoginPresenterProvider.get();
    instance.navigator = navigatorProvider.get();
  }

  /**
   * Each static helper sets one field from its Provider, for callers that inject fields
   * individually instead of through injectMembers.
   */
  public static void injectRegisterOrLoginPresenter(RegisterOrLoginFragment instance,
      Provider<RegisterOrLoginPresenter> registerOrLoginPresenterProvider) {
    instance.registerOrLoginPresenter = registerOrLoginPresenterProvider.get();
  }

  public static void injectNavigator(RegisterOrLoginFragment instance,
      Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }
}
