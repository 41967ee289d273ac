/*
 * Wraps the rounded_total_surf_header_list_item layout, whose root is a RoundedHeaderListItem, in
 * a binding that returns that root under its own type. inflate builds the tree and bind casts it.
 * There are no child views to look up, so bind fails only on a null root or a root of another
 * type.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennerel.app.core.custom.components.RoundedHeaderListItem;
import com.fennerel.app.v2.R;

public final class RoundedTotalSurfHeaderListItemBinding implements ViewBinding {
  @NonNull
  private final RoundedHeaderListItem rootView;

  /**
   * Aliases rootView: bind casts the root once and passes it for both arguments.
   */
  @NonNull
  public final RoundedHeaderListItem roundedHeaderItem;

  private RoundedTotalSurfHeaderListItemBinding(@NonNull RoundedHeaderListItem rootView,
      @NonNull RoundedHeaderListItem roundedHeaderItem) {
    this.rootView = rootView;
    this.roundedHeaderItem = roundedHeaderItem;
  }

  @Override
  @NonNull
  public RoundedHeaderListItem getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundedTotalSurfHeaderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundedTotalSurfHeaderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params for parent
    // without attaching the root; attaching, when asked for, happens in the next step.
    View root = inflater.inflate(R.layout.rounded_total_surf_header_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundedTotalSurfHeaderListItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RoundedHeaderListItem roundedHeaderItem = (RoundedHeaderListItem) rootView;

    return new RoundedTotalSurfHeaderListItemBinding((RoundedHeaderListItem) rootView, roundedHeaderItem);
  }
}
