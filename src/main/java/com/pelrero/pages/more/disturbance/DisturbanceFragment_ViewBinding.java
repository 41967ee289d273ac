/*
 * Assigns the disturbance fragment's swipe-to-refresh layout from the source view and later nulls
 * it. The target reference is kept between the constructor and unbind, and the first unbind clears
 * it.
 */
package com.pelrero.pages.more.disturbance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennerel.selfservice.R;

/**
 * Looks up the fragment's views on construction; unbind clears them again.
 */
public class DisturbanceFragment_ViewBinding implements Unbinder {
  private DisturbanceFragment target;

  @UiThread
  public DisturbanceFragment_ViewBinding(DisturbanceFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisturbanceFragment target = this.target;
    // Guards against a second unbind, which would otherwise find no target whose field it could
    // clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
  }
}
