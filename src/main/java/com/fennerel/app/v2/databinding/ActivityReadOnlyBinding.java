/*
 * Binds the activity_read_only layout. inflate creates the view tree, then bind looks up
 * readOnlyAnimation and toolbar under the CoordinatorLayout root and wraps them. Any lookup that
 * finds nothing makes bind throw, so callers get either a full binding or an exception, never
 * partly filled fields.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.AppBar;

/**
 * Binds R.layout.activity_read_only: the app bar and the animation under a CoordinatorLayout root.
 */
public final class ActivityReadOnlyBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LottieAnimationView readOnlyAnimation;

  @NonNull
  public final AppBar toolbar;

  private ActivityReadOnlyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LottieAnimationView readOnlyAnimation, @NonNull AppBar toolbar) {
    this.rootView = rootView;
    this.readOnlyAnimation = readOnlyAnimation;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent, and nothing is attached.
   */
  @NonNull
  public static ActivityReadOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params. The view is attached below,
    // and only if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_read_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReadOnlyBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view ends the search and is named in the exception below.
    missingId: {
      id = R.id.readOnlyAnimation;
      LottieAnimationView readOnlyAnimation = ViewBindings.findChildViewById(rootView, id);
      if (readOnlyAnimation == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The generic lookup is checked only on assignment, so a view with this id but of another
      // type throws ClassCastException here.
      AppBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when both lookups found a view.
      return new ActivityReadOnlyBinding((CoordinatorLayout) rootView, readOnlyAnimation, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
