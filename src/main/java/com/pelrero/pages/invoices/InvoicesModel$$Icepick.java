/*
 * Writes InvoicesModel's two saved fields, lastUpdated and isPrepaid, to a Bundle and reads them
 * back. The keys carry the helper's class-name prefix, and each direction also calls the parent
 * injector.
 */
package com.pelrero.pages.invoices;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class InvoicesModel$$Icepick<T extends InvoicesModel> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.pelrero.pages.invoices.InvoicesModel$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle leaves the target's fields as they are.
    if (state == null) {
      return;
    }
    target.lastUpdated = H.getLong(state, "lastUpdated");
    target.isPrepaid = H.getBoolean(state, "isPrepaid");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putLong(state, "lastUpdated", target.lastUpdated);
    H.putBoolean(state, "isPrepaid", target.isPrepaid);
  }
}
