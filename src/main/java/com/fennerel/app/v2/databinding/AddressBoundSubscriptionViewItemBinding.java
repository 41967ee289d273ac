/*
 * Gives typed access to the views of the address_bound_subscription_view_item layout, whose root
 * is a RelativeLayout. inflate creates the tree and hands it to bind. bind looks up seven required
 * child views in a fixed order and builds the holder only if every one is present; otherwise it
 * throws, naming the first missing id. None of the holder's fields refers to the root itself; the
 * root is reached only through getRoot.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.alert_banner.AlertBannerView;

/**
 * Instances exist only through bind, since the constructor is private.
 */
public final class AddressBoundSubscriptionViewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AlertBannerView alertBanner;

  @NonNull
  public final ConstraintLayout constrainRowHeader;

  @NonNull
  public final AppCompatImageView imgSelectedSurf;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final AppCompatImageView itemArrow;

  @NonNull
  public final TextView txtSubscriptionDescription;

  @NonNull
  public final TextView txtSubscriptionName;

  /**
   * Assigns the views bind found without checking them; their non-null state depends entirely on
   * bind.
   */
  private AddressBoundSubscriptionViewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AlertBannerView alertBanner, @NonNull ConstraintLayout constrainRowHeader,
      @NonNull AppCompatImageView imgSelectedSurf, @NonNull LinearLayout info,
      @NonNull AppCompatImageView itemArrow, @NonNull TextView txtSubscriptionDescription,
      @NonNull TextView txtSubscriptionName) {
    this.rootView = rootView;
    this.alertBanner = alertBanner;
    this.constrainRowHeader = constrainRowHeader;
    this.imgSelectedSurf = imgSelectedSurf;
    this.info = info;
    this.itemArrow = itemArrow;
    this.txtSubscriptionDescription = txtSubscriptionDescription;
    this.txtSubscriptionName = txtSubscriptionName;
  }

  /**
   * Returns the RelativeLayout passed to bind, unchanged.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller decides where the row's view goes.
   */
  @NonNull
  public static AddressBoundSubscriptionViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes the root's layout params during inflation; addView attaches afterwards when
   * asked. If attachToParent is true, parent must not be null, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static AddressBoundSubscriptionViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.address_bound_subscription_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches only below rootView with ViewBindings.findChildViewById. For example, if alertBanner
   * exists but info does not, id is left at R.id.info and the message names info. The cast to
   * RelativeLayout happens only after all lookups, so a root of another type throws
   * ClassCastException at construction.
   */
  @NonNull
  public static AddressBoundSubscriptionViewItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.alertBanner;
      AlertBannerView alertBanner = ViewBindings.findChildViewById(rootView, id);
      if (alertBanner == null) {
        break missingId;
      }

      id = R.id.constrain_row_header;
      ConstraintLayout constrainRowHeader = ViewBindings.findChildViewById(rootView, id);
      if (constrainRowHeader == null) {
        break missingId;
      }

      id = R.id.imgSelectedSurf;
      AppCompatImageView imgSelectedSurf = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectedSurf == null) {
        break missingId;
      }

      id = R.id.info;
      LinearLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.item_arrow;
      AppCompatImageView itemArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemArrow == null) {
        break missingId;
      }

      id = R.id.txtSubscriptionDescription;
      TextView txtSubscriptionDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtSubscriptionDescription == null) {
        break missingId;
      }

      id = R.id.txtSubscriptionName;
      TextView txtSubscriptionName = ViewBindings.findChildViewById(rootView, id);
      if (txtSubscriptionName == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views.
      return new AddressBoundSubscriptionViewItemBinding((RelativeLayout) rootView, alertBanner,
          constrainRowHeader, imgSelectedSurf, info, itemArrow, txtSubscriptionDescription,
          txtSubscriptionName);
    }
    // Converts the failing id to its resource name so the NullPointerException says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
