/*
 * Wraps the landline_fragment layout's root ConstraintLayout and binds no child views, so bind
 * does no lookups and cannot fail on a missing child.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fennerel.app.v2.R;

public final class LandlineFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LandlineFragmentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandlineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandlineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach off and added by hand only when asked; that case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.landline_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandlineFragmentBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this check is the only guard. A null root throws with the
    // message rootView, and a root of another class fails at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LandlineFragmentBinding((ConstraintLayout) rootView);
  }
}
