/*
 * Supplies a CurrencyFormatter built by ApplicationModule.provideCurrencyFormatter from a Brand,
 * resolving the Brand provider on each get() call.
 */
package com.fennerel.selfservice.di.module;

import com.pelrero.domain.brand.Brand;
import com.pelrero.domain.utils.CurrencyFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCurrencyFormatterFactory implements Factory<CurrencyFormatter> {
  private final ApplicationModule module;

  private final Provider<Brand> brandProvider;

  public ApplicationModule_ProvideCurrencyFormatterFactory(ApplicationModule module, Provider<Brand> brandProvider) {
    this.module = module;
    this.brandProvider = brandProvider;
  }

  @Override
  public CurrencyFormatter get() {
    // Each call asks brandProvider again, so the formatter gets whatever Brand that provider
    // returns at that moment. A null formatter throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideCurrencyFormatter(brandProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CurrencyFormatter> create(ApplicationModule module, Provider<Brand> brandProvider) {    
    return new ApplicationModule_ProvideCurrencyFormatterFactory(module, brandProvider);
  }
}
