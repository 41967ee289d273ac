/*
 * Dagger factory that builds a new GetSubscriptionsWithUpdatedSessionsUseCase on every get() call.
 * It holds one Provider per constructor argument plus a MembersInjector. get() pulls a value from
 * each provider, calls the constructor, and then passes the instance to the members injector, so
 * any field or method injection runs after construction. The static create method only wraps its
 * arguments in a new factory.
 */
package com.pelrero.domain.user;

import com.pelrero.data.subscription.SubscriptionRepository;
import com.pelrero.data.user.UserRepository;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetSubscriptionsWithUpdatedSessionsUseCase_Factory
        implements Factory<GetSubscriptionsWithUpdatedSessionsUseCase> {
    /**
     * Applied in get() to each new instance, always after the constructor has run.
     */
    private final MembersInjector<GetSubscriptionsWithUpdatedSessionsUseCase>
            getSubscriptionsWithUpdatedSessionsUseCaseMembersInjector;
    /**
     * The providers are queried on every get(), so whether the executor, thread and repositories
     * are shared between instances depends on the supplied providers, not on this class.
     */
    private final Provider<UseCaseExecutor> useCaseExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<SubscriptionRepository> subscripiptionRepositoryProvider;

    public GetSubscriptionsWithUpdatedSessionsUseCase_Factory(
            MembersInjector<GetSubscriptionsWithUpdatedSessionsUseCase>
                    getSubscriptionsWithUpdatedSessionsUseCaseMembersInjector, 
            Provider<UseCaseExecutor> useCaseExecutorProvider, 
            Provider<PostExecutionThread> postExecutionThreadProvider, 
            Provider<UserRepository> userRepositoryProvider, 
            Provider<SubscriptionRepository> subscripiptionRepositoryProvider) {  
        this.getSubscriptionsWithUpdatedSessionsUseCaseMembersInjector =
                getSubscriptionsWithUpdatedSessionsUseCaseMembersInjector;
        this.useCaseExecutorProvider = useCaseExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.subscripiptionRepositoryProvider = subscripiptionRepositoryProvider;
    }

    @Override
    public GetSubscriptionsWithUpdatedSessionsUseCase get() {
        // Providers are called in the constructor's parameter order: executor, post-execution
        // thread, user repository, subscription repository. injectMembers returns the instance it
        // was given, so the constructed use case is the result.
        return MembersInjectors.injectMembers(
                getSubscriptionsWithUpdatedSessionsUseCaseMembersInjector, 
                new GetSubscriptionsWithUpdatedSessionsUseCase(
                        useCaseExecutorProvider.get(),
                        postExecutionThreadProvider.get(),
                        userRepositoryProvider.get(),
                        subscripiptionRepositoryProvider.get()));
    }

    /**
     * No provider is called here; values are first requested when get() runs.
     */
    public static Factory<GetSubscriptionsWithUpdatedSessionsUseCase> create(
            MembersInjector<GetSubscriptionsWithUpdatedSessionsUseCase>
                    getSubscriptionsWithUpdatedSessionsUseCaseMembersInjector, 
            Provider<UseCaseExecutor> useCaseExecutorProvider, 
            Provider<PostExecutionThread> postExecutionThreadProvider, 
            Provider<UserRepository> userRepositoryProvider, 
            Provider<SubscriptionRepository> subscripiptionRepositoryProvider) {
        return new GetSubscriptionsWithUpdatedSessionsUseCase_Factory(
                getSubscriptionsWithUpdatedSessionsUseCaseMembersInjector,
                useCaseExecutorProvider,
                postExecutionThreadProvider,
                userRepositoryProvider,
                subscripiptionRepositoryProvider);
    }
}
