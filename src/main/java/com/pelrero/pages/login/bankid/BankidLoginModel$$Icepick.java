/*
 * Copies the two model strings to and from a Bundle under the keys sessionId and autoStartToken;
 * restore does nothing for a null bundle, and both methods also run the superclass step.
 */
package com.pelrero.pages.login.bankid;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class BankidLoginModel$$Icepick<T extends BankidLoginModel> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.pelrero.pages.login.bankid.BankidLoginModel$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.sessionId = H.getString(state, "sessionId");
    target.autoStartToken = H.getString(state, "autoStartToken");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    // Superclass state is written before this class's fields and restored after them.
    super.save(target, state);
    H.putString(state, "sessionId", target.sessionId);
    H.putString(state, "autoStartToken", target.autoStartToken);
  }
}
