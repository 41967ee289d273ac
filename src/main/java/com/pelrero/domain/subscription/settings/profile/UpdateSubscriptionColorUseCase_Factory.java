/*
 * Creates UpdateSubscriptionColorUseCase objects for Dagger from a members injector and three
 * providers, for the executor, the post-execution thread and the repository. get reads the
 * providers, calls the constructor, then applies member injection. create is a static shortcut for
 * the constructor.
 */
package com.pelrero.domain.subscription.settings.profile;

import com.pelrero.data.subscription.SubscriptionRepository;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UpdateSubscriptionColorUseCase_Factory implements Factory<UpdateSubscriptionColorUseCase> {
    /**
     * Used after construction to inject any members of the use case beyond its constructor
     * arguments.
     */
    private final MembersInjector<UpdateSubscriptionColorUseCase> updateSubscriptionColorUseCaseMembersInjector;
    private final Provider<UseCaseExecutor> useCaseExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;
    /**
     * Read once per get, so the use case uses whatever repository object this provider supplies at
     * that moment.
     */
    private final Provider<SubscriptionRepository> subscriptionRepositoryProvider;

    public UpdateSubscriptionColorUseCase_Factory(MembersInjector<UpdateSubscriptionColorUseCase> updateSubscriptionColorUseCaseMembersInjector, Provider<UseCaseExecutor> useCaseExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<SubscriptionRepository> subscriptionRepositoryProvider) {
        this.updateSubscriptionColorUseCaseMembersInjector = updateSubscriptionColorUseCaseMembersInjector;
        this.useCaseExecutorProvider = useCaseExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    }

    @Override
    public UpdateSubscriptionColorUseCase get() {
        // The use case constructor is protected; this call compiles because the factory is in the
        // same package. A fresh instance is built on every call.
        return MembersInjectors.injectMembers(updateSubscriptionColorUseCaseMembersInjector, new UpdateSubscriptionColorUseCase(useCaseExecutorProvider.get(), postExecutionThreadProvider.get(), subscriptionRepositoryProvider.get()));
    }

    /**
     * Same four arguments as the constructor, returned as the Factory interface type.
     */
    public static Factory<UpdateSubscriptionColorUseCase> create(MembersInjector<UpdateSubscriptionColorUseCase> updateSubscriptionColorUseCaseMembersInjector, Provider<UseCaseExecutor> useCaseExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<SubscriptionRepository> subscriptionRepositoryProvider) {
        return new UpdateSubscriptionColorUseCase_Factory(updateSubscriptionColorUseCaseMembersInjector, useCaseExecutorProvider, postExecutionThreadProvider, subscriptionRepositoryProvider);
    }
}
