/*
 * Builds RepositoryThreadExecutor instances for Dagger: get() calls the no-argument constructor,
 * then passes the new object through the stored members injector before returning it.
 */
package com.pelrero.data.executor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class RepositoryThreadExecutor_Factory implements Factory<RepositoryThreadExecutor> {
  private final MembersInjector<RepositoryThreadExecutor> repositoryThreadExecutorMembersInjector;

  public RepositoryThreadExecutor_Factory(
      MembersInjector<RepositoryThreadExecutor> repositoryThreadExecutorMembersInjector) {
    this.repositoryThreadExecutorMembersInjector = repositoryThreadExecutorMembersInjector;
  }

  @Override
  public RepositoryThreadExecutor get() {
    // The constructor takes no arguments, so any further dependencies can only arrive through
    // members injection after construction.
    return MembersInjectors.injectMembers(
        repositoryThreadExecutorMembersInjector, new RepositoryThreadExecutor());
  }

  /**
   * Static entry point for generated component code; same as calling the constructor.
   */
  public static Factory<RepositoryThreadExecutor> create(
      MembersInjector<RepositoryThreadExecutor> repositoryThreadExecutorMembersInjector) {
    return new RepositoryThreadExecutor_Factory(repositoryThreadExecutorMembersInjector);
  }
}
