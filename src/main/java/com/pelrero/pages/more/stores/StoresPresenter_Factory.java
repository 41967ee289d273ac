/*
 * Supplies StoresPresenter instances. Each get call constructs a new presenter through its
 * no-argument constructor and runs the members injector over it before returning it. The static
 * create wraps a given injector in such a factory.
 */
package com.pelrero.pages.more.stores;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class StoresPresenter_Factory implements Factory<StoresPresenter> {
    private final MembersInjector<StoresPresenter> storesPresenterMembersInjector;

    public StoresPresenter_Factory(MembersInjector<StoresPresenter> storesPresenterMembersInjector) {
        this.storesPresenterMembersInjector = storesPresenterMembersInjector;
    }

    @Override
    public StoresPresenter get() {
        return MembersInjectors.injectMembers(
                storesPresenterMembersInjector, new StoresPresenter());
    }

    public static Factory<StoresPresenter> create(
            MembersInjector<StoresPresenter> storesPresenterMembersInjector) {
        return new StoresPresenter_Factory(storesPresenterMembersInjector);
    }
}
