/*
 * Builds GetSubscriptionNameUpdatesUseCase objects for Dagger from a members injector and one
 * Provider per constructor argument. get reads each provider, calls the constructor, then runs
 * member injection on the new object. create is a static shortcut to the constructor and adds
 * nothing else.
 */
package com.pelrero.domain.subscription.settings.profile;

import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetSubscriptionNameUpdatesUseCase_Factory implements Factory<GetSubscriptionNameUpdatesUseCase> {
    /**
     * Applied by get after construction, so any injectable fields or methods of the use case are
     * filled after its constructor has run.
     */
    private final MembersInjector<GetSubscriptionNameUpdatesUseCase> getSubscriptionNameUpdatesUseCaseMembersInjector;
    private final Provider<UseCaseExecutor> useCaseExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;
    /**
     * The use case sees emits only from the delegate object this provider hands out. Updates are
     * shared with other users of the delegate only if they receive that same object.
     */
    private final Provider<SubscriptionNameUpdatesSubjectDelegate> subscriptionNameUpdatesSubjectDelegateProvider;

    public GetSubscriptionNameUpdatesUseCase_Factory(MembersInjector<GetSubscriptionNameUpdatesUseCase> getSubscriptionNameUpdatesUseCaseMembersInjector, Provider<UseCaseExecutor> useCaseExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<SubscriptionNameUpdatesSubjectDelegate> subscriptionNameUpdatesSubjectDelegateProvider) {
        this.getSubscriptionNameUpdatesUseCaseMembersInjector = getSubscriptionNameUpdatesUseCaseMembersInjector;
        this.useCaseExecutorProvider = useCaseExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.subscriptionNameUpdatesSubjectDelegateProvider = subscriptionNameUpdatesSubjectDelegateProvider;
    }

    @Override
    public GetSubscriptionNameUpdatesUseCase get() {
        // Each call makes a new use case. Providers are read in constructor-argument order, and
        // injectMembers returns the injected instance.
        return MembersInjectors.injectMembers(getSubscriptionNameUpdatesUseCaseMembersInjector, new GetSubscriptionNameUpdatesUseCase(useCaseExecutorProvider.get(), postExecutionThreadProvider.get(), subscriptionNameUpdatesSubjectDelegateProvider.get()));
    }

    /**
     * Takes exactly the constructor's four arguments and returns the new factory typed as Factory.
     */
    public static Factory<GetSubscriptionNameUpdatesUseCase> create(MembersInjector<GetSubscriptionNameUpdatesUseCase> getSubscriptionNameUpdatesUseCaseMembersInjector, Provider<UseCaseExecutor> useCaseExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<SubscriptionNameUpdatesSubjectDelegate> subscriptionNameUpdatesSubjectDelegateProvider) {
        return new GetSubscriptionNameUpdatesUseCase_Factory(getSubscriptionNameUpdatesUseCaseMembersInjector, useCaseExecutorProvider, postExecutionThreadProvider, subscriptionNameUpdatesSubjectDelegateProvider);
    }
}
