/*
 * Supplies the IStringResources source from ApplicationModule.provideLocalized, which takes no
 * dependencies.
 */
package com.fennerel.selfservice.di.module;

import com.pelrero.domain.localizations.IStringResources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideLocalizedFactory implements Factory<IStringResources> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideLocalizedFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public IStringResources get() {
    // Called on every get() with no caching here. A null result throws NullPointerException with
    // the message below.
    return Preconditions.checkNotNull(
        module.provideLocalized(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IStringResources> create(ApplicationModule module) {    
    return new ApplicationModule_ProvideLocalizedFactory(module);
  }
}
