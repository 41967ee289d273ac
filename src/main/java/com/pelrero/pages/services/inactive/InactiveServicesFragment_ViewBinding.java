/*
 * Binds the inactive services fragment's progress bar from its inflated view and releases it on
 * unbind, clearing the target first so any further unbind throws.
 */
package com.pelrero.pages.services.inactive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.widget.ProgressBar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennerel.selfservice.R;

/**
 * Looks up the fragment's views on construction; unbind clears them again.
 */
public class InactiveServicesFragment_ViewBinding implements Unbinder {
  private InactiveServicesFragment target;

  @UiThread
  public InactiveServicesFragment_ViewBinding(InactiveServicesFragment target, View source) {
    this.target = target;

    // Throws here, rather than leaving the field null, when the layout has no matching progress
    // bar.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InactiveServicesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
