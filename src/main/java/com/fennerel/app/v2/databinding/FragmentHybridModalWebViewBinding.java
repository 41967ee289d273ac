/*
 * Gives typed access to the fragment_hybrid_modal_web_view layout: an app bar, a progress bar and
 * a web view inside a ConstraintLayout root. Inflation runs unattached, optionally adds the view
 * to the parent, and hands the root to bind. bind resolves the three children in order and fails
 * on the first one missing. The coordinator field is the root itself cast, so it equals getRoot.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.AppBar;

public final class FragmentHybridModalWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBar appBar;

  /**
   * Filled by casting the root view, not by ID lookup, so it aliases rootView.
   */
  @NonNull
  public final ConstraintLayout coordinator;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final WebView webView;

  /**
   * Private; bind calls it only after appBar, loader and webView have all been found.
   */
  private FragmentHybridModalWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBar appBar, @NonNull ConstraintLayout coordinator, @NonNull ProgressBar loader,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.loader = loader;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHybridModalWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHybridModalWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not told to attach, so it returns the ConstraintLayout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_hybrid_modal_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHybridModalWebViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id is updated before each search, so a break leaves it pointing at the view that was not
    // found. For example, a missing webView leaves id equal to R.id.webView, after appBar and
    // loader have passed.
    missingId: {
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The root holds this ID, so it is cast rather than looked up. A non-ConstraintLayout root
      // throws ClassCastException here.
      ConstraintLayout coordinator = (ConstraintLayout) rootView;

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentHybridModalWebViewBinding((ConstraintLayout) rootView, appBar, coordinator,
          loader, webView);
    }
    // Reports the resource name of the failed ID so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
