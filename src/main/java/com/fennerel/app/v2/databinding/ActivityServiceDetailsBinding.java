/*
 * Declares the data-bound service details screen: typed references to eleven views plus two
 * bindable values, a service option and a service item. A subclass implements the two setters and
 * applies the values to the views, while this class supplies the getters and the static entry
 * points. Every inflate overload funnels into ViewDataBinding.inflateInternal with the service
 * details layout, and every bind overload into the base bind. Overloads without a component supply
 * DataBindingUtil's default component.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.AnimatedProgressView;
import com.fennerel.commonUI.views.AppBar;
import com.fennerel.commonUI.views.FennerelButton;
import com.fennerel.domain.api.ServiceItem;
import com.fennerel.domain.api.ServiceOption;

public abstract class ActivityServiceDetailsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionView;

  @NonNull
  public final FennerelButton btnActivate;

  @NonNull
  public final FennerelButton btnDeactivate;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView description;

  @NonNull
  public final View disableView;

  @NonNull
  public final FrameLayout generalProgress;

  @NonNull
  public final RecyclerView optionsRecyclerView;

  @NonNull
  public final RelativeLayout serviceDetailRoot;

  @NonNull
  public final AnimatedProgressView statusAnimation;

  @NonNull
  public final AppBar toolbar;

  /**
   * The last value given to setServiceOption, null until set; the implementation reads it when its
   * bindings run.
   */
  @Bindable
  protected ServiceOption mServiceOption;

  /**
   * The last value given to setServiceItem, null until set; read together with the option when the
   * deactivate button and disable view are bound.
   */
  @Bindable
  protected ServiceItem mServiceItem;

  protected ActivityServiceDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout actionView, FennerelButton btnActivate,
      FennerelButton btnDeactivate, TextView cancel, TextView description, View disableView,
      FrameLayout generalProgress, RecyclerView optionsRecyclerView, RelativeLayout serviceDetailRoot,
      AnimatedProgressView statusAnimation, AppBar toolbar) {
    // The base class is sized by _localFieldCount for observable fields; the implementation in
    // this document passes 0, so none are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionView = actionView;
    this.btnActivate = btnActivate;
    this.btnDeactivate = btnDeactivate;
    this.cancel = cancel;
    this.description = description;
    this.disableView = disableView;
    this.generalProgress = generalProgress;
    this.optionsRecyclerView = optionsRecyclerView;
    this.serviceDetailRoot = serviceDetailRoot;
    this.statusAnimation = statusAnimation;
    this.toolbar = toolbar;
  }

  /**
   * The implementation stores the value, marks it dirty and requests a rebind, so the views change
   * when the pending bindings run rather than inside this call.
   */
  public abstract void setServiceOption(@Nullable ServiceOption serviceOption);

  @Nullable
  public ServiceOption getServiceOption() {
    return mServiceOption;
  }

  public abstract void setServiceItem(@Nullable ServiceItem serviceItem);

  @Nullable
  public ServiceItem getServiceItem() {
    return mServiceItem;
  }

  @NonNull
  public static ActivityServiceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   * or
   * {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static ActivityServiceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the service details layout and builds the binding for it; when
    // attachToRoot is true the inflated view is added to root.
    return ViewDataBinding.<ActivityServiceDetailsBinding>inflateInternal(inflater, R.layout.activity_service_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityServiceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must place getRoot() into a view
    // tree itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use
   * {@link #inflate(LayoutInflater)}
   * or
   * {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static ActivityServiceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityServiceDetailsBinding>inflateInternal(inflater, R.layout.activity_service_details, null, false, component);
  }

  @NonNull
  public static ActivityServiceDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)} or
   * {@link DataBindingUtil#bindTo(View, int, DataBindingComponent)}
   */
  @Deprecated
  public static ActivityServiceDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding to build for the view; the cast relies on
    // that binding extending this class.
    return (ActivityServiceDetailsBinding)bind(component, view, R.layout.activity_service_details);
  }
}
