/*
 * Gives typed access to the dashboard error layout. inflate builds the tree from the layout
 * resource, and bind checks for the retry button before building the binding. A missing button
 * ends in a NullPointerException carrying the full resource name of its id, and no binding is
 * made. The constructor is private, so every binding comes through bind.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.FennerelButton;

/**
 * Binds the dashboard error state. The root LinearLayout must contain a FennerelButton, and it is
 * also exposed as viewUnableFetchData.
 */
public final class ViewDashboardErrorStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FennerelButton btnTryAgain;

  @NonNull
  public final LinearLayout viewUnableFetchData;

  private ViewDashboardErrorStatusBinding(@NonNull LinearLayout rootView,
      @NonNull FennerelButton btnTryAgain, @NonNull LinearLayout viewUnableFetchData) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
    this.viewUnableFetchData = viewUnableFetchData;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDashboardErrorStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDashboardErrorStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. The root is added to it afterwards, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_dashboard_error_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDashboardErrorStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnTryAgain;
      // A view with this id of any type other than FennerelButton throws ClassCastException.
      FennerelButton btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      // Assigned without a lookup. The cast throws ClassCastException before the constructor runs
      // if the root is not a LinearLayout.
      LinearLayout viewUnableFetchData = (LinearLayout) rootView;

      return new ViewDashboardErrorStatusBinding((LinearLayout) rootView, btnTryAgain,
          viewUnableFetchData);
    }
    // With one required child, this path is reached only when btnTryAgain is absent, so the
    // message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
