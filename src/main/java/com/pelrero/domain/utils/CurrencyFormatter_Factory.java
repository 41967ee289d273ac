/*
 * Dagger factory that creates a new CurrencyFormatter on each get() call. It takes a Brand from
 * its provider, constructs the formatter, and then applies the members injector to it. create only
 * wraps the two arguments.
 */
package com.pelrero.domain.utils;

import com.pelrero.domain.brand.Brand;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CurrencyFormatter_Factory implements Factory<CurrencyFormatter> {
  private final MembersInjector<CurrencyFormatter> currencyFormatterMembersInjector;
  private final Provider<Brand> brandProvider;

  public CurrencyFormatter_Factory(
      MembersInjector<CurrencyFormatter> currencyFormatterMembersInjector,
      Provider<Brand> brandProvider) {  
    this.currencyFormatterMembersInjector = currencyFormatterMembersInjector;
    this.brandProvider = brandProvider;
  }

  @Override
  public CurrencyFormatter get() {
    // The Brand is requested on every call, so each formatter may hold a different Brand if the
    // provider does not reuse one.
    return MembersInjectors.injectMembers(
        currencyFormatterMembersInjector, new CurrencyFormatter(brandProvider.get()));
  }

  public static Factory<CurrencyFormatter> create(
      MembersInjector<CurrencyFormatter> currencyFormatterMembersInjector,
      Provider<Brand> brandProvider) {
    return new CurrencyFormatter_Factory(currencyFormatterMembersInjector, brandProvider);
  }
}
