/*
 * Abstract data binding for an onboarding item layout, with title, description and image views
 * plus a bindable OnBoardingItem variable. Callers create it through inflate or bind. Any overload
 * not given a component uses DataBindingUtil's default component. Any concrete subclass must
 * implement setOnBoardingItem, since it is abstract here.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fennerel.app.v2.R;
import com.fennerel.app.views.onboarding.OnBoardingItem;

public abstract class OnboardingItemFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView title;

  /**
   * Backing field for the layout variable. It stays null until a value is set, and
   * getOnBoardingItem returns it unchanged.
   */
  @Bindable
  protected OnBoardingItem mOnBoardingItem;

  /**
   * Receives views that are already resolved and passes _localFieldCount straight to
   * ViewDataBinding.
   */
  protected OnboardingItemFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description, AppCompatImageView image, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.image = image;
    this.title = title;
  }

  public abstract void setOnBoardingItem(@Nullable OnBoardingItem onBoardingItem);

  @Nullable
  public OnBoardingItem getOnBoardingItem() {
    return mOnBoardingItem;
  }

  @NonNull
  public static OnboardingItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload with the default component, so the two paths differ only
    // in which component is supplied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as an Object.
   */
  @NonNull
  @Deprecated
  public static OnboardingItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells inflateInternal which layout to inflate, and the result is returned
    // typed as this abstract class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.onboarding_item_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static OnboardingItemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Like the parent-taking overload, but with no parent and no attaching, again using the
    // default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as an Object.
   */
  @NonNull
  @Deprecated
  public static OnboardingItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attaching leave the caller responsible for placing the returned
    // root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.onboarding_item_fragment, null, false, component);
  }

  @NonNull
  public static OnboardingItemFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as an Object.
   */
  @NonNull
  @Deprecated
  public static OnboardingItemFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind with the component, the view and this layout id, then
    // casts the result to this binding type.
    return (OnboardingItemFragmentBinding)bind(component, view, R.layout.onboarding_item_fragment);
  }
}
