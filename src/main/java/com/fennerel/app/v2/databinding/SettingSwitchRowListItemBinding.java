/*
 * Binds the setting_switch_row_list_item layout, whose top view is a SettingSwitchRowItem, by
 * casting that root rather than searching for children. The same object is stored as the root and
 * as settingSwitchListItem, and both inflate overloads end in bind.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennerel.app.v2.R;
import com.fennerel.app.views.subscription_details.settings.SettingSwitchRowItem;

public final class SettingSwitchRowListItemBinding implements ViewBinding {
  @NonNull
  private final SettingSwitchRowItem rootView;

  @NonNull
  public final SettingSwitchRowItem settingSwitchListItem;

  private SettingSwitchRowListItemBinding(@NonNull SettingSwitchRowItem rootView,
      @NonNull SettingSwitchRowItem settingSwitchListItem) {
    this.rootView = rootView;
    this.settingSwitchListItem = settingSwitchListItem;
  }

  @Override
  @NonNull
  public SettingSwitchRowItem getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingSwitchRowListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached view, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingSwitchRowListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_switch_row_list_item, parent, false);
    // Attachment is done by addView, not by the inflater; a true attachToParent with a null parent
    // fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingSwitchRowListItemBinding bind(@NonNull View rootView) {
    // Null input is rejected with a NullPointerException whose message is rootView; a view of
    // another class fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SettingSwitchRowItem settingSwitchListItem = (SettingSwitchRowItem) rootView;

    // Passing the cast view twice keeps getRoot() and settingSwitchListItem identical.
    return new SettingSwitchRowListItemBinding((SettingSwitchRowItem) rootView,
        settingSwitchListItem);
  }
}
