/*
 * Copies the two saved fields of the polling model to and from a Bundle under the keys sessionId
 * and fromOtherDevice.
 */
package com.pelrero.pages.login.bankid.statuspolling;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

// Generated code from Icepick. Do not modify!
public class BankIdStatusPollingModel$$Icepick<T extends BankIdStatusPollingModel> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final Injector.Helper H = new Injector.Helper("com.pelrero.pages.login.bankid.statuspolling.BankIdStatusPollingModel$$Icepick.", BUNDLERS);

  @SuppressWarnings("deprecation")
  public void restore(T target, Bundle state) {
    // A null bundle leaves the target's fields untouched and skips the parent restore as well.
    if (state == null) {
      return;
    }
    target.sessionId = H.getString(state, "sessionId");
    target.fromOtherDevice = H.getBoolean(state, "fromOtherDevice");
    super.restore(target, state);
  }

  @SuppressWarnings("deprecation")
  public void save(T target, Bundle state) {
    // The parent state is written first and these two keys after it, so they overwrite any parent
    // entries with the same names.
    super.save(target, state);
    H.putString(state, "sessionId", target.sessionId);
    H.putBoolean(state, "fromOtherDevice", target.fromOtherDevice);
  }
}
