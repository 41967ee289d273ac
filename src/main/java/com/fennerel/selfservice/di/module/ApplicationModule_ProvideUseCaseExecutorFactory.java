/*
 * Adapts a UseCaseThreadExecutor into the UseCaseExecutor binding: get() resolves the thread
 * executor from its provider and passes it to the module's provideUseCaseExecutor. This factory
 * stores no result, so each get() calls the module again.
 */
package com.fennerel.selfservice.di.module;

import com.pelrero.domain.executor.UseCaseExecutor;
import com.pelrero.domain.executor.UseCaseThreadExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideUseCaseExecutorFactory implements Factory<UseCaseExecutor> {
  private final ApplicationModule module;
  private final Provider<UseCaseThreadExecutor> useCaseThreadExecutorProvider;

  public ApplicationModule_ProvideUseCaseExecutorFactory(ApplicationModule module, Provider<UseCaseThreadExecutor> useCaseThreadExecutorProvider) {
    this.module = module;
    this.useCaseThreadExecutorProvider = useCaseThreadExecutorProvider;
  }

  @Override
  public UseCaseExecutor get() {  
    // A null result is rejected with a NullPointerException carrying the message below, so callers
    // never see null.
    return Preconditions.checkNotNull(
        module.provideUseCaseExecutor(useCaseThreadExecutorProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UseCaseExecutor> create(ApplicationModule module, Provider<UseCaseThreadExecutor> useCaseThreadExecutorProvider) {  
    return new ApplicationModule_ProvideUseCaseExecutorFactory(module, useCaseThreadExecutorProvider);
  }
}
