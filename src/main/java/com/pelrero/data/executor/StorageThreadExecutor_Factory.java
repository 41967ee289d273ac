/*
 * Builds StorageThreadExecutor instances for Dagger: get() calls the no-argument constructor, then
 * passes the new object through the stored members injector before returning it.
 */
package com.pelrero.data.executor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class StorageThreadExecutor_Factory implements Factory<StorageThreadExecutor> {
  private final MembersInjector<StorageThreadExecutor> storageThreadExecutorMembersInjector;

  public StorageThreadExecutor_Factory(
      MembersInjector<StorageThreadExecutor> storageThreadExecutorMembersInjector) {
    this.storageThreadExecutorMembersInjector = storageThreadExecutorMembersInjector;
  }

  @Override
  public StorageThreadExecutor get() {
    // The constructor takes no arguments, so any further dependencies can only arrive through
    // members injection after construction.
    return MembersInjectors.injectMembers(
        storageThreadExecutorMembersInjector, new StorageThreadExecutor());
  }

  /**
   * Static entry point for generated component code; same as calling the constructor.
   */
  public static Factory<StorageThreadExecutor> create(
      MembersInjector<StorageThreadExecutor> storageThreadExecutorMembersInjector) {
    return new StorageThreadExecutor_Factory(storageThreadExecutorMembersInjector);
  }
}
