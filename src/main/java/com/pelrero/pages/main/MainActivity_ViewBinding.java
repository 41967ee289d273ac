/*
 * Butter Knife binding that finds three views on a MainActivity and clears them on unbind. The
 * one-argument constructor searches the window's decor view; the two-argument one searches the
 * given source. All lookups are required: a missing id or a wrong view type throws an error naming
 * the field.
 */
package com.pelrero.pages.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.fennerel.selfservice.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottomSheet, "field 'bottomSheet'", LinearLayout.class);
    target.bottomBar2 = Utils.findRequiredViewAsType(source, R.id.bottomBar2, "field 'bottomBar2'", BottomNavigationViewEx.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a second unbind fails the check above.
    this.target = null;

    target.coordinatorLayout = null;
    target.bottomSheet = null;
    target.bottomBar2 = null;
  }
}
