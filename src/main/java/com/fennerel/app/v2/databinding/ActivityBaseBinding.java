/*
 * Holds the data-binding views for the activity_base layout: banners, the main content layout, an
 * overlay, the root frame, an optional nudge overlay binding and a view stub proxy. The static
 * inflate and bind overloads do not build the object themselves. They hand the layout id and a
 * binding component to the ViewDataBinding machinery, which creates the concrete subclass. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.alert_banner.AlertBannersView;

public abstract class ActivityBaseBinding extends ViewDataBinding {
  @NonNull
  public final AlertBannersView banners;

  @NonNull
  public final LinearLayout layoutMain;

  /**
   * Nullable because the subclass binds it only when its view was found in the inflated layout;
   * otherwise it stays null.
   */
  @Nullable
  public final HardNudgeOverlayBinding nudgeOverlay;

  @NonNull
  public final LinearLayout overlay;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ViewStubProxy stubView;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and it is passed
   * straight to ViewDataBinding.
   */
  protected ActivityBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AlertBannersView banners, LinearLayout layoutMain, HardNudgeOverlayBinding nudgeOverlay,
      LinearLayout overlay, FrameLayout rootView, ViewStubProxy stubView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banners = banners;
    this.layoutMain = layoutMain;
    this.nudgeOverlay = nudgeOverlay;
    this.overlay = overlay;
    this.rootView = rootView;
    this.stubView = stubView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_base into root, attaching only when attachToRoot
    // is true, and returns the binding created for that layout.
    return ViewDataBinding.<ActivityBaseBinding>inflateInternal(inflater, R.layout.activity_base, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBaseBinding>inflateInternal(inflater, R.layout.activity_base, null, false, component);
  }

  public static ActivityBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBaseBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBaseBinding)bind(component, view, R.layout.activity_base);
  }
}
