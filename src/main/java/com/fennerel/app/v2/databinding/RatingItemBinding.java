/*
 * Wraps the rating_item layout in an object that exposes its root view, a
 * MoreTabRatingBarView_COMPAT, under its own type. Both inflate overloads build the tree and pass
 * it to bind, which only checks for null and casts the root. There are no child lookups, so apart
 * from a null root the only failure is a root of another type, which throws ClassCastException.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.compose_components.MoreTabRatingBarView_COMPAT;

public final class RatingItemBinding implements ViewBinding {
  @NonNull
  private final MoreTabRatingBarView_COMPAT rootView;

  /**
   * Holds the same object as rootView, since bind passes its one cast root for both constructor
   * arguments.
   */
  @NonNull
  public final MoreTabRatingBarView_COMPAT ratingItem;

  private RatingItemBinding(@NonNull MoreTabRatingBarView_COMPAT rootView,
      @NonNull MoreTabRatingBarView_COMPAT ratingItem) {
    this.rootView = rootView;
    this.ratingItem = ratingItem;
  }

  @Override
  @NonNull
  public MoreTabRatingBarView_COMPAT getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rating_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MoreTabRatingBarView_COMPAT ratingItem = (MoreTabRatingBarView_COMPAT) rootView;

    return new RatingItemBinding((MoreTabRatingBarView_COMPAT) rootView, ratingItem);
  }
}
