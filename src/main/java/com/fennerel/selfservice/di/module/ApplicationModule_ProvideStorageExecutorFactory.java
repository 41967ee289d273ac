/*
 * Adapts a StorageThreadExecutor into the StorageExecutor binding: get() resolves the thread
 * executor from its provider and passes it to the module's provideStorageExecutor. The resulting
 * StorageExecutor type is what the product and subscription repository factories take a provider
 * of.
 */
package com.fennerel.selfservice.di.module;

import com.pelrero.data.executor.StorageExecutor;
import com.pelrero.data.executor.StorageThreadExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideStorageExecutorFactory implements Factory<StorageExecutor> {
  private final ApplicationModule module;
  private final Provider<StorageThreadExecutor> storageThreadExecutorProvider;

  public ApplicationModule_ProvideStorageExecutorFactory(ApplicationModule module, Provider<StorageThreadExecutor> storageThreadExecutorProvider) {
    this.module = module;
    this.storageThreadExecutorProvider = storageThreadExecutorProvider;
  }

  @Override
  public StorageExecutor get() {  
    // A null result throws a NullPointerException with the message below rather than reaching the
    // caller.
    return Preconditions.checkNotNull(
        module.provideStorageExecutor(storageThreadExecutorProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StorageExecutor> create(ApplicationModule module, Provider<StorageThreadExecutor> storageThreadExecutorProvider) {  
    return new ApplicationModule_ProvideStorageExecutorFactory(module, storageThreadExecutorProvider);
  }
}
