/*
 * Dagger factory for CmsConfigurationDataRepository. get() takes one value from each of the four
 * providers and passes them to the constructor in parameter order. It then runs the members
 * injector over the new object and returns it. Every get() call constructs a new repository.
 * create() is the static route to the same factory.
 */
package com.pelrero.data.cms;

import android.content.Context;

import com.pelrero.data.executor.RepositoryExecutor;
import com.pelrero.data.executor.StorageExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CmsConfigurationDataRepository_Factory implements Factory<CmsConfigurationDataRepository> {
  /**
   * Runs after construction to perform any field or method injection. The constructor itself
   * receives the four listed dependencies.
   */
  private final MembersInjector<CmsConfigurationDataRepository>
      cmsConfigurationDataRepositoryMembersInjector;

  /**
   * Providers are stored rather than resolved here. Each dependency is fetched at every get()
   * call, not when the factory is built.
   */
  private final Provider<CmsConfigurationService> cmsConfigurationServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RepositoryExecutor> repositoryExecutorProvider;

  private final Provider<StorageExecutor> storageExecutorProvider;

  public CmsConfigurationDataRepository_Factory(
      MembersInjector<CmsConfigurationDataRepository> cmsConfigurationDataRepositoryMembersInjector,
      Provider<CmsConfigurationService> cmsConfigurationServiceProvider,
      Provider<Context> contextProvider,
      Provider<RepositoryExecutor> repositoryExecutorProvider,
      Provider<StorageExecutor> storageExecutorProvider) {
    this.cmsConfigurationDataRepositoryMembersInjector
        = cmsConfigurationDataRepositoryMembersInjector;
    this.cmsConfigurationServiceProvider = cmsConfigurationServiceProvider;
    this.contextProvider = contextProvider;
    this.repositoryExecutorProvider = repositoryExecutorProvider;
    this.storageExecutorProvider = storageExecutorProvider;
  }

  @Override
  public CmsConfigurationDataRepository get() {
    // Constructs first, then injects members. injectMembers hands back the same instance it was
    // given, so that instance is returned.
    return MembersInjectors.injectMembers(
        cmsConfigurationDataRepositoryMembersInjector,
        new CmsConfigurationDataRepository(
            cmsConfigurationServiceProvider.get(),
            contextProvider.get(),
            repositoryExecutorProvider.get(),
            storageExecutorProvider.get()));
  }

  /**
   * Static equivalent of the constructor, taking the same five arguments in the same order.
   */
  public static Factory<CmsConfigurationDataRepository> create(
      MembersInjector<CmsConfigurationDataRepository> cmsConfigurationDataRepositoryMembersInjector,
      Provider<CmsConfigurationService> cmsConfigurationServiceProvider,
      Provider<Context> contextProvider,
      Provider<RepositoryExecutor> repositoryExecutorProvider,
      Provider<StorageExecutor> storageExecutorProvider) {
    return new CmsConfigurationDataRepository_Factory(
        cmsConfigurationDataRepositoryMembersInjector,
        cmsConfigurationServiceProvider,
        contextProvider,
        repositoryExecutorProvider,
        storageExecutorProvider);
  }
}
