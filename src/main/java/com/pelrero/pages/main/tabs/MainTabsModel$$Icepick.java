/*
 * Saves and restores MainTabsModel.selectedTab as an int in a Bundle, under a key prefixed by this
 * helper's class name.
 */
package com.pelrero.pages.main.tabs;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

public class MainTabsModel$$Icepick<T extends com.pelrero.pages.main.tabs.MainTabsModel> extends Injector.Object<T> {
  private static final java.util.Map<java.lang.String, Bundler<?>> BUNDLERS = new java.util.HashMap<java.lang.String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.pelrero.pages.main.tabs.MainTabsModel$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle leaves the field at its current value.
    if (state == null) {
      return;
    }
    target.selectedTab = H.getInt(state, "selectedTab");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "selectedTab", target.selectedTab);
  }
}
