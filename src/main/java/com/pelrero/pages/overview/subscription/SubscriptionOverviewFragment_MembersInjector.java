/*
 * Fills a SubscriptionOverviewFragment's injected fields from ten Dagger providers. injectMembers
 * first passes seven providers to BaseFragment_MembersInjector for the base fragment's fields,
 * then assigns the fragment's own seven @Inject fields directly. Four providers serve both steps:
 * quota formatter, currency formatter, items factory and localizations. Each of those four is
 * therefore asked for a value twice per injection. The static inject methods set a single fragment
 * field from a given provider.
 */
package com.pelrero.pages.overview.subscription;

import com.pelrero.domain.balance.BalanceHelper;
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

public final class SubscriptionOverviewFragment_MembersInjector implements MembersInjector<SubscriptionOverviewFragment> {
  /**
   * This provider is used only for the base fragment's brand field.
   */
  private final Provider<Brand> brandProvider;

  private final Provider<QuotaFormatter> quotaFormatterProvider;

  /**
   * This provider is used only by the base fragment injection.
   */
  private final Provider<Formatting> formattingProvider;

  /**
   * One provider feeds both the base fragment's currency formatter and this fragment's
   * currencyformatter field, which is why its name covers both targets.
   */
  private final Provider<CurrencyFormatter> currencyFormatterAndCurrencyformatterProvider;

  private final Provider<ItemsFactory> itemsFactoryProvider;

  /**
   * This provider is used only by the base fragment injection.
   */
  private final Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider;

  private final Provider<IStringResources> localizationsProvider;

  /**
   * This provider is read only for the fragment's own presenter field, never by the base
   * injection.
   */
  private final Provider<SubscriptionOverviewPresenter> subscriptionOverviewPresenterProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<BalanceHelper> balanceHelperProvider;

  public SubscriptionOverviewFragment_MembersInjector(
      Provider<Brand> brandProvider,
      Provider<QuotaFormatter> quotaFormatterProvider,
      Provider<Formatting> formattingProvider,
      Provider<CurrencyFormatter> currencyFormatterAndCurrencyformatterProvider,
      Provider<ItemsFactory> itemsFactoryProvider,
      Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider,
      Provider<IStringResources> localizationsProvider,
      Provider<SubscriptionOverviewPresenter> subscriptionOverviewPresenterProvider,
      Provider<Navigator> navigatorProvider,
      Provider<BalanceHelper> balanceHelperProvider) {
    this.brandProvider = brandProvider;
    this.quotaFormatterProvider = quotaFormatterProvider;
    this.formattingProvider = formattingProvider;
    this.currencyFormatterAndCurrencyformatterProvider = currencyFormatterAndCurrencyformatterProvider;
    this.itemsFactoryProvider = itemsFactoryProvider;
    this.datetimeDiffFormatterProvider = datetimeDiffFormatterProvider;
    this.localizationsProvider = localizationsProvider;
    this.subscriptionOverviewPresenterProvider = subscriptionOverviewPresenterProvider;
    this.navigatorProvider = navigatorProvider;
    this.balanceHelperProvider = balanceHelperProvider;
  }

  /**
   * Builds a new injector on each call, passing the providers through in the constructor's order.
   */
  public static MembersInjector<SubscriptionOverviewFragment> create(
      Provider<Brand> brandProvider,
      Provider<QuotaFormatter> quotaFormatterProvider,
      Provider<Formatting> formattingProvider,
      Provider<CurrencyFormatter> currencyFormatterAndCurrencyformatterProvider,
      Provider<ItemsFactory> itemsFactoryProvider,
      Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider,
      Provider<IStringResources> localizationsProvider,
      Provider<SubscriptionOverviewPresenter> subscriptionOverviewPresenterProvider,
      Provider<Navigator> navigatorProvider,
      Provider<BalanceHelper> balanceHelperProvider) {
    return new SubscriptionOverviewFragment_MembersInjector(
        brandProvider,
        quotaFormatterProvider,
        formattingProvider,
        currencyFormatterAndCurrencyformatterProvider,
        itemsFactoryProvider,
        datetimeDiffFormatterProvider,
        localizationsProvider,
        subscriptionOverviewPresenterProvider,
        navigatorProvider,
        balanceHelperProvider);
  }

  @Override
  public void injectMembers(SubscriptionOverviewFragment instance) {
    // A null instance is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set before the subclass fields. These seven calls cover brand, the
    // formatters, the items factory, the date difference formatter and localizations.
    BaseFragment_MembersInjector.injectBrand(instance, brandProvider);
    BaseFragment_MembersInjector.injectQuotaFormatter(instance, quotaFormatterProvider);
    BaseFragment_MembersInjector.injectFormatting(instance, formattingProvider);
    BaseFragment_MembersInjector.injectCurrencyFormatter(
        instance, currencyFormatterAndCurrencyformatterProvider);
    BaseFragment_MembersInjector.injectItemsFactory(instance, itemsFactoryProvider);
    BaseFragment_MembersInjector.injectDatetimeDiffFormatter(instance, datetimeDiffFormatterProvider);
    BaseFragment_MembersInjector.injectLocalizations(instance, localizationsProvider);
    // Each get() is a separate request. Whether itemsFactory, currencyformatter, localizations and
    // quotaFormatter here share an instance with the base fields depends on each provider's scope,
    // not on this code.
    instance.subscriptionOverviewPresenter = subscriptionOverviewPresenterProvider.get();
    instance.navigator = navigatorProvider.get();
    instance.itemsFactory = itemsFactoryProvider.get();
    instance.currencyformatter = currencyFormatterAndCurrencyformatterProvider.get();
    instance.localizations = localizationsProvider.get();
    instance.balanceHelper = balanceHelperProvider.get();
    instance.quotaFormatter = quotaFormatterProvider.get();
  }

  /**
   * Sets one field the same way injectMembers does, without the null check on instance.
   */
  public static void injectSubscriptionOverviewPresenter(
      SubscriptionOverviewFragment instance,
      Provider<SubscriptionOverviewPresenter> subscriptionOverviewPresenterProvider) {
    instance.subscriptionOverviewPresenter = subscriptionOverviewPresenterProvider.get();
  }

  public static void injectNavigator(
      SubscriptionOverviewFragment instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }

  public static void injectItemsFactory(
      SubscriptionOverviewFragment instance, Provider<ItemsFactory> itemsFactoryProvider) {
    instance.itemsFactory = itemsFactoryProvider.get();
  }

  public static void injectCurrencyformatter(
      SubscriptionOverviewFragment instance,
      Provider<CurrencyFormatter> currencyFormatterAndCurrencyformatterProvider) {
    instance.currencyformatter = currencyFormatterAndCurrencyformatterProvider.get();
  }

  public static void injectLocalizations(
      SubscriptionOverviewFragment instance, Provider<IStringResources> localizationsProvider) {
    instance.localizations = localizationsProvider.get();
  }

  public static void injectBalanceHelper(
      SubscriptionOverviewFragment instance, Provider<BalanceHelper> balanceHelperProvider) {
    instance.balanceHelper = balanceHelperProvider.get();
  }

  public static void injectQuotaFormatter(
      SubscriptionOverviewFragment instance, Provider<QuotaFormatter> quotaFormatterProvider) {
    instance.quotaFormatter = quotaFormatterProvider.get();
  }
}
