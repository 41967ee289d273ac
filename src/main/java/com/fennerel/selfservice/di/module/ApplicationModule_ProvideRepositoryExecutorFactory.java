/*
 * Adapts a RepositoryThreadExecutor into the RepositoryExecutor binding: get() resolves the thread
 * executor from its provider and hands it to the module's provideRepositoryExecutor. This factory
 * keeps no instance, so whether repeated calls share one executor depends on the module and on the
 * provider passed in, not on this class.
 */
package com.fennerel.selfservice.di.module;

import com.pelrero.data.executor.RepositoryExecutor;
import com.pelrero.data.executor.RepositoryThreadExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideRepositoryExecutorFactory implements Factory<RepositoryExecutor> {
  private final ApplicationModule module;
  private final Provider<RepositoryThreadExecutor> repositoryThreadExecutorProvider;

  public ApplicationModule_ProvideRepositoryExecutorFactory(ApplicationModule module, Provider<RepositoryThreadExecutor> repositoryThreadExecutorProvider) {
    this.module = module;
    this.repositoryThreadExecutorProvider = repositoryThreadExecutorProvider;
  }

  @Override
  public RepositoryExecutor get() {  
    // A null result is rejected with a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideRepositoryExecutor(repositoryThreadExecutorProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RepositoryExecutor> create(ApplicationModule module, Provider<RepositoryThreadExecutor> repositoryThreadExecutorProvider) {  
    return new ApplicationModule_ProvideRepositoryExecutorFactory(module, repositoryThreadExecutorProvider);
  }
}
