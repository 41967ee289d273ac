/*
 * Declares the data-binding class for the goodie list item layout: public fields for its card,
 * animation, checkbox, image strip, radio button and three text views, plus a bindable Benefit
 * variable. The class is abstract, and setGoodie is left to the generated subclass. Every inflate
 * and bind overload ends in ViewDataBinding's inflateInternal or bind with the layout id
 * goodie_list_item. The non-deprecated overloads supply DataBindingUtil's default component.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.OverflowImageView;
import com.fennerel.domain.fennerel_life.Benefit;

public abstract class GoodieListItemBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final CardView goodieCard;

  @NonNull
  public final OverflowImageView imageFlow;

  @NonNull
  public final TextView longDescription;

  @NonNull
  public final MaterialRadioButton radio;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView upgrade;

  /**
   * Holds the last Benefit passed to setGoodie. It is null until one is set, and getGoodie returns
   * it unchanged.
   */
  @Bindable
  protected Benefit mGoodie;

  /**
   * _localFieldCount is forwarded untouched to ViewDataBinding together with the binding component
   * and root. The view arguments are stored as they are given.
   */
  protected GoodieListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView, ImageView checkbox, CardView goodieCard,
      OverflowImageView imageFlow, TextView longDescription, MaterialRadioButton radio,
      TextView title, TextView upgrade) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.checkbox = checkbox;
    this.goodieCard = goodieCard;
    this.imageFlow = imageFlow;
    this.longDescription = longDescription;
    this.radio = radio;
    this.title = title;
    this.upgrade = upgrade;
  }

  public abstract void setGoodie(@Nullable Benefit goodie);

  @Nullable
  public Benefit getGoodie() {
    return mGoodie;
  }

  @NonNull
  public static GoodieListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the global default component, which stays null unless the app has installed one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GoodieListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<GoodieListItemBinding>inflateInternal(inflater, R.layout.goodie_list_item, parent, attachToParent, component);
  }

  @NonNull
  public static GoodieListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GoodieListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GoodieListItemBinding>inflateInternal(inflater, R.layout.goodie_list_item, null, false, component);
  }

  @NonNull
  public static GoodieListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GoodieListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding that ViewDataBinding's bind builds for goodie_list_item being
    // a GoodieListItemBinding.
    return (GoodieListItemBinding)bind(component, view, R.layout.goodie_list_item);
  }
}
