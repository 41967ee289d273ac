/*
 * Supplies the StorageThreadExecutor binding by calling the module's no-argument
 * provideStorageThreadExecutor on each get(), matching the provider type that the StorageExecutor
 * factory expects.
 */
package com.fennerel.selfservice.di.module;

import com.pelrero.data.executor.StorageThreadExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideStorageThreadExecutorFactory implements Factory<StorageThreadExecutor> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideStorageThreadExecutorFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public StorageThreadExecutor get() {  
    // A null result throws a NullPointerException instead of reaching the caller.
    return Preconditions.checkNotNull(
        module.provideStorageThreadExecutor(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StorageThreadExecutor> create(ApplicationModule module) {  
    return new ApplicationModule_ProvideStorageThreadExecutorFactory(module);
  }
}
