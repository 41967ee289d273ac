/*
 * Copies the three @State fields of a PrepaidLoadingsModel to and from a Bundle, using keys named
 * after the fields. Save writes the superclass state first, while restore reads it last. A null
 * bundle leaves the model unchanged.
 */
package com.pelrero.pages.overview.loadings;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class PrepaidLoadingsModel$$Icepick<T extends PrepaidLoadingsModel> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  private static final Injector.Helper H = new Injector.Helper("com.pelrero.pages.overview.loadings.PrepaidLoadingsModel$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.msisdn = H.getString(state, "msisdn");
    target.formattedPhone = H.getString(state, "formattedPhone");
    // loadings has no entry here, so a restore never brings back the top-up list.
    target.lastUpdated = H.getLong(state, "lastUpdated");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "msisdn", target.msisdn);
    H.putString(state, "formattedPhone", target.formattedPhone);
    H.putLong(state, "lastUpdated", target.lastUpdated);
  }
}
