/*
 * Bridges ApplicationModule.provideNavigator() into a Dagger Factory<Navigator>. Nothing is cached
 * in this class, so each get() calls the module method again, and a null result raises a
 * NullPointerException carrying the message below.
 */
package com.fennerel.selfservice.di.module;

import com.pelrero.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Navigator of the application module.
 */
public final class ApplicationModule_ProvideNavigatorFactory implements Factory<Navigator> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideNavigatorFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Navigator get() {
    return Preconditions.checkNotNull(
        module.provideNavigator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Navigator> create(ApplicationModule module) {
    return new ApplicationModule_ProvideNavigatorFactory(module);
  }
}
