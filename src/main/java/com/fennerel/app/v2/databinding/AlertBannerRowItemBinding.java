/*
 * Wraps the alert_banner_row_item layout: a FrameLayout root holding one required AlertBannerView.
 * bind checks for that single child, and the alertBannerContainer field is the root itself. Both
 * inflate overloads end in bind.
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
import com.fennerel.commonUI.views.alert_banner.AlertBannerView;

public final class AlertBannerRowItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AlertBannerView alertBanner;

  @NonNull
  public final FrameLayout alertBannerContainer;

  /**
   * rootView and alertBannerContainer are the same FrameLayout object.
   */
  private AlertBannerRowItemBinding(@NonNull FrameLayout rootView,
      @NonNull AlertBannerView alertBanner, @NonNull FrameLayout alertBannerContainer) {
    this.rootView = rootView;
    this.alertBanner = alertBanner;
    this.alertBannerContainer = alertBannerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertBannerRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertBannerRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; if attachToParent is true, parent must not be null,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.alert_banner_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertBannerRowItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.alertBanner;
      AlertBannerView alertBanner = ViewBindings.findChildViewById(rootView, id);
      if (alertBanner == null) {
        break missingId;
      }

      // The container is the root itself, so it is cast rather than searched; a non-FrameLayout
      // root fails here with ClassCastException.
      FrameLayout alertBannerContainer = (FrameLayout) rootView;

      return new AlertBannerRowItemBinding((FrameLayout) rootView, alertBanner,
          alertBannerContainer);
    }
    // Only reachable when alertBanner was not found, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
