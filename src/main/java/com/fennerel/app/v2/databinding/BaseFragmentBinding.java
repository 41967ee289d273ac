/*
 * Binds the base_fragment layout through the data-binding runtime rather than direct child
 * lookups. Every inflate overload goes to ViewDataBinding.inflateInternal with
 * R.layout.base_fragment, and bind goes to ViewDataBinding.bind with the same layout. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.alert_banner.AlertBannersView;

/**
 * The class is abstract, so the static methods return whatever subclass the data-binding runtime
 * creates for this layout.
 */
public abstract class BaseFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AlertBannersView banners;

  @NonNull
  public final FrameLayout generalProgress;

  /**
   * ViewStubProxy wraps a ViewStub that can be inflated later, so the stub's content may not exist
   * yet when the binding is created.
   */
  @NonNull
  public final ViewStubProxy stubView;

  /**
   * Hands the binding component, root and local field count to ViewDataBinding, then keeps the
   * three views the subclass passes in.
   */
  protected BaseFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AlertBannersView banners, FrameLayout generalProgress, ViewStubProxy stubView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banners = banners;
    this.generalProgress = generalProgress;
    this.stubView = stubView;
  }

  @NonNull
  public static BaseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component, no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root is created detached.
    return ViewDataBinding.<BaseFragmentBinding>inflateInternal(inflater, R.layout.base_fragment, null, false, component);
  }

  @NonNull
  public static BaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseFragmentBinding>inflateInternal(inflater, R.layout.base_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static BaseFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the result of ViewDataBinding.bind to this type for the base_fragment
    // layout.
    return (BaseFragmentBinding)bind(component, view, R.layout.base_fragment);
  }
}
