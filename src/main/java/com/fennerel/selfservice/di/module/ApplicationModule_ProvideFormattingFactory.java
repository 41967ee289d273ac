/*
 * Supplies the Formatting helper built by ApplicationModule.provideFormatting from a Brand; the
 * same Brand type also feeds the CurrencyFormatter factory.
 */
package com.fennerel.selfservice.di.module;

import com.pelrero.domain.brand.Brand;
import com.pelrero.domain.utils.Formatting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideFormattingFactory implements Factory<Formatting> {
  private final ApplicationModule module;

  private final Provider<Brand> brandProvider;

  public ApplicationModule_ProvideFormattingFactory(ApplicationModule module, Provider<Brand> brandProvider) {
    this.module = module;
    this.brandProvider = brandProvider;
  }

  @Override
  public Formatting get() {
    // Brand is fetched again on each get(). A null Formatting from the module raises
    // NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideFormatting(brandProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Formatting> create(ApplicationModule module, Provider<Brand> brandProvider) {    
    return new ApplicationModule_ProvideFormattingFactory(module, brandProvider);
  }
}
