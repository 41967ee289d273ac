/*
 * Declares the data-binding surface of the campaign_offer_list_item layout: a button, description
 * and title text views, a thumbnail image, and a bindable Offer variable. Every inflate and bind
 * overload funnels into ViewDataBinding with R.layout.campaign_offer_list_item, using the default
 * binding component when the caller gives none. setOffer is abstract, so any object returned is an
 * instance of a concrete subclass that implements it.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.FennerelButton;
import com.fennerel.domain.Offer;

public abstract class CampaignOfferListItemBinding extends ViewDataBinding {
  @NonNull
  public final FennerelButton button;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  /**
   * Backing field for the offer variable; getOffer returns it unchanged, and it is null until
   * assigned.
   */
  @Bindable
  protected Offer mOffer;

  /**
   * The views arrive already resolved from the inflated tree and are kept as final fields.
   */
  protected CampaignOfferListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FennerelButton button, TextView description, ImageView thumbnail,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.description = description;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  public abstract void setOffer(@Nullable Offer offer);

  @Nullable
  public Offer getOffer() {
    return mOffer;
  }

  @NonNull
  public static CampaignOfferListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; root and attachToRoot are passed through to inflation
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CampaignOfferListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CampaignOfferListItemBinding>inflateInternal(inflater, R.layout.campaign_offer_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static CampaignOfferListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CampaignOfferListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent to supply layout parameters.
    return ViewDataBinding.<CampaignOfferListItemBinding>inflateInternal(inflater, R.layout.campaign_offer_list_item, null, false, component);
  }

  @NonNull
  public static CampaignOfferListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CampaignOfferListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to the library's bind with this layout's id and casts the result to this abstract
    // type.
    return (CampaignOfferListItemBinding)bind(component, view, R.layout.campaign_offer_list_item);
  }
}
