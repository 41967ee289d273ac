/*
 * Binding for a layout whose root is a plain View, exposed both as the root and as verticalSpace.
 * No child lookup happens, so bind cannot report a missing id; it only rejects a null root.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennerel.app.v2.R;

public final class VerticalSpaceRowItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View verticalSpace;

  private VerticalSpaceRowItemBinding(@NonNull View rootView, @NonNull View verticalSpace) {
    this.rootView = rootView;
    this.verticalSpace = verticalSpace;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VerticalSpaceRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerticalSpaceRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vertical_space_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerticalSpaceRowItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // verticalSpace is the same object as rootView rather than a looked-up child, so changes made
    // through either field affect the one view.
    View verticalSpace = rootView;

    return new VerticalSpaceRowItemBinding(rootView, verticalSpace);
  }
}
