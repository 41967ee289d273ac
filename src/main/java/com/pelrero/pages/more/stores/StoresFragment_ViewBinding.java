/*
 * Binds the stores fragment's progress bar and web view by id from the source view, and unbind
 * sets both fields back to null. The two assignments in each method do not depend on their order,
 * but unbind is valid only once per binding.
 */
package com.pelrero.pages.more.stores;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennerel.selfservice.R;

/**
 * Looks up the fragment's views on construction; unbind clears them again.
 */
public class StoresFragment_ViewBinding implements Unbinder {
  private StoresFragment target;

  @UiThread
  public StoresFragment_ViewBinding(StoresFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoresFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before touching the fields means an unbind that is called again
    // throws.
    this.target = null;

    target.progressBar = null;
    target.webView = null;
  }
}
