/*
 * Binds two views of the invoices fragment into the fragment's own fields. The constructor looks
 * each one up by id in the source view and keeps the fragment as target. Unbind then nulls both
 * fields and drops the target, so a second unbind fails fast instead of clearing twice.
 */
package com.pelrero.pages.invoices;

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
public class InvoicesFragment_ViewBinding implements Unbinder {
  private InvoicesFragment target;

  @UiThread
  public InvoicesFragment_ViewBinding(InvoicesFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source view or the view has
    // another type, so a wrong layout fails here at bind time.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoicesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.swipeRefreshLayout = null;
  }
}
