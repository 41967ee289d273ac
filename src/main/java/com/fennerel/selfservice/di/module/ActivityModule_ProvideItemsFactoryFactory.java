/*
 * Adapts ActivityModule.provideItemsFactory to Dagger's Factory interface. It holds the module
 * plus one Provider per method parameter. Each get() pulls a value from every provider, calls the
 * module method and rejects a null result. The static create() and the constructor build the same
 * object.
 */
package com.fennerel.selfservice.di.module;

import android.app.Activity;

import com.pelrero.domain.balance.BalanceHelper;
import com.pelrero.domain.brand.Brand;
import com.pelrero.domain.localizations.IStringResources;
import com.pelrero.domain.utils.CurrencyFormatter;
import com.pelrero.list.items.factory.ItemsFactory;
import com.pelrero.tools.DatetimeDiffFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideItemsFactoryFactory
        implements Factory<ItemsFactory> {
  /**
   * Module instance whose provideItemsFactory does the actual construction; this class adds no
   * logic of its own beyond the null check.
   */
  private final ActivityModule module;

  private final Provider<Activity> activityProvider;

  /**
   * Feeds the IStringResources argument, the second parameter of provideItemsFactory.
   */
  private final Provider<IStringResources> localizedProvider;

  private final Provider<CurrencyFormatter> currencyFormatterProvider;

  private final Provider<BalanceHelper> balanceHelperProvider;

  private final Provider<Brand> brandProvider;

  private final Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider;

  public ActivityModule_ProvideItemsFactoryFactory(ActivityModule module,
      Provider<Activity> activityProvider,
      Provider<IStringResources> localizedProvider,
      Provider<CurrencyFormatter> currencyFormatterProvider,
      Provider<BalanceHelper> balanceHelperProvider,
      Provider<Brand> brandProvider,
      Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.localizedProvider = localizedProvider;
    this.currencyFormatterProvider = currencyFormatterProvider;
    this.balanceHelperProvider = balanceHelperProvider;
    this.brandProvider = brandProvider;
    this.datetimeDiffFormatterProvider = datetimeDiffFormatterProvider;
  }

  @Override
  public ItemsFactory get() {
    return Preconditions.checkNotNull(
        module.provideItemsFactory(
            activityProvider.get(), 
            localizedProvider.get(), 
            currencyFormatterProvider.get(), 
            balanceHelperProvider.get(), 
            brandProvider.get(), 
            datetimeDiffFormatterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Forwards to the constructor. All seven arguments are stored as given, and no provider is
   * called until get().
   */
  public static Factory<ItemsFactory> create(ActivityModule module,
      Provider<Activity> activityProvider,
      Provider<IStringResources> localizedProvider,
      Provider<CurrencyFormatter> currencyFormatterProvider,
      Provider<BalanceHelper> balanceHelperProvider,
      Provider<Brand> brandProvider,
      Provider<DatetimeDiffFormatter> datetimeDiffFormatterProvider) {
    return new ActivityModule_ProvideItemsFactoryFactory(module, activityProvider, localizedProvider, currencyFormatterProvider, balanceHelperProvider, brandProvider, datetimeDiffFormatterProvider);
  }
}
