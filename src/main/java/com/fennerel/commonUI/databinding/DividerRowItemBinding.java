package com.fennerel.commonUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennerel.commonUI.R;

/**
 * A view binding class for the divider_row_item layout.
 * This binding gives access to the views in the layout,
 * and provides convenient methods for inflating and binding the layout.
 */
public final class DividerRowItemBinding implements ViewBinding {
  /**
   * The layout is a single view, so the binding holds nothing but its root.
   */
  @NonNull
  private final View rootView;

  private DividerRowItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates {@code DividerRowItemBinding} from the supplied {@code LayoutInflater}.
   *
   * @param inflater The inflater to be used to inflate the layout.
   * @return A {@code DividerRowItemBinding} instance containing the inflated layout.
   */
  @NonNull
  public static DividerRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@code DividerRowItemBinding} from the supplied {@code LayoutInflater}.
   *
   * @param inflater The inflater to be used to inflate the layout.
   * @param parent The {@code ViewGroup} into which the inflated view should be added.
   * @param attachToParent Whether the inflated view should be attached to the parent view.
   * @return A {@code DividerRowItemBinding} instance containing the inflated layout.
   */
  @NonNull
  public static DividerRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the new root rather than parent. Attaching is done
    // below, and needs a non-null parent.
    View root = inflater.inflate(R.layout.divider_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a {@code DividerRowItemBinding} to the given {@code View}.
   *
   * @param rootView The root {@code View} of the layout.
   * @return A {@code DividerRowItemBinding} bound to the given {@code View}.
   */
  @NonNull
  public static DividerRowItemBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, and no child lookup follows that would touch
    // rootView, so null is rejected here by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view type is accepted. There is no cast and no id check.
    return new DividerRowItemBinding(rootView);
  }
}
