/*
 * Fills the contact fragment's web view and progress bar fields from the given root view, and
 * unbind releases both. Unbind must follow construction and runs once, since only the constructor
 * sets the target it uses and the first unbind empties it.
 */
package com.pelrero.pages.more.contact;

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
public class ContactFragment_ViewBinding implements Unbinder {
  private ContactFragment target;

  @UiThread
  public ContactFragment_ViewBinding(ContactFragment target, View source) {
    this.target = target;

    // Each lookup must succeed or construction stops, so both views are present once the binding
    // exists.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
  }
}
