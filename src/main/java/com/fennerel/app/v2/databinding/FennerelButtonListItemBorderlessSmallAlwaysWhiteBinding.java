/*
 * Binds the fennerel_button_list_item_borderless_small_always_white layout, whose root is one
 * FennerelButton. bind casts that root and stores it twice, as rootView and as
 * fennerelButtonListItem, so there is no missing-view path. Only a null root or a root of another
 * type fails.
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

/**
 * The layout root is the button itself, so no child lookups are needed.
 */
public final class FennerelButtonListItemBorderlessSmallAlwaysWhiteBinding implements ViewBinding {
  @NonNull
  private final FennerelButton rootView;

  /**
   * The same object as rootView, so changes through either field act on one button.
   */
  @NonNull
  public final FennerelButton fennerelButtonListItem;

  private FennerelButtonListItemBorderlessSmallAlwaysWhiteBinding(@NonNull FennerelButton rootView,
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
  public static FennerelButtonListItemBorderlessSmallAlwaysWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FennerelButtonListItemBorderlessSmallAlwaysWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params. The button is added to parent below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fennerel_button_list_item_borderless_small_always_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FennerelButtonListItemBorderlessSmallAlwaysWhiteBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root is rejected here with its own message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself, so nothing can be missing.
    FennerelButton fennerelButtonListItem = (FennerelButton) rootView;

    return new FennerelButtonListItemBorderlessSmallAlwaysWhiteBinding((FennerelButton) rootView,
          fennerelButtonListItem);
  }
}
