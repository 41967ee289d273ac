/*
 * Declares the data-binding type for view_no_internet, exposing its RelativeLayout root and a
 * close icon. The static inflate and bind methods hand the layout ID to ViewDataBinding, which
 * builds the concrete binding. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The overloads that take a component explicitly are marked
 * deprecated.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fennerel.app.v2.R;

public abstract class ViewNoInternetBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout noInternet;

  @NonNull
  public final AppCompatImageView noInternetErrorClose;

  /**
   * The binding component, root and local field count go to ViewDataBinding, and the two views are
   * kept as final fields.
   */
  protected ViewNoInternetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout noInternet, AppCompatImageView noInternetErrorClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noInternet = noInternet;
    this.noInternetErrorClose = noInternetErrorClose;
  }

  @Deprecated
  @NonNull
  public static ViewNoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates view_no_internet under root, attaching it if attachToRoot is set,
    // and returns the binding typed by the explicit type argument.
    return ViewDataBinding.<ViewNoInternetBinding>inflateInternal(inflater, R.layout.view_no_internet, root, attachToRoot, component);
  }

  @NonNull
  public static ViewNoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewNoInternetBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // With no parent, the layout is inflated detached and without parent layout params.
    return ViewDataBinding.<ViewNoInternetBinding>inflateInternal(inflater, R.layout.view_no_internet, null, false, component);
  }

  @NonNull
  public static ViewNoInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewNoInternetBinding bind(@NonNull View view, Object component) {
    // ViewDataBinding.bind resolves the binding for this view and layout ID, and the cast narrows
    // it to this type.
    return (ViewNoInternetBinding) ViewDataBinding.bind(component, view, R.layout.view_no_internet);
  }

  @NonNull
  public static ViewNoInternetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
