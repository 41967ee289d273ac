/*
 * Wraps the fragment_vas layout, exposing its app bar and the RecyclerView named views under a
 * CoordinatorLayout root. bind looks up appBar and then views, building the holder only when both
 * exist and otherwise throwing NullPointerException named after the first missing id. Both inflate
 * overloads end in bind, so every instance has non-null, final references.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.AppBar;

public final class FragmentVasBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final RecyclerView views;

  private FragmentVasBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBar appBar,
      @NonNull RecyclerView views) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.views = views;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVasBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent for layout params only; addView below does the attaching when
    // requested, and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_vas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVasBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // appBar is searched first, so when both children are missing the exception names appBar and
    // views is never looked up.
    missingId: {
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.views;
      RecyclerView views = ViewBindings.findChildViewById(rootView, id);
      if (views == null) {
        break missingId;
      }

      // Both lookups returned views, so every field passed to the constructor is non-null.
      return new FragmentVasBinding((CoordinatorLayout) rootView, appBar, views);
    }
    // id holds the last lookup attempted, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
