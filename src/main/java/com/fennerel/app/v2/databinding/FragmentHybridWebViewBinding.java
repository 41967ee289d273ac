/*
 * Gives typed access to the fragment_hybrid_web_view layout: app bar, progress bar and web view
 * under a ConstraintLayout root. The inflate overloads produce the view without attaching it, add
 * it to the parent only on request, and then bind it. bind checks the three children in order and
 * throws for the first one absent. coordinator is the cast root, so it and getRoot are one object.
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

public final class FragmentHybridWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBar appBar;

  /**
   * Not looked up by ID: bind fills it by casting the root, so it always equals rootView.
   */
  @NonNull
  public final ConstraintLayout coordinator;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final WebView webView;

  /**
   * Private; only bind creates instances, after all three lookups have succeeded.
   */
  private FragmentHybridWebViewBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentHybridWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHybridWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not told to attach, so the returned view is the layout root that bind casts.
    View root = inflater.inflate(R.layout.fragment_hybrid_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHybridWebViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each ID is stored before its search, so leaving the block by break keeps the ID that failed.
    // For example, if loader is missing, appBar has passed and id holds R.id.loader.
    missingId: {
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The root owns this ID and is cast directly. A root of another class throws
      // ClassCastException before loader is searched.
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

      return new FragmentHybridWebViewBinding((ConstraintLayout) rootView, appBar, coordinator,
          loader, webView);
    }
    // Converts the failed ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
