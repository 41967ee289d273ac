/*
 * Binds a list-item layout whose root is an AlertBannerView; bind casts the root and exposes it
 * twice, through getRoot and as banner, without looking up any children.
 */
package com.fennerel.commonUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennerel.commonUI.R;
import com.fennerel.commonUI.views.alert_banner.AlertBannerView;

public final class AlertBannersViewItemBinding implements ViewBinding {
  @NonNull
  private final AlertBannerView rootView;

  @NonNull
  public final AlertBannerView banner;

  private AlertBannersViewItemBinding(@NonNull AlertBannerView rootView,
      @NonNull AlertBannerView banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public AlertBannerView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertBannersViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertBannersViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the item view itself; a caller passing
    // attachToParent true must also pass a parent.
    View root = inflater.inflate(R.layout.alert_banners_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertBannersViewItemBinding bind(@NonNull View rootView) {
    // Checked explicitly because nothing else in bind would reject null before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as rootView; a root that is not an AlertBannerView fails here with
    // ClassCastException.
    AlertBannerView banner = (AlertBannerView) rootView;

    return new AlertBannersViewItemBinding((AlertBannerView) rootView, banner);
  }
}
