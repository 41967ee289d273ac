/*
 * Binds the item_subscriber layout: a ConstraintLayout root holding a MaterialCheckBox and two
 * TextViews. The inflate overloads build the tree and pass it to bind, which requires all three
 * children and throws naming the first one missing.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.fennerel.app.v2.R;

public final class ItemSubscriberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox checkbox;

  @NonNull
  public final TextView displayName;

  @NonNull
  public final TextView number;

  /**
   * Private; bind calls it only after checkbox, displayName and number have all been found, so
   * none of the fields is null.
   */
  private ItemSubscriberBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox checkbox, @NonNull TextView displayName, @NonNull TextView number) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.displayName = displayName;
    this.number = number;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscriberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used here only for layout params. Attaching happens below when attachToParent is
    // true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_subscriber, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriberBinding bind(@NonNull View rootView) {
    // Looks up every required child; on the first missing one, leaves the block with its id.
    int id;
    missingId: {
      // Lookup order is checkbox, displayName, number; if several are absent, the first in that
      // order is the one reported.
      id = R.id.checkbox;
      MaterialCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.displayName;
      TextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemSubscriberBinding((ConstraintLayout) rootView, checkbox, displayName, number);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
