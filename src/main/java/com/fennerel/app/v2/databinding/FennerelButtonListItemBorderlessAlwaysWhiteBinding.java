/*
 * Binds the layout R.layout.fennerel_button_list_item_borderless_always_white, whose only view is
 * a FennerelButton, to a typed holder. inflate builds the view and delegates to bind; bind alone
 * wraps a view that already exists.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.FennerelButton;

public final class FennerelButtonListItemBorderlessAlwaysWhiteBinding implements ViewBinding {
  @NonNull
  private final FennerelButton rootView;

  @NonNull
  public final FennerelButton fennerelButtonListItem;

  private FennerelButtonListItemBorderlessAlwaysWhiteBinding(@NonNull FennerelButton rootView,
      @NonNull FennerelButton fennerelButtonListItem) {
    this.rootView = rootView;
    this.fennerelButtonListItem = fennerelButtonListItem;
  }

  @Override
  @NonNull
  public FennerelButton getRoot() {
    return rootView;
  }

  @NonNull
  public static FennerelButtonListItemBorderlessAlwaysWhiteBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the view is created without layout params from a container and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FennerelButtonListItemBorderlessAlwaysWhiteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the parent, when given, only supplies layout params and
    // the attach step stays under the flag below.
    View root = inflater.inflate(R.layout.fennerel_button_list_item_borderless_always_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FennerelButtonListItemBorderlessAlwaysWhiteBinding bind(@NonNull View rootView) {
    // Null fails fast with the argument name as the message; casting null would not throw on its
    // own.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root is a FennerelButton; root and field are the same
    // object.
    FennerelButton fennerelButtonListItem = (FennerelButton) rootView;

    return new FennerelButtonListItemBorderlessAlwaysWhiteBinding((FennerelButton) rootView, fennerelButtonListItem);
  }
}
