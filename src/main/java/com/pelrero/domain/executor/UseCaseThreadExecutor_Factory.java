/*
 * Builds UseCaseThreadExecutor instances for injection. get() calls the no-argument constructor,
 * then passes the new object through the members injector, which returns it. Nothing is cached
 * here, so each get() call yields a new executor, and create() is a static shorthand for the
 * constructor.
 */
package com.pelrero.domain.executor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class UseCaseThreadExecutor_Factory implements Factory<UseCaseThreadExecutor> {
  private final MembersInjector<UseCaseThreadExecutor> useCaseThreadExecutorMembersInjector;

  public UseCaseThreadExecutor_Factory(
      MembersInjector<UseCaseThreadExecutor> useCaseThreadExecutorMembersInjector) {
    this.useCaseThreadExecutorMembersInjector = useCaseThreadExecutorMembersInjector;
  }

  @Override
  public UseCaseThreadExecutor get() {
    return MembersInjectors.injectMembers(
        useCaseThreadExecutorMembersInjector, new UseCaseThreadExecutor());
  }

  public static Factory<UseCaseThreadExecutor> create(
      MembersInjector<UseCaseThreadExecutor> useCaseThreadExecutorMembersInjector) {
    return new UseCaseThreadExecutor_Factory(useCaseThreadExecutorMembersInjector);
  }
}
