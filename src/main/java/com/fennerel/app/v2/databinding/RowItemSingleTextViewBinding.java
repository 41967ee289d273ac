/*
 * Declares the data-binding holder for row_item_single_text_view, exposing a TextView and the
 * ConstraintLayout row. Every inflate and bind route goes through the ViewDataBinding machinery,
 * which creates the concrete binding object. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to their deprecated counterparts or straight to
 * inflateInternal.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fennerel.app.v2.R;

public abstract class RowItemSingleTextViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView text;

  @NonNull
  public final ConstraintLayout textRowLayout;

  /**
   * The arguments are passed to ViewDataBinding; the two views come from the concrete subclass,
   * which reads them from its mapped bindings array.
   */
  protected RowItemSingleTextViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text, ConstraintLayout textRowLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
    this.textRowLayout = textRowLayout;
  }

  @NonNull
  public static RowItemSingleTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the component overload with the default component, so both paths share one
    // inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object.
   */
  @NonNull
  @Deprecated
  public static RowItemSingleTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by resource ID and casts the resulting binding to this type.
    return ViewDataBinding.<RowItemSingleTextViewBinding>inflateInternal(inflater, R.layout.row_item_single_text_view, root, attachToRoot, component);
  }

  @NonNull
  public static RowItemSingleTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload above but with no parent and no attachment, using the default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object.
   */
  @NonNull
  @Deprecated
  public static RowItemSingleTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach mean the row is returned detached.
    return ViewDataBinding.<RowItemSingleTextViewBinding>inflateInternal(inflater, R.layout.row_item_single_text_view, null, false, component);
  }

  public static RowItemSingleTextViewBinding bind(@NonNull View view) {
    // This overload is not marked @NonNull, and it uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object.
   */
  @Deprecated
  public static RowItemSingleTextViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view of this layout; the cast assumes the view was inflated from
    // row_item_single_text_view.
    return (RowItemSingleTextViewBinding)bind(component, view, R.layout.row_item_single_text_view);
  }
}
