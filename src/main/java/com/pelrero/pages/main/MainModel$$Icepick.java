/*
 * Icepick helper that writes MainModel's selectedMsisdn, isFavorite and alias into a Bundle and
 * reads them back. Keys carry this class's name as a prefix. restore ignores a null bundle and
 * leaves the fields as they were. save calls the parent first, while restore calls it last.
 */
package com.pelrero.pages.main;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class MainModel$$Icepick<T extends MainModel> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.pelrero.pages.main.MainModel$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.selectedMsisdn = H.getString(state, "selectedMsisdn");
    target.isFavorite = H.getBoolean(state, "isFavorite");
    target.alias = H.getString(state, "alias");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "selectedMsisdn", target.selectedMsisdn);
    H.putBoolean(state, "isFavorite", target.isFavorite);
    H.putString(state, "alias", target.alias);
  }
}
