/*
 * Binds the update_addon_fragment layout, a FrameLayout root holding one
 * FullscreenTransactionView. Both inflate overloads funnel into bind. bind finds transactionView
 * by ID under the root or throws naming R.id.transactionView, so an instance never carries a null
 * field.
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
import com.fennerel.commonUI.views.FullscreenTransactionView;

public final class UpdateAddonFragmentBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Assigned once in the constructor, from a lookup that has already succeeded.
   */
  public final FullscreenTransactionView transactionView;

  private UpdateAddonFragmentBinding(FrameLayout rootView,
      FullscreenTransactionView transactionView) {
    this.rootView = rootView;
    this.transactionView = transactionView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateAddonFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateAddonFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the root itself and not parent. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.update_addon_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateAddonFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.transactionView;
      FullscreenTransactionView transactionView = ViewBindings.findChildViewById(rootView, id);
      if (transactionView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after the lookup
      // has passed.
      return new UpdateAddonFragmentBinding((FrameLayout) rootView, transactionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
