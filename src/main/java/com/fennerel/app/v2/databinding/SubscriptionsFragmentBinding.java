/*
 * Gives typed access to the subscriptions_fragment layout under its CoordinatorLayout root. It
 * includes two included sub-layouts, which are exposed as their own binding objects rather than as
 * plain views. inflate hands the root to bind. bind looks up the app bar, takes the root itself as
 * coordinator, finds each include's container and binds it through that binding class's bind, and
 * then finds the remaining views. The binding is built only when every lookup succeeds; the first
 * absent id ends in a NullPointerException naming it.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fennerel.app.core.custom.layout.RecyclerViewItemVisible;
import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.AppBar;

public final class SubscriptionsFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * A nested binding over the include's root view, so the include's children are reached through
   * this object's fields rather than through this class.
   */
  @NonNull
  public final ViewDashboardEmptyStatusBinding includedEmptyStatus;

  @NonNull
  public final ViewDashboardErrorStatusBinding includedErrorStatus;

  @NonNull
  public final ShimmerFrameLayout shimmerView;

  @NonNull
  public final RecyclerViewItemVisible subscriptionList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final FrameLayout wrap;

  private SubscriptionsFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBar appBar, @NonNull CoordinatorLayout coordinator,
      @NonNull ViewDashboardEmptyStatusBinding includedEmptyStatus,
      @NonNull ViewDashboardErrorStatusBinding includedErrorStatus,
      @NonNull ShimmerFrameLayout shimmerView,
      @NonNull RecyclerViewItemVisible subscriptionList,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull FrameLayout wrap) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.includedEmptyStatus = includedEmptyStatus;
    this.includedErrorStatus = includedErrorStatus;
    this.shimmerView = shimmerView;
    this.subscriptionList = subscriptionList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.wrap = wrap;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout parameters; the caller must attach getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subscriptions_fragment, parent, false);
    // The inflater never attaches the view, so a true attachToParent needs a non-null parent for
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionsFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Casting here, after the app bar lookup, means a root of the wrong type is only detected
      // once appBar has been found.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.includedEmptyStatus;
      View includedEmptyStatus = ViewBindings.findChildViewById(rootView, id);
      if (includedEmptyStatus == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind leaves this method directly rather than through
      // the missing-id path below, so its message comes from that class.
      ViewDashboardEmptyStatusBinding viewDashboardEmptyStatusBinding = ViewDashboardEmptyStatusBinding.bind(includedEmptyStatus);

      id = R.id.includedErrorStatus;
      View includedErrorStatus = ViewBindings.findChildViewById(rootView, id);
      if (includedErrorStatus == null) {
        break missingId;
      }
      ViewDashboardErrorStatusBinding viewDashboardErrorStatusBinding = ViewDashboardErrorStatusBinding.bind(includedErrorStatus);

      id = R.id.shimmerView;
      ShimmerFrameLayout shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      id = R.id.subscription_list;
      RecyclerViewItemVisible subscriptionList = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.wrap;
      FrameLayout wrap = ViewBindings.findChildViewById(rootView, id);
      if (wrap == null) {
        break missingId;
      }

      // The root is passed twice, as the private root and as coordinator, while the includes are
      // passed as their bindings, not as their container views.
      return new SubscriptionsFragmentBinding((CoordinatorLayout) rootView, appBar, coordinator,
          viewDashboardEmptyStatusBinding, viewDashboardErrorStatusBinding, shimmerView,
          subscriptionList, swipeRefreshLayout, wrap);
    }
    // Example: if appBar and includedEmptyStatus exist but includedErrorStatus does not, id holds
    // R.id.includedErrorStatus and the message names it; shimmerView and the later views are not
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
