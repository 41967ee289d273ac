/*
 * Wraps the prepaid_fragment layout, whose ConstraintLayout root is the only view exposed; no
 * child is looked up, so bind cannot fail for a missing id.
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

public final class PrepaidFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PrepaidFragmentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrepaidFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrepaidFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.prepaid_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrepaidFragmentBinding bind(@NonNull View rootView) {
    // No child lookups follow, so the only checks are this explicit null test, which throws
    // NullPointerException with message rootView, and the cast below, which throws
    // ClassCastException for any root that is not a ConstraintLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PrepaidFragmentBinding((ConstraintLayout) rootView);
  }
}
