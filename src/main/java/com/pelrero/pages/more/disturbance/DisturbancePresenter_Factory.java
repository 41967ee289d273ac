/*
 * Builds a DisturbancePresenter on each get call by taking a GetDisturbancesUseCase from its
 * provider and passing it to the constructor. It then runs the members injector over the new
 * instance before returning it. The static create method wires both dependencies into a new
 * factory.
 */
package com.pelrero.pages.more.disturbance;

import com.pelrero.domain.disturbance.GetDisturbancesUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DisturbancePresenter_Factory implements Factory<DisturbancePresenter> {
    private final MembersInjector<DisturbancePresenter> disturbancePresenterMembersInjector;
    private final Provider<GetDisturbancesUseCase> getDisturbancesUseCaseProvider;

    public DisturbancePresenter_Factory(MembersInjector<DisturbancePresenter> disturbancePresenterMembersInjector, Provider<GetDisturbancesUseCase> getDisturbancesUseCaseProvider) {
        this.disturbancePresenterMembersInjector = disturbancePresenterMembersInjector;
        this.getDisturbancesUseCaseProvider = getDisturbancesUseCaseProvider;
    }

    @Override
    public DisturbancePresenter get() {
        // The use case is fetched when get runs, not when the factory is built, so each presenter
        // receives whatever the provider hands out at that moment.
        return MembersInjectors.injectMembers(
                disturbancePresenterMembersInjector, new DisturbancePresenter(getDisturbancesUseCaseProvider.get()));
    }

    public static Factory<DisturbancePresenter> create(MembersInjector<DisturbancePresenter> disturbancePresenterMembersInjector, Provider<GetDisturbancesUseCase> getDisturbancesUseCaseProvider) {
        return new DisturbancePresenter_Factory(disturbancePresenterMembersInjector, getDisturbancesUseCaseProvider);
    }
}
