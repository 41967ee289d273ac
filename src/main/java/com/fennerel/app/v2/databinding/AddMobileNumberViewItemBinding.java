/*
 * Wraps a layout rooted in a FrameLayout that holds one required FennerelButton. Both inflate
 * overloads end in bind, which finds the button below the root and throws with its resource name
 * if it is absent.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.FennerelButton;

public final class AddMobileNumberViewItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FennerelButton btnAddUser;

  private AddMobileNumberViewItemBinding(@NonNull FrameLayout rootView,
      @NonNull FennerelButton btnAddUser) {
    this.rootView = rootView;
    this.btnAddUser = btnAddUser;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddMobileNumberViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddMobileNumberViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.add_mobile_number_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddMobileNumberViewItemBinding bind(@NonNull View rootView) {
    int id;
    // The single lookup breaks out of the block on null, leaving the button's id for the error
    // message below.
    missingId: {
      id = R.id.btnAddUser;
      FennerelButton btnAddUser = ViewBindings.findChildViewById(rootView, id);
      if (btnAddUser == null) {
        break missingId;
      }

      // The root cast assumes a FrameLayout; a root of another type throws ClassCastException.
      return new AddMobileNumberViewItemBinding((FrameLayout) rootView, btnAddUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
