/*
 * Fills every injected field of a ServiceDetailsFragment from stored providers. injectMembers
 * first sets the inherited fields through the BaseFragment helpers, then the fragment's own four
 * fields. The constructor and create take the nine providers in the same order. The static
 * per-field methods set one field at a time from a given provider. Each assignment calls the
 * provider's get at that moment, so whether instances are shared depends on the provider.
 */
package com.pelrero.pages.services.details;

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

public final class ServiceDetailsFragment_MembersInjector
    implements MembersInjector<ServiceDetailsFragment> {
  /**
   * The brand through localizations providers feed the base-fragment helpers. Formatting and
   * currency formatter also feed the fragment's own fields, while the presenter and navigator
   * providers are used only for fields on this class.
   */
  private final Provider<Brand> brandProvider;

  private final Provider<QuotaFormatter> quotaFormatterProvider;

  private final Provider<Formatting> formattingProvider;

  private final Provider<CurrencyFormatter> currencyFormatterProvider;

  private final Provider<ItemsFactory> itemsFactoryProvider;

  private final Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider;

  private final Provider<IStringResources> localizationsProvider;

  private final Provider<ServiceDetailsPresenter> serviceDetailsPresenterProvider;

  private final Provider<Navigator> navigatorProvider;

  public ServiceDetailsFragment_MembersInjector(
      Provider<Brand> brandProvider,
      Provider<QuotaFormatter> quotaFormatterProvider,
      Provider<Formatting> formattingProvider,
      Provider<CurrencyFormatter> currencyFormatterProvider,
      Provider<ItemsFactory> itemsFactoryProvider,
      Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider,
      Provider<IStringResources> localizationsProvider,
      Provider<ServiceDetailsPresenter> serviceDetailsPresenterProvider,
      Provider<Navigator> navigatorProvider) {
    this.brandProvider = brandProvider;
    this.quotaFormatterProvider = quotaFormatterProvider;
    this.formattingProvider = formattingProvider;
    this.currencyFormatterProvider = currencyFormatterProvider;
    this.itemsFactoryProvider = itemsFactoryProvider;
    this.datetimeDiffFormatterProvider = datetimeDiffFormatterProvider;
    this.localizationsProvider = localizationsProvider;
    this.serviceDetailsPresenterProvider = serviceDetailsPresenterProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<ServiceDetailsFragment> create(
      Provider<Brand> brandProvider,
      Provider<QuotaFormatter> quotaFormatterProvider,
      Provider<Formatting> formattingProvider,
      Provider<CurrencyFormatter> currencyFormatterProvider,
      Provider<ItemsFactory> itemsFactoryProvider,
      Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider,
      Provider<IStringResources> localizationsProvider,
      Provider<ServiceDetailsPresenter> serviceDetailsPresenterProvider,
      Provider<Navigator> navigatorProvider) {
    return new ServiceDetailsFragment_MembersInjector(
        brandProvider,
        quotaFormatterProvider,
        formattingProvider,
        currencyFormatterProvider,
        itemsFactoryProvider,
        datetimeDiffFormatterProvider,
        localizationsProvider,
        serviceDetailsPresenterProvider,
        navigatorProvider);
  }

  @Override
  public void injectMembers(ServiceDetailsFragment instance) {
    // A null target fails at once with a NullPointerException, before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields are set first, following the class hierarchy, so the subclass fields are
    // assigned on an object whose inherited dependencies are already in place.
    BaseFragment_MembersInjector.injectBrand(instance, brandProvider);
    BaseFragment_MembersInjector.injectQuotaFormatter(instance, quotaFormatterProvider);
    BaseFragment_MembersInjector.injectFormatting(instance, formattingProvider);
    BaseFragment_MembersInjector.injectCurrencyFormatter(instance, currencyFormatterProvider);
    BaseFragment_MembersInjector.injectItemsFactory(instance, itemsFactoryProvider);
    BaseFragment_MembersInjector.injectDatetimeDiffFormatter(
        instance, datetimeDiffFormatterProvider);
    BaseFragment_MembersInjector.injectLocalizations(instance, localizationsProvider);
    // The formatting and currency formatter providers are asked a second time here, so the base
    // and subclass fields hold the same object only if the provider returns the same one.
    instance.formatting = formattingProvider.get();
    instance.currencyFormatter = currencyFormatterProvider.get();
    // This field must be set before onCreateView runs, because that method and onViewCreated
    // dereference it without a null check.
    instance.serviceDetailsPresenter = serviceDetailsPresenterProvider.get();
    instance.navigator = navigatorProvider.get();
  }

  /**
   * Each static setter repeats one assignment from injectMembers and takes a fresh value from the
   * given provider.
   */
  public static void injectFormatting(
      ServiceDetailsFragment instance, Provider<Formatting> formattingProvider) {
    instance.formatting = formattingProvider.get();
  }

  public static void injectCurrencyFormatter(
      ServiceDetailsFragment instance,
      Provider<CurrencyFormatter> currencyFormatterProvider) {
    instance.currencyFormatter = currencyFormatterProvider.get();
  }

  public static void injectServiceDetailsPresenter(
      ServiceDetailsFragment instance,
      Provider<ServiceDetailsPresenter> serviceDetailsPresenterProvider) {
    instance.serviceDetailsPresenter = serviceDetailsPresenterProvider.get();
  }

  public static void injectNavigator(
      ServiceDetailsFragment instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }
}
