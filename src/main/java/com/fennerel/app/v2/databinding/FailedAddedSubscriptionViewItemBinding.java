package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.alert_banner.AlertBannerView;

/**
 * A view binding for com.fennerel.app.v2.R.layout.failed_added_subscription_view_item.xml file
 */
public final class FailedAddedSubscriptionViewItemBinding implements ViewBinding {
  @NonNull
  private final AlertBannerView rootView;

  /**
   * Same object as rootView. The layout's root is its only bound view.
   */
  @NonNull
  public final AlertBannerView warningConnectedUserLayout;

  /**
   * Private. bind supplies the same view for both parameters.
   */
  private FailedAddedSubscriptionViewItemBinding(@NonNull AlertBannerView rootView,
      @NonNull AlertBannerView warningConnectedUserLayout) {
    this.rootView = rootView;
    this.warningConnectedUserLayout = warningConnectedUserLayout;
  }

  @Override
  @NonNull
  public AlertBannerView getRoot() {
    return rootView;
  }

  /**
   * Inflate and bind FailedAddedSubscriptionViewItemBinding from {@link LayoutInflater}
   * @param layoutInflater to inflate
   * @return ViewBinding for inflated views
   */
  @NonNull
  public static FailedAddedSubscriptionViewItemBinding inflate(
      @NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  /**
   * Inflate and bind FailedAddedSubscriptionViewItemBinding from {@link LayoutInflater} and {@link ViewGroup}
   * @param inflater to inflate
   * @param root that view should be added to
   * @param attachToRoot to root if true
   * @return ViewBinding for inflated view
   */
  @NonNull
  public static FailedAddedSubscriptionViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates detached so bind gets the AlertBannerView root. Root only supplies layout params.
    View rootView = inflater.inflate(R.layout.failed_added_subscription_view_item, root, false);
    // Needs a non-null root when true. Otherwise addView throws a NullPointerException.
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Bind FailedAddedSubscriptionViewItemBinding from args given
   * @param rootView that root view should be used
   * @return ViewBinding for inflated view
   */
  @NonNull
  public static FailedAddedSubscriptionViewItemBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null argument is rejected here explicitly. With no
    // child lookups, this is the only check.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if rootView is not an AlertBannerView.
    AlertBannerView warningConnectedUserLayout = (AlertBannerView) rootView;

    return new FailedAddedSubscriptionViewItemBinding((AlertBannerView) rootView,
        warningConnectedUserLayout);
  }
}
