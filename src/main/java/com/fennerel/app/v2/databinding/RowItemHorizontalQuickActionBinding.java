/*
 * Gives typed access to the image and text children of the row_item_horizontal_quick_action
 * layout, whose root must be a LinearLayout. Both inflate overloads inflate the layout unattached,
 * optionally add it to the parent, then pass the row to bind. bind looks up each required child by
 * ID and builds the holder, or throws a NullPointerException naming the first absent ID.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.cmsStrings.CmsTextView;

public final class RowItemHorizontalQuickActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgAction;

  @NonNull
  public final CmsTextView txtAction;

  private RowItemHorizontalQuickActionBinding(
      @NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgAction,
      @NonNull CmsTextView txtAction) {
    this.rootView = rootView;
    this.imgAction = imgAction;
    this.txtAction = txtAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemHorizontalQuickActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemHorizontalQuickActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated row rather than the parent, so bind
    // always receives the row; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.row_item_horizontal_quick_action, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature, but a true attachToParent with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemHorizontalQuickActionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this labeled block leaves it holding the
    // first ID not found; imgAction is checked before txtAction.
    missingId: {
      id = R.id.imgAction;
      AppCompatImageView imgAction = ViewBindings.findChildViewById(rootView, id);
      if (imgAction == null) {
        break missingId;
      }

      id = R.id.txtAction;
      CmsTextView txtAction = ViewBindings.findChildViewById(rootView, id);
      if (txtAction == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a LinearLayout fails with
      // ClassCastException.
      return new RowItemHorizontalQuickActionBinding((LinearLayout) rootView, imgAction, txtAction);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
