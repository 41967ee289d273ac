/*
 * Declares the data-binding base type for the fennerel_life_pebble_header layout: guidelines, a
 * barrier, the double pebble, three Lottie views and a TV image. The inflate and bind factories
 * forward to ViewDataBinding with this layout ID and use the default component when none is given.
 * The subclass constructor casts each view out of the library's mapped array and passes them in
 * the order of the constructor parameters.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fennerel.app.v2.R;
import com.fennerel.app.views.LottieView;
import com.fennerel.app.views.fennerel_life.FennerelLifePebbleDouble;

/**
 * Base exposing nine views of fennerel_life_pebble_header. wrapper is the layout root; the rest are
 * filled from the subclass's ID map.
 */
public abstract class FennerelLifePebbleHeaderBinding extends ViewDataBinding {
  /**
   * Layout helper views such as this Barrier and the Guidelines are exposed only because the
   * layout gives them IDs.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Guideline centerGuideline;

  /**
   * Custom view holding the left and right pebble images.
   */
  @NonNull
  public final FennerelLifePebbleDouble doublePebble;

  @NonNull
  public final Guideline endGuideline;

  /**
   * One of the three pulsing Lottie views. The Impl takes them from separate slots of the mapped
   * array, so swapping layout IDs changes which field gets which view.
   */
  @NonNull
  public final LottieView pulsingNotificationBroadband;

  @NonNull
  public final LottieView pulsingNotificationMobile;

  @NonNull
  public final LottieView pulsingNotificationTv;

  @NonNull
  public final ImageView tvPebble;

  /**
   * The layout root. The Impl takes it from slot 0 of the mapped array.
   */
  @NonNull
  public final ConstraintLayout wrapper;

  /**
   * The parameters are in alphabetical order, not slot order. The subclass must pass each cast
   * view in this exact position.
   */
  protected FennerelLifePebbleHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, Guideline centerGuideline, FennerelLifePebbleDouble doublePebble,
      Guideline endGuideline, LottieView pulsingNotificationBroadband,
      LottieView pulsingNotificationMobile, LottieView pulsingNotificationTv, ImageView tvPebble,
      ConstraintLayout wrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.centerGuideline = centerGuideline;
    this.doublePebble = doublePebble;
    this.endGuideline = endGuideline;
    this.pulsingNotificationBroadband = pulsingNotificationBroadband;
    this.pulsingNotificationMobile = pulsingNotificationMobile;
    this.pulsingNotificationTv = pulsingNotificationTv;
    this.tvPebble = tvPebble;
    this.wrapper = wrapper;
  }

  @NonNull
  public static FennerelLifePebbleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so the deprecated overload is the one that does the
    // work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FennerelLifePebbleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library handles attaching: when attachToRoot is true, the view is added to root during
    // inflation.
    return ViewDataBinding.<FennerelLifePebbleHeaderBinding>inflateInternal(inflater, R.layout.fennerel_life_pebble_header, root, attachToRoot, component);
  }

  @NonNull
  public static FennerelLifePebbleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FennerelLifePebbleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent with no attaching, so the returned root has no parent layout params until the
    // caller adds it.
    return ViewDataBinding.<FennerelLifePebbleHeaderBinding>inflateInternal(inflater, R.layout.fennerel_life_pebble_header, null, false, component);
  }

  @NonNull
  public static FennerelLifePebbleHeaderBinding bind(@NonNull View view) {
    // Returns the existing binding if view is already tagged with one, otherwise builds one for
    // this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FennerelLifePebbleHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of fennerel_life_pebble_header.
    return (FennerelLifePebbleHeaderBinding) bind(component, view, R.layout.fennerel_life_pebble_header);
  }
}
