/*
 * Dagger Factory for ItemsFactory. It keeps one Provider per constructor argument plus a members
 * injector, and it resolves nothing until get is called. On each get it asks every provider for a
 * value, constructs a new ItemsFactory with those values in constructor order, then runs the
 * members injector on that instance. Whether two calls share dependencies depends on the
 * providers, because get itself keeps no instance.
 */
package com.pelrero.list.items.factory;

import android.app.Activity;

import com.pelrero.domain.balance.BalanceHelper;
import com.pelrero.domain.brand.Brand;
import com.pelrero.domain.localizations.IStringResources;
import com.pelrero.domain.utils.CurrencyFormatter;
import com.pelrero.tools.DatetimeDiffFormatter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ItemsFactory_Factory implements Factory<ItemsFactory> {
  /**
   * Applied after construction to fill injectable fields or methods that the constructor does not
   * take.
   */
  private final MembersInjector<ItemsFactory> itemsFactoryMembersInjector;
  private final Provider<Activity> activityProvider;
  private final Provider<IStringResources> localizedProvider;
  private final Provider<CurrencyFormatter> currencyFormatterProvider;
  private final Provider<BalanceHelper> balanceHelperProvider;
  private final Provider<Brand> brandProvider;
  private final Provider<DatetimeDiffFormatter> dateTimeDateFormatterProvider;

  /**
   * Only stores the providers; no dependency is requested at this point.
   */
  public ItemsFactory_Factory(
      MembersInjector<ItemsFactory> itemsFactoryMembersInjector,
      Provider<Activity> activityProvider,
      Provider<IStringResources> localizedProvider,
      Provider<CurrencyFormatter> currencyFormatterProvider,
      Provider<BalanceHelper> balanceHelperProvider,
      Provider<Brand> brandProvider,
      Provider<DatetimeDiffFormatter> dateTimeDateFormatterProvider) {
    this.itemsFactoryMembersInjector = itemsFactoryMembersInjector;
    this.activityProvider = activityProvider;
    this.localizedProvider = localizedProvider;
    this.currencyFormatterProvider = currencyFormatterProvider;
    this.balanceHelperProvider = balanceHelperProvider;
    this.brandProvider = brandProvider;
    this.dateTimeDateFormatterProvider = dateTimeDateFormatterProvider;
  }

  @Override
  public ItemsFactory get() {
    // The provider values must follow the ItemsFactory constructor's parameter order: Activity,
    // strings, currency formatter, balance helper, brand, date-diff formatter. The members
    // injector's return value is what callers receive.
    return MembersInjectors.injectMembers(
        itemsFactoryMembersInjector,
        new ItemsFactory(
            activityProvider.get(),
            localizedProvider.get(),
            currencyFormatterProvider.get(),
            balanceHelperProvider.get(),
            brandProvider.get(),
            dateTimeDateFormatterProvider.get()));
  }

  /**
   * Static entry point that only wraps the given providers in a new factory.
   */
  public static Factory<ItemsFactory> create(
      MembersInjector<ItemsFactory> itemsFactoryMembersInjector,
      Provider<Activity> activityProvider,
      Provider<IStringResources> localizedProvider,
      Provider<CurrencyFormatter> currencyFormatterProvider,
      Provider<BalanceHelper> balanceHelperProvider,
      Provider<Brand> brandProvider,
      Provider<DatetimeDiffFormatter> dateTimeDateFormatterProvider) {
    return new ItemsFactory_Factory(
        itemsFactoryMembersInjector,
        activityProvider,
        localizedProvider,
        currencyFormatterProvider,
        balanceHelperProvider,
        brandProvider,
        dateTimeDateFormatterProvider);
  }
}
