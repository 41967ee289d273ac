/*
 * Declares the data-binding contract for the campaign_offer_header layout: an image view, a title
 * view and a bindable CampaignHeader variable. The static inflate and bind overloads all route
 * into ViewDataBinding with R.layout.campaign_offer_header, filling in the default binding
 * component when none is given. setHeader is abstract, so writing the variable and refreshing the
 * views is left to the concrete class.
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
import com.fennerel.domain.CampaignHeader;

public abstract class CampaignOfferHeaderBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView headerImage;

  @NonNull
  public final TextView headerTitle;

  /**
   * Backing field for the header variable; getHeader reads it directly, and it stays null until a
   * value is assigned.
   */
  @Bindable
  protected CampaignHeader mHeader;

  /**
   * Passes the local field count through to ViewDataBinding and keeps the two views as final
   * fields.
   */
  protected CampaignOfferHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView headerImage, TextView headerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerImage = headerImage;
    this.headerTitle = headerTitle;
  }

  public abstract void setHeader(@Nullable CampaignHeader header);

  @Nullable
  public CampaignHeader getHeader() {
    return mHeader;
  }

  @NonNull
  public static CampaignOfferHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CampaignOfferHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CampaignOfferHeaderBinding>inflateInternal(inflater, R.layout.campaign_offer_header, root, attachToRoot, component);
  }

  @NonNull
  public static CampaignOfferHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CampaignOfferHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<CampaignOfferHeaderBinding>inflateInternal(inflater, R.layout.campaign_offer_header, null, false, component);
  }

  @NonNull
  public static CampaignOfferHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CampaignOfferHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to the library's bind with this layout's id and casts the result to this abstract
    // type.
    return (CampaignOfferHeaderBinding)bind(component, view, R.layout.campaign_offer_header);
  }
}
