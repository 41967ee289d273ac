/*
 * Wraps the setting_list_row_item layout, whose top view is itself a SettingListItem, so bind does
 * no child lookups: it casts the given view and exposes it both as the root and as the
 * settingListItem field. Both inflate overloads feed their inflated root into bind.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.SettingListItem;

public final class SettingListRowItemBinding implements ViewBinding {
  @NonNull
  private final SettingListItem rootView;

  @NonNull
  public final SettingListItem settingListItem;

  private SettingListRowItemBinding(@NonNull SettingListItem rootView,
      @NonNull SettingListItem settingListItem) {
    this.rootView = rootView;
    this.settingListItem = settingListItem;
  }

  @Override
  @NonNull
  public SettingListItem getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingListRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingListRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; when asked, attachment happens through addView, so
    // bind always gets the layout's own root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_list_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingListRowItemBinding bind(@NonNull View rootView) {
    // Null input gives a NullPointerException with the message rootView; a non-null view that is
    // not a SettingListItem fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SettingListItem settingListItem = (SettingListItem) rootView;

    // Both constructor arguments are the same object, so getRoot() and settingListItem always
    // refer to one view.
    return new SettingListRowItemBinding((SettingListItem) rootView, settingListItem);
  }
}
