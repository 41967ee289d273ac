/*
 * Builds a LoginTogglePresenter each time get() is called. It resolves the use case from its
 * provider, constructs the presenter with it, then runs the members injector over the new instance
 * before returning it. Nothing is cached here, so each get() produces a new presenter unless an
 * enclosing scope caches it.
 */
package com.pelrero.pages.login.toggle;

import com.pelrero.domain.authentication.logintype.GetAvailableLoginTypesUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginTogglePresenter_Factory implements Factory<LoginTogglePresenter> {
    private final MembersInjector<LoginTogglePresenter> loginTogglePresenterMembersInjector;

    private final Provider<GetAvailableLoginTypesUseCase> getAvailableLoginTypesUseCaseProvider;

    public LoginTogglePresenter_Factory(
            MembersInjector<LoginTogglePresenter> loginTogglePresenterMembersInjector,
            Provider<GetAvailableLoginTypesUseCase> getAvailableLoginTypesUseCaseProvider) {
        this.loginTogglePresenterMembersInjector = loginTogglePresenterMembersInjector;
        this.getAvailableLoginTypesUseCaseProvider = getAvailableLoginTypesUseCaseProvider;
    }

    @Override
    public LoginTogglePresenter get() {
        // Constructor injection happens first; field injection through the members injector
        // follows on the finished instance.
        return MembersInjectors.injectMembers(
                loginTogglePresenterMembersInjector,
                new LoginTogglePresenter(getAvailableLoginTypesUseCaseProvider.get()));
    }

    /**
     * Static equivalent of the constructor, taking the same two arguments.
     */
    public static Factory<LoginTogglePresenter> create(
            MembersInjector<LoginTogglePresenter> loginTogglePresenterMembersInjector,
            Provider<GetAvailableLoginTypesUseCase> getAvailableLoginTypesUseCaseProvider) {
        return new LoginTogglePresenter_Factory(
                loginTogglePresenterMembersInjector, getAvailableLoginTypesUseCaseProvider);
    }
}
