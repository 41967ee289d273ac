/*
 * Wraps the info_layout view tree, whose root is also its only bound view, so getRoot and
 * infoTextView return the same AlertBannerView.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.alert_banner.AlertBannerView;

public final class InfoLayoutBinding implements ViewBinding {
  @NonNull
  private final AlertBannerView rootView;

  @NonNull
  public final AlertBannerView infoTextView;

  private InfoLayoutBinding(@NonNull AlertBannerView rootView,
      @NonNull AlertBannerView infoTextView) {
    this.rootView = rootView;
    this.infoTextView = infoTextView;
  }

  @Override
  @NonNull
  public AlertBannerView getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoLayoutBinding bind(@NonNull View rootView) {
    // Casting null would succeed and store null in both fields, so this explicit check is what
    // rejects a null view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed. A root of any type other than AlertBannerView throws
    // ClassCastException here.
    AlertBannerView infoTextView = (AlertBannerView) rootView;

    return new InfoLayoutBinding((AlertBannerView) rootView, infoTextView);
  }
}
