/*
 * Wraps an inflated layout whose root is a ConstraintLayout and gives callers only that root, with
 * no child views looked up. Both inflate overloads end in bind, which does the null check and the
 * cast.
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

public final class VasShopHostFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private VasShopHostFragmentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VasShopHostFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VasShopHostFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false still lets the inflater build layout params for
    // the root from the parent's type. Attaching is a separate step below.
    View root = inflater.inflate(R.layout.vas_shop_host_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VasShopHostFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new VasShopHostFragmentBinding((ConstraintLayout) rootView);
  }
}
