/*
 * Resolves the Brand from its provider and passes it to the module's provideQuotaLocalizations to
 * obtain the IQuotaStringResources binding; nothing is cached, so every get() asks the provider
 * and calls the module again.
 */
package com.fennerel.selfservice.di.module;

import com.pelrero.domain.brand.Brand;
import com.pelrero.domain.localizations.IQuotaStringResources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideQuotaLocalizationsFactory implements Factory<IQuotaStringResources> {
  private final ApplicationModule module;
  private final Provider<Brand> brandProvider;

  public ApplicationModule_ProvideQuotaLocalizationsFactory(ApplicationModule module, Provider<Brand> brandProvider) {
    this.module = module;
    this.brandProvider = brandProvider;
  }

  @Override
  public IQuotaStringResources get() {  
    // A null from the module throws NullPointerException here, so callers of get() never receive
    // null.
    return Preconditions.checkNotNull(
        module.provideQuotaLocalizations(brandProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IQuotaStringResources> create(ApplicationModule module, Provider<Brand> brandProvider) {  
    return new ApplicationModule_ProvideQuotaLocalizationsFactory(module, brandProvider);
  }
}
