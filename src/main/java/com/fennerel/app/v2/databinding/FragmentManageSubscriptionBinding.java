/*
 * Binds the fragment_manage_subscription layout: an AlertBannerView, an AppBar, a LinearLayout and
 * a RecyclerView named subscriptionList under a CoordinatorLayout root. Both inflate overloads end
 * in bind, which also accepts a root inflated by other means. bind looks up the four children in
 * order and throws a NullPointerException naming the first missing one. The root is exposed both
 * by getRoot and as coordinator, and it is obtained by cast rather than by lookup.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.AppBar;
import com.fennerel.commonUI.views.alert_banner.AlertBannerView;

public final class FragmentManageSubscriptionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AlertBannerView alertBanner;

  @NonNull
  public final AppBar appBar;

  /**
   * The same instance as rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView subscriptionList;

  private FragmentManageSubscriptionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AlertBannerView alertBanner, @NonNull AppBar appBar,
      @NonNull CoordinatorLayout coordinator, @NonNull LinearLayout linearLayout,
      @NonNull RecyclerView subscriptionList) {
    this.rootView = rootView;
    this.alertBanner = alertBanner;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.linearLayout = linearLayout;
    this.subscriptionList = subscriptionList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. parent, if given, only shapes layout params, and
    // attachToParent adds the view afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_manage_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageSubscriptionBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // alertBanner is looked up first, so it is the one reported when several children are
      // missing.
      id = R.id.alertBanner;
      AlertBannerView alertBanner = ViewBindings.findChildViewById(rootView, id);
      if (alertBanner == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Cast after alertBanner and appBar are found. A root of another type throws a
      // ClassCastException here instead of the missing-view error, and linearLayout and
      // subscriptionList are then never checked.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.subscriptionList;
      RecyclerView subscriptionList = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionList == null) {
        break missingId;
      }

      return new FragmentManageSubscriptionBinding((CoordinatorLayout) rootView, alertBanner,
          appBar, coordinator, linearLayout, subscriptionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
