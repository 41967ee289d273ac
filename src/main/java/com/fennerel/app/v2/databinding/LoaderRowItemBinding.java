/*
 * Binds the loader_row_item layout, a FrameLayout root holding a ProgressBar. bind requires the
 * ProgressBar under R.id.loader and takes the root itself as loaderRowItem, so the binding exposes
 * the root twice.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;

public final class LoaderRowItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar loader;

  /**
   * Same object as rootView, filled by a cast rather than a lookup.
   */
  @NonNull
  public final FrameLayout loaderRowItem;

  private LoaderRowItemBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar loader,
      @NonNull FrameLayout loaderRowItem) {
    this.rootView = rootView;
    this.loader = loader;
    this.loaderRowItem = loaderRowItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoaderRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoaderRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is off, so parent only supplies layout params. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.loader_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoaderRowItemBinding bind(@NonNull View rootView) {
    // The single lookup sets id before searching, so the error path can name R.id.loader when it
    // is absent.
    int id;
    missingId: {
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // Cast, not looked up; a root that is not a FrameLayout throws ClassCastException here.
      FrameLayout loaderRowItem = (FrameLayout) rootView;

      return new LoaderRowItemBinding((FrameLayout) rootView, loader, loaderRowItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
