/*
 * Writes a ServicesModel's msisdn, activeServices and inactiveServices into a Bundle under fixed
 * keys and reads them back under the same keys.
 */
package com.pelrero.pages.services;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ServicesModel$$Icepick<T extends com.pelrero.pages.services.ServicesModel> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.pelrero.pages.services.ServicesModel$$Icepick.", BUNDLERS);
  public void restore(T target, Bundle state) {
    // A null bundle leaves the target untouched, superclass state included.
    if (state == null) {
      return;
    }
    target.msisdn = H.getString(state, "msisdn");
    // The casts hold because save writes these fields, which are declared as ArrayList.
    target.activeServices = (ArrayList<com.pelrero.pages.services.ServiceInfoModel>) H.getSerializable(state, "activeServices");
    target.inactiveServices = (ArrayList<com.pelrero.pages.services.ServiceInfoModel>) H.getSerializable(state, "inactiveServices");
    super.restore(target, state);
  }

  public void save(T target, Bundle state) {
    // Superclass state is written before these fields but restored after them.
    super.save(target, state);
    H.putString(state, "msisdn", target.msisdn);
    H.putSerializable(state, "activeServices", target.activeServices);
    H.putSerializable(state, "inactiveServices", target.inactiveServices);
  }

}
