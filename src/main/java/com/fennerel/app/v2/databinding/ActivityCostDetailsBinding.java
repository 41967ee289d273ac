/*
 * Binds the activity_cost_details layout, whose CoordinatorLayout root contains an app bar, a
 * constraint layout, a RecyclerView for the cost details and a header item. bind looks up those
 * four children in order and throws on the first missing one. The coordinator field is the cast
 * root, not a looked-up view.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.core.custom.components.HeaderListItem;
import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.AppBar;

public final class ActivityCostDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final ConstraintLayout constraint;

  /**
   * Same object as rootView and getRoot().
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView costDetailsView;

  @NonNull
  public final HeaderListItem headerItem;

  private ActivityCostDetailsBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBar appBar,
      @NonNull ConstraintLayout constraint, @NonNull CoordinatorLayout coordinator,
      @NonNull RecyclerView costDetailsView, @NonNull HeaderListItem headerItem) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.constraint = constraint;
    this.coordinator = coordinator;
    this.costDetailsView = costDetailsView;
    this.headerItem = headerItem;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCostDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCostDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation, so parent supplies layout parameters only.
    // addView below attaches it when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_cost_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCostDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id of the lookup in progress, so leaving the block reports exactly the first
    // missing view. If appBar and constraint are found but costDetailsView is not, the message
    // names costDetailsView, and headerItem is never searched.
    missingId: {
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      // The cast leaves id unchanged. If the root is another type, it throws ClassCastException
      // rather than the missing-view error.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.costDetailsView;
      RecyclerView costDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (costDetailsView == null) {
        break missingId;
      }

      id = R.id.headerItem;
      HeaderListItem headerItem = ViewBindings.findChildViewById(rootView, id);
      if (headerItem == null) {
        break missingId;
      }

      return new ActivityCostDetailsBinding((CoordinatorLayout) rootView, appBar, constraint,
          coordinator, costDetailsView, headerItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
