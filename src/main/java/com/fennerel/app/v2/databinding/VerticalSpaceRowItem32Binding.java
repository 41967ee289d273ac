/*
 * Binding for a layout with a single plain View root and no children looked up. bind only
 * null-checks the root and wraps it.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennerel.app.v2.R;

public final class VerticalSpaceRowItem32Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  private VerticalSpaceRowItem32Binding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VerticalSpaceRowItem32Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerticalSpaceRowItem32Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vertical_space_row_item_32, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerticalSpaceRowItem32Binding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime. This explicit check throws a
    // NullPointerException naming the argument, instead of storing null and returning it from
    // getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new VerticalSpaceRowItem32Binding(rootView);
  }
}
