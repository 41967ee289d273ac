/*
 * Binds the update_settings_fragment layout, a FrameLayout root with one FullscreenTransactionView
 * under it. The inflate overloads build the tree and pass its root to bind. bind looks
 * transactionView up by ID and throws with that ID's resource name if it is absent; otherwise it
 * stores both views in final fields.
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

public final class UpdateSettingsFragmentBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FullscreenTransactionView transactionView;

  private UpdateSettingsFragmentBinding(FrameLayout rootView,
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
  public static UpdateSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, which bind needs. The later
    // addView does the attaching, and it fails if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.update_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateSettingsFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.transactionView;
      FullscreenTransactionView transactionView = ViewBindings.findChildViewById(rootView, id);
      if (transactionView == null) {
        break missingId;
      }

      // Casting to FrameLayout throws ClassCastException for a root of another type, even though
      // the lookup succeeded.
      return new UpdateSettingsFragmentBinding((FrameLayout) rootView, transactionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
