/*
 * Supplies the TabStack binding by calling the module's no-argument provideTabStack on each get(),
 * with no instance kept here.
 */
package com.fennerel.selfservice.di.module;

import com.pelrero.pages.main.tabs.stack.TabStack;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideTabStackFactory implements Factory<TabStack> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideTabStackFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public TabStack get() {  
    // A null result throws a NullPointerException rather than being returned.
    return Preconditions.checkNotNull(
        module.provideTabStack(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TabStack> create(ApplicationModule module) {  
    return new ApplicationModule_ProvideTabStackFactory(module);
  }
}
