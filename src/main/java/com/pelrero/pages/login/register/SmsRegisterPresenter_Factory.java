/*
 * Creates SmsRegisterPresenter instances for Dagger. get() calls the no-argument constructor and
 * then runs the stored MembersInjector on the new object, so each call yields a separate
 * presenter. create only wraps the constructor.
 */
package com.pelrero.pages.login.register;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SmsRegisterPresenter_Factory implements Factory<SmsRegisterPresenter> {
  private final MembersInjector<SmsRegisterPresenter> smsRegisterPresenterMembersInjector;

  public SmsRegisterPresenter_Factory(
      MembersInjector<SmsRegisterPresenter> smsRegisterPresenterMembersInjector) {
    this.smsRegisterPresenterMembersInjector = smsRegisterPresenterMembersInjector;
  }

  @Override
  public SmsRegisterPresenter get() {
    return MembersInjectors.injectMembers(
        smsRegisterPresenterMembersInjector, new SmsRegisterPresenter());
  }

  public static Factory<SmsRegisterPresenter> create(
      MembersInjector<SmsRegisterPresenter> smsRegisterPresenterMembersInjector) {
    return new SmsRegisterPresenter_Factory(smsRegisterPresenterMembersInjector);
  }
}
