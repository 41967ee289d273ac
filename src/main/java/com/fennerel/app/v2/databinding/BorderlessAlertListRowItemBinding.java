package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.list_views.BorderlessAlertView;

/**
 * The row's root and its only exposed view are the same BorderlessAlertView object.
 */
public final class BorderlessAlertListRowItemBinding implements ViewBinding {
  @NonNull
  private final BorderlessAlertView rootView;

  @NonNull
  public final BorderlessAlertView borderlessAlertView;

  private BorderlessAlertListRowItemBinding(@NonNull BorderlessAlertView rootView,
      @NonNull BorderlessAlertView borderlessAlertView) {
    this.rootView = rootView;
    this.borderlessAlertView = borderlessAlertView;
  }

  @Override
  @NonNull
  public BorderlessAlertView getRoot() {
    return rootView;
  }

  @NonNull
  public static BorderlessAlertListRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BorderlessAlertListRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and done separately, so bind always gets the inflated root itself.
    View root = inflater.inflate(R.layout.borderless_alert_list_row_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BorderlessAlertListRowItemBinding bind(@NonNull View rootView) {
    // No child lookup happens, so without this check a null root would pass the cast and produce a
    // binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields refer to one object; a root of any other type throws ClassCastException here.
    BorderlessAlertView borderlessAlertView = (BorderlessAlertView) rootView;

    return new BorderlessAlertListRowItemBinding((BorderlessAlertView) rootView,
        borderlessAlertView);
  }
}
