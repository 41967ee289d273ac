/*
 * Supplies the RepositoryThreadExecutor binding by calling the module's no-argument
 * provideRepositoryThreadExecutor on each get(). By type, it can serve as the provider that the
 * RepositoryExecutor factory takes.
 */
package com.fennerel.selfservice.di.module;

import com.pelrero.data.executor.RepositoryThreadExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideRepositoryThreadExecutorFactory implements Factory<RepositoryThreadExecutor> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideRepositoryThreadExecutorFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public RepositoryThreadExecutor get() {  
    // A null from the module becomes a NullPointerException rather than a returned value.
    return Preconditions.checkNotNull(
        module.provideRepositoryThreadExecutor(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RepositoryThreadExecutor> create(ApplicationModule module) {  
    return new ApplicationModule_ProvideRepositoryThreadExecutorFactory(module);
  }
}
