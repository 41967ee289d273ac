/*
 * Builds MainTabsPresenter instances. Each get call takes a use case from its provider, constructs
 * a new presenter with it, then applies the members injector before returning it.
 */
package com.pelrero.pages.main.tabs;

import com.pelrero.domain.subscription.GetCurrentSubscriptionUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MainTabsPresenter_Factory
        implements Factory<MainTabsPresenter>
{
    /**
     * Applied to each new presenter after its constructor runs.
     */
    private final MembersInjector<MainTabsPresenter> mainTabsPresenterMembersInjector;
    private final Provider<GetCurrentSubscriptionUseCase> getCurrentSubscriptionUseCaseProvider;

    public MainTabsPresenter_Factory(
            MembersInjector<MainTabsPresenter> mainTabsPresenterMembersInjector,
            Provider<GetCurrentSubscriptionUseCase> getCurrentSubscriptionUseCaseProvider)
    {
        this.mainTabsPresenterMembersInjector = mainTabsPresenterMembersInjector;
        this.getCurrentSubscriptionUseCaseProvider = getCurrentSubscriptionUseCaseProvider;
    }

    @Override
    public MainTabsPresenter get()
    {
        // No caching: two get calls give two presenters, each with whatever use case the provider
        // returns at that call.
        return MembersInjectors.injectMembers(
                mainTabsPresenterMembersInjector,
                new MainTabsPresenter(getCurrentSubscriptionUseCaseProvider.get()));
    }

    /**
     * Static equivalent of the constructor.
     */
    public static Factory<MainTabsPresenter> create(
            MembersInjector<MainTabsPresenter> mainTabsPresenterMembersInjector,
            Provider<GetCurrentSubscriptionUseCase> getCurrentSubscriptionUseCaseProvider)
    {
        return new MainTabsPresenter_Factory(
                mainTabsPresenterMembersInjector, getCurrentSubscriptionUseCaseProvider);
    }
}
