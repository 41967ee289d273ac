/*
 * Builds GetPrepaidLoadingsUseCase instances for dependency injection. It keeps one Provider for
 * each constructor argument, plus a members injector. Each get() call asks every provider for a
 * value, constructs a new use case with them, and then passes that instance through member
 * injection before returning it. The static create method is an alternative to calling the
 * constructor, and it takes the same arguments in the same order.
 */
package com.pelrero.domain.loadings;

import com.pelrero.data.loadings.LoadingsRepository;
import com.pelrero.data.subscription.SubscriptionRepository;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;
import com.pelrero.domain.subscription.SubscriptionHelper;
import com.pelrero.domain.utils.Formatting;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetPrepaidLoadingsUseCase_Factory implements Factory<GetPrepaidLoadingsUseCase> {
  /**
   * Applied after construction, so any field or method injection on the use case runs on the fully
   * constructed instance.
   */
  private final MembersInjector<GetPrepaidLoadingsUseCase> getPrepaidLoadingsUseCaseMembersInjector;
  private final Provider<UseCaseExecutor> useCaseExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<SubscriptionRepository> subscriptionRepositoryProvider;
  private final Provider<LoadingsRepository> loadingsRepositoryProvider;
  private final Provider<Formatting> formattingProvider;
  private final Provider<SubscriptionHelper> subscriptionHelperProvider;

  /**
   * Only stores the providers. No dependency is requested until get() is called, so resolution
   * happens lazily and again on every call.
   */
  public GetPrepaidLoadingsUseCase_Factory(MembersInjector<GetPrepaidLoadingsUseCase> getPrepaidLoadingsUseCaseMembersInjector, Provider<UseCaseExecutor> useCaseExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<SubscriptionRepository> subscriptionRepositoryProvider, Provider<LoadingsRepository> loadingsRepositoryProvider, Provider<Formatting> formattingProvider, Provider<SubscriptionHelper> subscriptionHelperProvider) {  
    this.getPrepaidLoadingsUseCaseMembersInjector = getPrepaidLoadingsUseCaseMembersInjector;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.loadingsRepositoryProvider = loadingsRepositoryProvider;
    this.formattingProvider = formattingProvider;
    this.subscriptionHelperProvider = subscriptionHelperProvider;
  }

  /**
   * Provider values are requested in constructor parameter order, and a new use case is built each
   * time. Whether the dependencies are shared between instances depends only on what each provider
   * returns. injectMembers hands back the same instance it was given.
   */
  @Override
  public GetPrepaidLoadingsUseCase get() {
    return MembersInjectors.injectMembers(
        getPrepaidLoadingsUseCaseMembersInjector, new GetPrepaidLoadingsUseCase(useCaseExecutorProvider.get(), postExecutionThreadProvider.get(), subscriptionRepositoryProvider.get(), loadingsRepositoryProvider.get(), formattingProvider.get(), subscriptionHelperProvider.get()));
  }

  /**
   * Equivalent to calling the constructor directly, so callers can hold the result as the Factory
   * interface.
   */
  public static Factory<GetPrepaidLoadingsUseCase> create(MembersInjector<GetPrepaidLoadingsUseCase> getPrepaidLoadingsUseCaseMembersInjector, Provider<UseCaseExecutor> useCaseExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<SubscriptionRepository> subscriptionRepositoryProvider, Provider<LoadingsRepository> loadingsRepositoryProvider, Provider<Formatting> formattingProvider, Provider<SubscriptionHelper> subscriptionHelperProvider) {  
      return new GetPrepaidLoadingsUseCase_Factory(getPrepaidLoadingsUseCaseMembersInjector, useCaseExecutorProvider, postExecutionThreadProvider, subscriptionRepositoryProvider, loadingsRepositoryProvider, formattingProvider, subscriptionHelperProvider);
  }
}
