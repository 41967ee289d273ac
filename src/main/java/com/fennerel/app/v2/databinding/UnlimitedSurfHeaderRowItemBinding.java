/*
 * Wraps the unlimited_surf_header_row_item layout, whose root view is itself the
 * UnlimitedHeaderListItem, so getRoot and headerItem return the same object. There are no child
 * lookups, so bind fails only on a null root or a root of another type.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennerel.app.core.custom.components.UnlimitedHeaderListItem;
import com.fennerel.app.v2.R;

public final class UnlimitedSurfHeaderRowItemBinding implements ViewBinding {
  @NonNull
  private final UnlimitedHeaderListItem rootView;

  @NonNull
  public final UnlimitedHeaderListItem headerItem;

  private UnlimitedSurfHeaderRowItemBinding(@NonNull UnlimitedHeaderListItem rootView,
      @NonNull UnlimitedHeaderListItem headerItem) {
    this.rootView = rootView;
    this.headerItem = headerItem;
  }

  @Override
  @NonNull
  public UnlimitedHeaderListItem getRoot() {
    return rootView;
  }

  @NonNull
  public static UnlimitedSurfHeaderRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnlimitedSurfHeaderRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation hands bind the layout root rather than parent. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.unlimited_surf_header_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnlimitedSurfHeaderRowItemBinding bind(@NonNull View rootView) {
    // Without any child lookup, this explicit check is what rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is some other view type.
    UnlimitedHeaderListItem headerItem = (UnlimitedHeaderListItem) rootView;

    return new UnlimitedSurfHeaderRowItemBinding((UnlimitedHeaderListItem) rootView, headerItem);
  }
}
