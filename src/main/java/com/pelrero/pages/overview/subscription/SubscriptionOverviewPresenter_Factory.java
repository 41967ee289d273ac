/*
 * Dagger factory that builds SubscriptionOverviewPresenter instances. Each get() pulls one value
 * from each of the five use-case and mapper providers, passes them to the presenter's constructor
 * in its parameter order, then runs the members injector over the new object before returning it.
 * Nothing is cached here, so every call yields a new presenter, and any sharing must come from how
 * this factory is bound. create is the static entry point that wires the providers in.
 */
package com.pelrero.pages.overview.subscription;

import com.pelrero.domain.overview.GetSubscriptionOverviewUseCase;
import com.pelrero.domain.subscription.GetCurrentSubscriptionUseCase;
import com.pelrero.domain.subscription.settings.profile.GetSubscriptionNameUpdatesUseCase;
import com.pelrero.domain.topup.BuyTopupUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SubscriptionOverviewPresenter_Factory
        implements Factory<SubscriptionOverviewPresenter> {

    /**
     * Applies any field or method injection the presenter needs after construction; get() runs it
     * on every new instance.
     */
    private final MembersInjector<SubscriptionOverviewPresenter> subscriptionOverviewPresenterMembersInjector;
    private final Provider<GetCurrentSubscriptionUseCase> getCurrentSubscriptionUseCaseProvider;
    private final Provider<GetSubscriptionNameUpdatesUseCase> getSubscriptionNameUpdatesUseCaseProvider;
    private final Provider<GetSubscriptionOverviewUseCase> getSubscriptionOverviewUseCaseProvider;
    private final Provider<BuyTopupUseCase> buyTopupUseCaseProvider;
    private final Provider<SubscriptionOverviewModelMapper> subscriptionOverviewModelMapperProvider;

    public SubscriptionOverviewPresenter_Factory(MembersInjector<SubscriptionOverviewPresenter> subscriptionOverviewPresenterMembersInjector,
                                                 Provider<GetCurrentSubscriptionUseCase> getCurrentSubscriptionUseCaseProvider,
                                                 Provider<GetSubscriptionNameUpdatesUseCase> getSubscriptionNameUpdatesUseCaseProvider,
                                                 Provider<GetSubscriptionOverviewUseCase> getSubscriptionOverviewUseCaseProvider,
                                                 Provider<BuyTopupUseCase> buyTopupUseCaseProvider,
                                                 Provider<SubscriptionOverviewModelMapper> subscriptionOverviewModelMapperProvider) {
        this.subscriptionOverviewPresenterMembersInjector = subscriptionOverviewPresenterMembersInjector;
        this.getCurrentSubscriptionUseCaseProvider = getCurrentSubscriptionUseCaseProvider;
        this.getSubscriptionNameUpdatesUseCaseProvider = getSubscriptionNameUpdatesUseCaseProvider;
        this.getSubscriptionOverviewUseCaseProvider = getSubscriptionOverviewUseCaseProvider;
        this.buyTopupUseCaseProvider = buyTopupUseCaseProvider;
        this.subscriptionOverviewModelMapperProvider = subscriptionOverviewModelMapperProvider;
    }

    @Override
    public SubscriptionOverviewPresenter get() {
        // Arguments follow the presenter constructor's order: current subscription, name updates,
        // overview, buy topup, then mapper. Every type differs, so a misordered provider would not
        // compile.
        return MembersInjectors.injectMembers(subscriptionOverviewPresenterMembersInjector, new SubscriptionOverviewPresenter(
                getCurrentSubscriptionUseCaseProvider.get(), getSubscriptionNameUpdatesUseCaseProvider
                .get(), getSubscriptionOverviewUseCaseProvider.get(), buyTopupUseCaseProvider.get(), subscriptionOverviewModelMapperProvider
                .get()));
    }

    /**
     * Takes the same six arguments as the constructor, in the same order, and only wraps them. It
     * does no checks, so a null provider fails only when get() dereferences it.
     */
    public static Factory<SubscriptionOverviewPresenter> create(MembersInjector<SubscriptionOverviewPresenter> subscriptionOverviewPresenterMembersInjector, Provider<GetCurrentSubscriptionUseCase> getCurrentSubscriptionUseCaseProvider, Provider<GetSubscriptionNameUpdatesUseCase> getSubscriptionNameUpdatesUseCaseProvider, Provider<GetSubscriptionOverviewUseCase> getSubscriptionOverviewUseCaseProvider, Provider<BuyTopupUseCase> buyTopupUseCaseProvider, Provider<SubscriptionOverviewModelMapper> subscriptionOverviewModelMapperProvider) {
        return new SubscriptionOverviewPresenter_Factory(subscriptionOverviewPresenterMembersInjector, getCurrentSubscriptionUseCaseProvider, getSubscriptionNameUpdatesUseCaseProvider, getSubscriptionOverviewUseCaseProvider, buyTopupUseCaseProvider, subscriptionOverviewModelMapperProvider);
    }

}
