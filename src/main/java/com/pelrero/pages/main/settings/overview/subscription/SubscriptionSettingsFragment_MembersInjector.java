/*
 * Fills the injectable fields of a SubscriptionSettingsFragment from eleven providers.
 * injectMembers first sets the seven fields held for the base fragment through
 * BaseFragment_MembersInjector. It then sets the six fields declared on the subscription fragment
 * itself. The formatting and quota formatter providers feed both a base field and a fragment
 * field, through separate calls. Whether the two fields get one shared instance therefore depends
 * on how those providers scope their values. The static inject methods each set one fragment
 * field, for callers that need a single field set.
 */
package com.pelrero.pages.main.settings.overview.subscription;

import com.pelrero.domain.balance.BalanceHelper;
import com.pelrero.domain.brand.Brand;
import com.pelrero.domain.localizations.IStringResources;
import com.pelrero.domain.subscription.SubscriptionHelper;
import com.pelrero.domain.utils.CurrencyFormatter;
import com.pelrero.domain.utils.Formatting;
import com.pelrero.domain.utils.QuotaFormatter;
import com.pelrero.fragment.BaseFragment_MembersInjector;
import com.pelrero.list.items.factory.ItemsFactory;
import com.pelrero.navigation.Navigator;
import com.pelrero.tools.DatetimeDiffFormatter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscriptionSettingsFragment_MembersInjector implements MembersInjector<SubscriptionSettingsFragment> {
  /**
   * Each provider is kept unused until injection time; the order of these fields matches the
   * constructor and create parameters.
   */
  private final Provider<Brand> brandProvider;

  private final Provider<QuotaFormatter> quotaFormatterProvider;

  private final Provider<Formatting> formattingProvider;

  private final Provider<CurrencyFormatter> currencyFormatterProvider;

  private final Provider<ItemsFactory> itemsFactoryProvider;

  private final Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider;

  private final Provider<IStringResources> localizationsProvider;

  private final Provider<SubscriptionSettingsPresenter> subscriptionSettingsPresenterProvider;

  private final Provider<SubscriptionHelper> subscriptionHelperProvider;

  private final Provider<BalanceHelper> balanceHelperProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Only stores the providers. No provider is asked for a value until injectMembers or a static
   * inject method runs, so building the injector does no lookups.
   */
  public SubscriptionSettingsFragment_MembersInjector(
      Provider<Brand> brandProvider,
      Provider<QuotaFormatter> quotaFormatterProvider,
      Provider<Formatting> formattingProvider,
      Provider<CurrencyFormatter> currencyFormatterProvider,
      Provider<ItemsFactory> itemsFactoryProvider,
      Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider,
      Provider<IStringResources> localizationsProvider,
      Provider<SubscriptionSettingsPresenter> subscriptionSettingsPresenterProvider,
      Provider<SubscriptionHelper> subscriptionHelperProvider,
      Provider<BalanceHelper> balanceHelperProvider,
      Provider<Navigator> navigatorProvider) {  
    this.brandProvider = brandProvider;
    this.quotaFormatterProvider = quotaFormatterProvider;
    this.formattingProvider = formattingProvider;
    this.currencyFormatterProvider = currencyFormatterProvider;
    this.itemsFactoryProvider = itemsFactoryProvider;
    this.datetimeDiffFormatterProvider = datetimeDiffFormatterProvider;
    this.localizationsProvider = localizationsProvider;
    this.subscriptionSettingsPresenterProvider = subscriptionSettingsPresenterProvider;
    this.subscriptionHelperProvider = subscriptionHelperProvider;
    this.balanceHelperProvider = balanceHelperProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Static entry point that passes the providers through to the constructor in the same order.
   */
  public static MembersInjector<SubscriptionSettingsFragment> create(
      Provider<Brand> brandProvider,
      Provider<QuotaFormatter> quotaFormatterProvider,
      Provider<Formatting> formattingProvider,
      Provider<CurrencyFormatter> currencyFormatterProvider,
      Provider<ItemsFactory> itemsFactoryProvider,
      Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider,
      Provider<IStringResources> localizationsProvider,
      Provider<SubscriptionSettingsPresenter> subscriptionSettingsPresenterProvider,
      Provider<SubscriptionHelper> subscriptionHelperProvider,
      Provider<BalanceHelper> balanceHelperProvider,
      Provider<Navigator> navigatorProvider) {  
    return new SubscriptionSettingsFragment_MembersInjector(brandProvider, quotaFormatterProvider, formattingProvider, currencyFormatterProvider, itemsFactoryProvider, datetimeDiffFormatterProvider, localizationsProvider, subscriptionSettingsPresenterProvider, subscriptionHelperProvider, balanceHelperProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(SubscriptionSettingsFragment instance) {
    // A null fragment is rejected before any provider is touched, so failure is a
    // NullPointerException with a clear message and no field is half-set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields are set first, then the fragment's own. Only the quota formatter and formatting
    // providers appear in both groups.
    BaseFragment_MembersInjector.injectBrand(instance, brandProvider);
    BaseFragment_MembersInjector.injectQuotaFormatter(instance, quotaFormatterProvider);
    BaseFragment_MembersInjector.injectFormatting(instance, formattingProvider);
    BaseFragment_MembersInjector.injectCurrencyFormatter(instance, currencyFormatterProvider);
    BaseFragment_MembersInjector.injectItemsFactory(instance, itemsFactoryProvider);
    BaseFragment_MembersInjector.injectDatetimeDiffFormatter(instance, datetimeDiffFormatterProvider);
    BaseFragment_MembersInjector.injectLocalizations(instance, localizationsProvider);
    // Each injection asks the provider again. Whether every fragment gets a new presenter depends
    // on the provider's scope.
    instance.subscriptionSettingsPresenter = subscriptionSettingsPresenterProvider.get();
    instance.formatting = formattingProvider.get();
    instance.quotaFormatter = quotaFormatterProvider.get();
    instance.subscriptionHelper = subscriptionHelperProvider.get();
    instance.balanceHelper = balanceHelperProvider.get();
    instance.navigator = navigatorProvider.get();
  }

  /**
   * Each static setter calls get() on every use, so calling one twice may replace the field with a
   * different instance, depending on the provider's scope.
   */
  public static void injectSubscriptionSettingsPresenter(
      SubscriptionSettingsFragment instance, Provider<SubscriptionSettingsPresenter> subscriptionSettingsPresenterProvider) {
    instance.subscriptionSettingsPresenter = subscriptionSettingsPresenterProvider.get();
  }

  public static void injectFormatting(
      SubscriptionSettingsFragment instance, Provider<Formatting> formattingProvider) {
    instance.formatting = formattingProvider.get();
  }

  public static void injectQuotaFormatter(
      SubscriptionSettingsFragment instance, Provider<QuotaFormatter> quotaFormatterProvider) {
    instance.quotaFormatter = quotaFormatterProvider.get();
  }

  public static void injectSubscriptionHelper(
      SubscriptionSettingsFragment instance, Provider<SubscriptionHelper> subscriptionHelperProvider) {
    instance.subscriptionHelper = subscriptionHelperProvider.get();
  }

  public static void injectBalanceHelper(
      SubscriptionSettingsFragment instance, Provider<BalanceHelper> balanceHelperProvider) {
    instance.balanceHelper = balanceHelperProvider.get();
  }

  public static void injectNavigator(
      SubscriptionSettingsFragment instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }
}
