/*
 * Supplies SubscriptionHelper instances through dagger's Factory interface. It keeps one
 * javax.inject Provider for each of the helper's five constructor arguments. On every get() it
 * asks each provider for a value and passes them to a new helper. Whether those values are shared
 * between helpers depends on how the providers are bound, not on this class.
 */
package com.pelrero.domain.subscription;

import com.pelrero.domain.balance.BalanceHelper;
import com.pelrero.domain.localizations.IQuotaStringResources;
import com.pelrero.domain.localizations.IStringResources;
import com.pelrero.domain.utils.Formatting;
import com.pelrero.domain.utils.QuotaFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionHelper_Factory implements Factory<SubscriptionHelper> {
  /**
   * The five provider fields mirror the helper's constructor parameters one to one and are fixed
   * at construction.
   */
  private final Provider<Formatting> formattingProvider;

  private final Provider<QuotaFormatter> quotaFormatterProvider;

  private final Provider<BalanceHelper> balanceHelperProvider;

  private final Provider<IStringResources> localizationsProvider;

  private final Provider<IQuotaStringResources> quotaLocalizationsProvider;

  public SubscriptionHelper_Factory(
      Provider<Formatting> formattingProvider,
      Provider<QuotaFormatter> quotaFormatterProvider,
      Provider<BalanceHelper> balanceHelperProvider,
      Provider<IStringResources> localizationsProvider,
      Provider<IQuotaStringResources> quotaLocalizationsProvider) {  
    this.formattingProvider = formattingProvider;
    this.quotaFormatterProvider = quotaFormatterProvider;
    this.balanceHelperProvider = balanceHelperProvider;
    this.localizationsProvider = localizationsProvider;
    this.quotaLocalizationsProvider = quotaLocalizationsProvider;
  }

  /**
   * Each call builds a new SubscriptionHelper, pulling the providers in the constructor's
   * parameter order: formatting, quota formatter, balance helper, strings, quota strings.
   */
  @Override
  public SubscriptionHelper get() {  
    return new SubscriptionHelper(
        formattingProvider.get(), quotaFormatterProvider.get(), balanceHelperProvider.get(), localizationsProvider.get(), quotaLocalizationsProvider.get());
  }

  /**
   * Static entry point that only bundles the providers; no dependency is resolved until get() is
   * called.
   */
  public static Factory<SubscriptionHelper> create(
      Provider<Formatting> formattingProvider,
      Provider<QuotaFormatter> quotaFormatterProvider,
      Provider<BalanceHelper> balanceHelperProvider,
      Provider<IStringResources> localizationsProvider,
      Provider<IQuotaStringResources> quotaLocalizationsProvider) {  
    return new SubscriptionHelper_Factory(
        formattingProvider, quotaFormatterProvider, balanceHelperProvider, localizationsProvider, quotaLocalizationsProvider);
  }
}
