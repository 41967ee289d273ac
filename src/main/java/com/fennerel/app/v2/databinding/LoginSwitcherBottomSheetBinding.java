/*
 * Binds the login_switcher_bottom_sheet layout: three SimpleListItem rows, an ImageView handle and
 * a title inside a ConstraintLayout root. bind checks the five child ids in order and throws,
 * naming the first absent one. sheetRoot is not looked up at all: it is the root view itself, so
 * it and getRoot() return the same object.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.SimpleListItem;
import com.fennerel.commonUI.views.cmsStrings.CmsTextView;

public final class LoginSwitcherBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleListItem bankID;

  @NonNull
  public final SimpleListItem bankIdOtherDevice;

  @NonNull
  public final ImageView handle;

  @NonNull
  public final SimpleListItem limited;

  /**
   * Same object as rootView, so code that changes sheetRoot changes the view returned by
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout sheetRoot;

  @NonNull
  public final CmsTextView title;

  private LoginSwitcherBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleListItem bankID, @NonNull SimpleListItem bankIdOtherDevice,
      @NonNull ImageView handle, @NonNull SimpleListItem limited,
      @NonNull ConstraintLayout sheetRoot, @NonNull CmsTextView title) {
    this.rootView = rootView;
    this.bankID = bankID;
    this.bankIdOtherDevice = bankIdOtherDevice;
    this.handle = handle;
    this.limited = limited;
    this.sheetRoot = sheetRoot;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginSwitcherBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginSwitcherBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_switcher_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginSwitcherBottomSheetBinding bind(@NonNull View rootView) {
    // As in the other bindings, id holds the lookup in progress so that the throw below can name
    // it.
    int id;
    missingId: {
      id = R.id.bankID;
      SimpleListItem bankID = ViewBindings.findChildViewById(rootView, id);
      if (bankID == null) {
        break missingId;
      }

      id = R.id.bankIdOtherDevice;
      SimpleListItem bankIdOtherDevice = ViewBindings.findChildViewById(rootView, id);
      if (bankIdOtherDevice == null) {
        break missingId;
      }

      id = R.id.handle;
      ImageView handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.limited;
      SimpleListItem limited = ViewBindings.findChildViewById(rootView, id);
      if (limited == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root cannot be found that way; it
      // is cast and used directly instead. id is left unchanged because nothing can be missing at
      // this step.
      ConstraintLayout sheetRoot = (ConstraintLayout) rootView;

      id = R.id.title;
      CmsTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast a second time here, and both casts yield the same reference.
      return new LoginSwitcherBottomSheetBinding((ConstraintLayout) rootView, bankID,
          bankIdOtherDevice, handle, limited, sheetRoot, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
