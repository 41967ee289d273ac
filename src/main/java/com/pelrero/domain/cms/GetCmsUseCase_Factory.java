/*
 * Builds GetCmsUseCase instances for Dagger. get takes the executor, post-execution thread and CMS
 * repository from their providers, constructs the use case, then runs the members injector on it
 * before returning. create builds the factory from the same four arguments.
 */
package com.pelrero.domain.cms;

import com.pelrero.data.cms.CmsConfigurationRepository;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetCmsUseCase_Factory implements Factory<GetCmsUseCase> {
  /**
   * Applied to each new instance after construction, so members it sets are never visible inside
   * the constructor.
   */
  private final MembersInjector<GetCmsUseCase> getCmsUseCaseMembersInjector;

  private final Provider<UseCaseExecutor> useCaseExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CmsConfigurationRepository> cmsConfigurationRepositoryProvider;

  public GetCmsUseCase_Factory(
      MembersInjector<GetCmsUseCase> getCmsUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CmsConfigurationRepository> cmsConfigurationRepositoryProvider) {
    this.getCmsUseCaseMembersInjector = getCmsUseCaseMembersInjector;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.cmsConfigurationRepositoryProvider = cmsConfigurationRepositoryProvider;
  }

  @Override
  public GetCmsUseCase get() {
    return MembersInjectors.injectMembers(
        getCmsUseCaseMembersInjector,
        new GetCmsUseCase(
            useCaseExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            cmsConfigurationRepositoryProvider.get()));
  }

  /**
   * Stores the providers without calling them, so creating the factory does not create any
   * dependency.
   */
  public static Factory<GetCmsUseCase> create(
      MembersInjector<GetCmsUseCase> getCmsUseCaseMembersInjector,
      Provider<UseCaseExecutor> useCaseExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CmsConfigurationRepository> cmsConfigurationRepositoryProvider) {
    return new GetCmsUseCase_Factory(
        getCmsUseCaseMembersInjector,
        useCaseExecutorProvider,
        postExecutionThreadProvider,
        cmsConfigurationRepositoryProvider);
  }
}
