/*
 * Lets Dagger obtain the Brand through ApplicationModule.provideBrand(). The module passed to
 * create() or to the constructor is kept, and each get() delegates to it, turning a null result
 * into a NullPointerException instead of injecting null.
 */
package com.fennerel.selfservice.di.module;

import com.pelrero.domain.brand.Brand;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Brand of the application module.
 */
public final class ApplicationModule_ProvideBrandFactory implements Factory<Brand> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideBrandFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Brand get() {
    return Preconditions.checkNotNull(
        module.provideBrand(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Brand> create(ApplicationModule module) {
    return new ApplicationModule_ProvideBrandFactory(module);
  }
}
