/*
 * Declares the data-binding surface of the info_layout_large layout: four view fields plus one
 * bindable InfoLayoutLargeData variable held in mData. Construction goes through ViewDataBinding.
 * The inflate overloads call inflateInternal with this layout id, and bind resolves the binding
 * for an existing view. The overloads without a component argument supply DataBindingUtil's
 * default component. A subclass implements setData, which stores the value that getData returns.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.FennerelButton;
import com.fennerel.domain.fennerel_life.InfoLayoutLargeData;

public abstract class InfoLayoutLargeBinding extends ViewDataBinding {
  @NonNull
  public final FennerelButton ctaButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final ConstraintLayout infoLayoutLarge;

  @NonNull
  public final TextView title;

  /**
   * getData only reads this field, so it stays null until a subclass's setData writes it.
   */
  @Bindable
  protected InfoLayoutLargeData mData;

  protected InfoLayoutLargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FennerelButton ctaButton, TextView description, ConstraintLayout infoLayoutLarge,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctaButton = ctaButton;
    this.description = description;
    this.infoLayoutLarge = infoLayoutLarge;
    this.title = title;
  }

  /**
   * Abstract so that the implementation can store the value and also schedule the views to
   * refresh.
   */
  public abstract void setData(@Nullable InfoLayoutLargeData data);

  @Nullable
  public InfoLayoutLargeData getData() {
    return mData;
  }

  @NonNull
  public static InfoLayoutLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InfoLayoutLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes, attaching is left to inflateInternal, which receives
    // attachToRoot directly.
    return ViewDataBinding.<InfoLayoutLargeBinding>inflateInternal(inflater, R.layout.info_layout_large, root, attachToRoot, component);
  }

  @NonNull
  public static InfoLayoutLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InfoLayoutLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates unattached, because no parent is supplied.
    return ViewDataBinding.<InfoLayoutLargeBinding>inflateInternal(inflater, R.layout.info_layout_large, null, false, component);
  }

  @NonNull
  public static InfoLayoutLargeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InfoLayoutLargeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to produce for view, and the result is
    // cast to this type.
    return (InfoLayoutLargeBinding)bind(component, view, R.layout.info_layout_large);
  }
}
