/*
 * Wraps the total_surf_header_row_item layout, whose root view is itself the HeaderListItem, so
 * rootView and headerItem always refer to the same object.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennerel.app.core.custom.components.HeaderListItem;
import com.fennerel.app.v2.R;

public final class TotalSurfHeaderRowItemBinding implements ViewBinding {
  @NonNull
  private final HeaderListItem rootView;

  @NonNull
  public final HeaderListItem headerItem;

  private TotalSurfHeaderRowItemBinding(@NonNull HeaderListItem rootView,
      @NonNull HeaderListItem headerItem) {
    this.rootView = rootView;
    this.headerItem = headerItem;
  }

  @Override
  @NonNull
  public HeaderListItem getRoot() {
    return rootView;
  }

  @NonNull
  public static TotalSurfHeaderRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TotalSurfHeaderRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root that bind expects. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.total_surf_header_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TotalSurfHeaderRowItemBinding bind(@NonNull View rootView) {
    // This bind makes no child lookup, so this check is its only guard against a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a HeaderListItem. No ID lookup is needed
    // because the root is the bound view.
    HeaderListItem headerItem = (HeaderListItem) rootView;

    return new TotalSurfHeaderRowItemBinding((HeaderListItem) rootView, headerItem);
  }
}
