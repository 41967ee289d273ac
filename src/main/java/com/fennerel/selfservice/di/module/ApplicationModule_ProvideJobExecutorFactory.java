/*
 * Supplies the UseCaseThreadExecutor from ApplicationModule.provideJobExecutor, which takes no
 * inputs, so only the module is held.
 */
package com.fennerel.selfservice.di.module;

import com.pelrero.domain.executor.UseCaseThreadExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideJobExecutorFactory implements Factory<UseCaseThreadExecutor> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideJobExecutorFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public UseCaseThreadExecutor get() {
    // The module is asked on each get(). A null executor throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideJobExecutor(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UseCaseThreadExecutor> create(ApplicationModule module) {    
    return new ApplicationModule_ProvideJobExecutorFactory(module);
  }
}
