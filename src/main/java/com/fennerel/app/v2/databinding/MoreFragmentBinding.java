/*
 * Binds the more screen: a CoordinatorLayout root containing an app bar and a RecyclerView named
 * moreRows. inflate creates the tree and calls bind. bind resolves both children, reuses the root
 * as the coordinator field, and throws naming the first id it cannot find.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.AppBar;

public final class MoreFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBar appBar;

  /**
   * Holds the root view itself, the same object that getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView moreRows;

  private MoreFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBar appBar,
      @NonNull CoordinatorLayout coordinator, @NonNull RecyclerView moreRows) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.moreRows = moreRows;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is the layout root. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.more_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, leaving its id for the error.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The root is cast instead of looked up, so id still holds R.id.appBar until moreRows is
      // assigned. The cast fails with ClassCastException if the root is another type.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.moreRows;
      RecyclerView moreRows = ViewBindings.findChildViewById(rootView, id);
      if (moreRows == null) {
        break missingId;
      }

      return new MoreFragmentBinding((CoordinatorLayout) rootView, appBar, coordinator, moreRows);
    }
    // Reached with id equal to R.id.appBar or R.id.moreRows, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
