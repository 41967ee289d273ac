/*
 * Icepick helper that saves and restores the two state fields of InactiveServicesModel in a
 * Bundle, using a helper built from this class's name.
 */
package com.pelrero.pages.services.inactive;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class InactiveServicesModel$$Icepick<T extends InactiveServicesModel> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap();
  private static final Injector.Helper H = new Injector.Helper("com.pelrero.pages.services.inactive.InactiveServicesModel$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle leaves the target unchanged.
    if (state == null) {
      return;
    }
    // The list is read back as a raw ArrayList, so its element types are not checked here.
    target.inactiveServices = (ArrayList) H.getSerializable(state, "inactiveServices");
    target.msisdn = H.getString(state, "msisdn");super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "inactiveServices", target.inactiveServices);
    H.putString(state, "msisdn", target.msisdn);
  }
}
