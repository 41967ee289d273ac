/*
 * Icepick injector that copies LoginModel's six @State fields into and out of a Bundle through the
 * helper H, keyed by field name. passwordDisplayed is not among them. The superclass state is
 * saved first and restored last.
 */
package com.pelrero.pages.login;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class LoginModel$$Icepick<T extends com.pelrero.pages.login.LoginModel> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.pelrero.pages.login.LoginModel$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null Bundle leaves every field of the target unchanged.
    if (state == null) return;
    target.username = H.getString(state, "username");
    target.currentSubscription = H.getString(state, "currentSubscription");
    target.password = H.getString(state, "password");
    target.keepSession = H.getBoolean(state, "keepSession");
    target.skipRegisterOrLogin = H.getBoolean(state, "skipRegisterOrLogin");
    target.loginLabel = H.getString(state, "loginLabel");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "username", target.username);
    H.putString(state, "currentSubscription", target.currentSubscription);
    H.putString(state, "password", target.password);
    H.putBoolean(state, "keepSession", target.keepSession);
    H.putBoolean(state, "skipRegisterOrLogin", target.skipRegisterOrLogin);
    H.putString(state, "loginLabel", target.loginLabel);
  }
}
