/*
 * Copies SettingsModel's four @State fields between the model and a Bundle for Icepick, using the
 * field names as keys under the helper's class-name prefix.
 */
package com.pelrero.pages.main.settings;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class SettingsModel$$Icepick<T extends com.pelrero.pages.main.settings.SettingsModel> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.pelrero.pages.main.settings.SettingsModel$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle leaves every field of the target as it was.
    if(state == null) {
      return;
    }
    target.msisdn = H.getString(state, "msisdn");
    target.isFavorite = H.getBoolean(state, "isFavorite");
    target.alias = H.getString(state, "alias");
    target.color = H.getString(state, "color");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    // The parent's state is saved first here and restored last in restore.
    super.save(target, state);
    H.putString(state, "msisdn", target.msisdn);
    H.putBoolean(state, "isFavorite", target.isFavorite);
    H.putString(state, "alias", target.alias);
    H.putString(state, "color", target.color);
  }
}
