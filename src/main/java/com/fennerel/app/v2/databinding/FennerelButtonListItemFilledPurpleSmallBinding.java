/*
 * Provides a typed binding for R.layout.fennerel_button_list_item_filled_purple_small, a layout
 * consisting of one FennerelButton. The inflate overloads create the view and always finish in
 * bind, which is also usable directly on a view inflated by other means.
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

public final class FennerelButtonListItemFilledPurpleSmallBinding implements ViewBinding {
  @NonNull
  private final FennerelButton rootView;

  @NonNull
  public final FennerelButton fennerelButtonListItem;

  private FennerelButtonListItemFilledPurpleSmallBinding(@NonNull FennerelButton rootView,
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
  public static FennerelButtonListItemFilledPurpleSmallBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The view comes back detached and without container-derived layout params; the caller must
    // add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FennerelButtonListItemFilledPurpleSmallBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fennerel_button_list_item_filled_purple_small, parent, false);
    // addView appends the view as the parent's last child; a null parent with this flag set
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FennerelButtonListItemFilledPurpleSmallBinding bind(@NonNull View rootView) {
    // Null must be rejected explicitly, since casting null to FennerelButton does not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root is a FennerelButton; both fields then hold the same
    // view.
    FennerelButton fennerelButtonListItem = (FennerelButton) rootView;

    return new FennerelButtonListItemFilledPurpleSmallBinding((FennerelButton) rootView, fennerelButtonListItem);
  }
}
