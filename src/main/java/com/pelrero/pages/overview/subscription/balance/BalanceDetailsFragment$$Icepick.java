/*
 * Copies the fragment's msisdn field into a Bundle and back, so the value can be read from saved
 * state or from a fragment's arguments. Each key is prefixed with this class's name.
 */
package com.pelrero.pages.overview.subscription.balance;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class BalanceDetailsFragment$$Icepick<T extends BalanceDetailsFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H
      = new Injector.Helper("com.pelrero.pages.overview.subscription.balance.BalanceDetailsFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle leaves msisdn unchanged and also skips the parent restore.
    if (state == null) return;
    target.msisdn = (String) H.getString(state, "msisdn");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "msisdn", target.msisdn);
  }
}
