/*
 * Binds the details fragment's single progress bar. The constructor stores the target and assigns
 * its field from the source view. Unbind reads the target, clears the stored reference, then nulls
 * the field.
 */
package com.pelrero.pages.invoices.details;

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
public class InvoiceDetailsFragment_ViewBinding implements Unbinder {
  private InvoiceDetailsFragment target;

  @UiThread
  public InvoiceDetailsFragment_ViewBinding(InvoiceDetailsFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceDetailsFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
