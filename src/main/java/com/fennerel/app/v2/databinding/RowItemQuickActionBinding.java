/*
 * Gives typed access to the image and text children of the row_item_quick_action layout, whose
 * root must be a ConstraintLayout. inflate builds the row unattached, optionally adds it to the
 * parent, and hands the row to bind. bind finds imgAction and then txtAction by ID. If either is
 * absent, it throws a NullPointerException naming that resource.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.cmsStrings.CmsTextView;

public final class RowItemQuickActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgAction;

  @NonNull
  public final CmsTextView txtAction;

  private RowItemQuickActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgAction, @NonNull CmsTextView txtAction) {
    this.rootView = rootView;
    this.imgAction = imgAction;
    this.txtAction = txtAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemQuickActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemQuickActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes inflate return the row rather than the parent, so bind gets the view it
    // must cast; parent still provides layout params.
    View root = inflater.inflate(R.layout.row_item_quick_action, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemQuickActionBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so after a break id names the first child
    // that was not found.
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

      // The unchecked cast means a different root type in the layout throws ClassCastException.
      return new RowItemQuickActionBinding((ConstraintLayout) rootView, imgAction, txtAction);
    }
    // getResourceName converts the ID to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
