/*
 * Dagger factory that builds a new QuotaFormatter on each get(), pulling a CurrencyFormatter from
 * its provider each time. create only wraps the provider, which is not queried until get() runs.
 */
package com.pelrero.domain.utils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuotaFormatter_Factory implements Factory<QuotaFormatter> {
  private final Provider<CurrencyFormatter> currencyFormatterProvider;

  public QuotaFormatter_Factory(Provider<CurrencyFormatter> currencyFormatterProvider) {  
    this.currencyFormatterProvider = currencyFormatterProvider;
  }

  @Override
  public QuotaFormatter get() {
    return new QuotaFormatter(currencyFormatterProvider.get());
  }

  public static Factory<QuotaFormatter> create(
      Provider<CurrencyFormatter> currencyFormatterProvider) {
    return new QuotaFormatter_Factory(currencyFormatterProvider);
  }
}
