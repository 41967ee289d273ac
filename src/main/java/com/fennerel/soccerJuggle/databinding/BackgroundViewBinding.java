/*
 * Binds a layout that exposes only its root `ConstraintLayout`, with no child views. `inflate`
 * builds `R.layout.background_view`, and `bind` wraps whatever root it is given.
 */
package com.fennerel.soccerJuggle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fennerel.soccerJuggle.R;

public final class BackgroundViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private BackgroundViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackgroundViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackgroundViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` stays false, so the returned view is the layout root. `addView` needs a
    // non-null `parent` when `attachToParent` is true.
    View root = inflater.inflate(R.layout.background_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackgroundViewBinding bind(@NonNull View rootView) {
    // This is the only failure check, since there are no child ids to look up. A
    // non-`ConstraintLayout` root fails instead with `ClassCastException` at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BackgroundViewBinding((ConstraintLayout) rootView);
  }
}
