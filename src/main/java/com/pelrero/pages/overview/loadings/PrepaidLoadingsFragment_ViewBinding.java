/*
 * Connects the prepaid loadings fragment to its swipe-to-refresh layout and progress bar. The
 * constructor writes both fields from the source view and keeps the fragment as target. Unbind
 * takes that target, empties the reference, and nulls both fields.
 */
package com.pelrero.pages.overview.loadings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.widget.ProgressBar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennerel.selfservice.R;

/**
 * Looks up the fragment's views on construction; unbind clears them again.
 */
public class PrepaidLoadingsFragment_ViewBinding implements Unbinder {
  private PrepaidLoadingsFragment target;

  @UiThread
  public PrepaidLoadingsFragment_ViewBinding(PrepaidLoadingsFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrepaidLoadingsFragment target = this.target;
    // The null check makes unbind one-shot; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.progressBar = null;
  }
}
