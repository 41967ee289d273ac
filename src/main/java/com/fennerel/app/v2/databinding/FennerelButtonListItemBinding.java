/*
 * Gives typed access to a layout made of one FennerelButton. Both inflate overloads create the
 * view from its layout resource and pass it to bind, which can also wrap a view inflated
 * elsewhere.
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

public final class FennerelButtonListItemBinding implements ViewBinding {
  @NonNull
  private final FennerelButton rootView;

  @NonNull
  public final FennerelButton fennerelButtonListItem;

  private FennerelButtonListItemBinding(@NonNull FennerelButton rootView,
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
  public static FennerelButtonListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FennerelButtonListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params from it; attaching
    // happens on the next lines, never inside inflate.
    View root = inflater.inflate(R.layout.fennerel_button_list_item, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FennerelButtonListItemBinding bind(@NonNull View rootView) {
    // A cast alone would let null through, so a null root is rejected here with a message naming
    // the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root is a FennerelButton; both fields then hold the same
    // view.
    FennerelButton fennerelButtonListItem = (FennerelButton) rootView;

    return new FennerelButtonListItemBinding((FennerelButton) rootView, fennerelButtonListItem);
  }
}
