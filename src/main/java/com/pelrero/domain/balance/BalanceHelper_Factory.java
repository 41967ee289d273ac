/*
 * Dagger factory for BalanceHelper that holds one provider per constructor argument. On each get
 * it asks every provider for a value and passes them straight to the constructor. Unlike the
 * use-case factories it has no members injector, so nothing runs after construction.
 */
package com.pelrero.domain.balance;

import com.pelrero.domain.localizations.IQuotaStringResources;
import com.pelrero.domain.localizations.IStringResources;
import com.pelrero.domain.utils.Formatting;
import com.pelrero.domain.utils.QuotaFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BalanceHelper_Factory implements Factory<BalanceHelper> {
  private final Provider<Formatting> formattingProvider;
  private final Provider<IStringResources> localizationsProvider;
  private final Provider<IQuotaStringResources> quotaLocalizationsProvider;
  private final Provider<QuotaFormatter> quotaFormatterProvider;

  public BalanceHelper_Factory(Provider<Formatting> formattingProvider,
      Provider<IStringResources> localizationsProvider,
      Provider<IQuotaStringResources> quotaLocalizationsProvider,
      Provider<QuotaFormatter> quotaFormatterProvider) {
    this.formattingProvider = formattingProvider;
    this.localizationsProvider = localizationsProvider;
    this.quotaLocalizationsProvider = quotaLocalizationsProvider;
    this.quotaFormatterProvider = quotaFormatterProvider;
  }

  @Override
  public BalanceHelper get() {
    // Returns a fresh helper on each call; whether the formatters and string resources are shared
    // depends on the providers.
    return new BalanceHelper(
        formattingProvider.get(),
        localizationsProvider.get(),
        quotaLocalizationsProvider.get(),
        quotaFormatterProvider.get());
  }

  /**
   * Static factory method whose argument order matches the constructor's.
   */
  public static Factory<BalanceHelper> create(Provider<Formatting> formattingProvider,
      Provider<IStringResources> localizationsProvider,
      Provider<IQuotaStringResources> quotaLocalizationsProvider,
      Provider<QuotaFormatter> quotaFormatterProvider) {
    return new BalanceHelper_Factory(
        formattingProvider, localizationsProvider, quotaLocalizationsProvider, quotaFormatterProvider);
  }
}
