/*
 * Supplies a new RegisterOrLoginPresenter on each get(). Each presenter is passed through the held
 * MembersInjector before it is returned.
 */
package com.pelrero.pages.login.registerorlogin;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class RegisterOrLoginPresenter_Factory implements Factory<RegisterOrLoginPresenter> {
  private final MembersInjector<RegisterOrLoginPresenter> registerOrLoginPresenterMembersInjector;

  public RegisterOrLoginPresenter_Factory(
      MembersInjector<RegisterOrLoginPresenter> registerOrLoginPresenterMembersInjector) {
    this.registerOrLoginPresenterMembersInjector = registerOrLoginPresenterMembersInjector;
  }

  @Override
  public RegisterOrLoginPresenter get() {
    // Every call builds a separate presenter. A presenter is shared only if something around this
    // factory caches the result.
    return MembersInjectors.injectMembers(
        registerOrLoginPresenterMembersInjector, new RegisterOrLoginPresenter());
  }

  public static Factory<RegisterOrLoginPresenter> create(
      MembersInjector<RegisterOrLoginPresenter> registerOrLoginPresenterMembersInjector) {
    return new RegisterOrLoginPresenter_Factory(registerOrLoginPresenterMembersInjector);
  }
}
