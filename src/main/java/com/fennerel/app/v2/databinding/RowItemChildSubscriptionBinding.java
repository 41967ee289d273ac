/*
 * Binds the row_item_child_subscription layout, whose RelativeLayout root contains an alert
 * banner, a card, a header, two images, an info container and two text views. Callers either
 * inflate through one of the inflate overloads or pass an existing tree to bind; both paths end in
 * bind, which casts the root and resolves the eight children by id. A binding is returned only
 * when all eight are present. The binding holds no other state: each field is a final reference
 * into the one view tree, and getRoot returns its top.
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

import com.google.android.material.card.MaterialCardView;
import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.alert_banner.AlertBannerView;

public final class RowItemChildSubscriptionBinding implements ViewBinding {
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
  public final MaterialCardView mainCard;

  /**
   * Refers to the root itself, not to a child: bind reuses the cast rootView for this field.
   */
  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final TextView txtSubscriptionDescription;

  @NonNull
  public final TextView txtSubscriptionName;

  private RowItemChildSubscriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull AlertBannerView alertBanner, @NonNull ConstraintLayout constrainRowHeader,
      @NonNull AppCompatImageView imgSelectedSurf, @NonNull LinearLayout info,
      @NonNull AppCompatImageView itemArrow, @NonNull MaterialCardView mainCard,
      @NonNull RelativeLayout mainView, @NonNull TextView txtSubscriptionDescription,
      @NonNull TextView txtSubscriptionName) {
    // Private, so instances come only from bind, after every reference has been checked as
    // non-null.
    this.rootView = rootView;
    this.alertBanner = alertBanner;
    this.constrainRowHeader = constrainRowHeader;
    this.imgSelectedSurf = imgSelectedSurf;
    this.info = info;
    this.itemArrow = itemArrow;
    this.mainCard = mainCard;
    this.mainView = mainView;
    this.txtSubscriptionDescription = txtSubscriptionDescription;
    this.txtSubscriptionName = txtSubscriptionName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemChildSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params are not built from a container, and the view
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemChildSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_item_child_subscription, parent, false);
    if (attachToParent) {
      // The root was inflated with parent, so by the time it is added here it already carries
      // layout params that match parent's type.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemChildSubscriptionBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it.
    int id;
    // Eight ids are checked, with mainView as the only field left out. For a tree missing both
    // item_arrow and mainCard, the walk stops at item_arrow, and only that name reaches the
    // message.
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

      id = R.id.img_selected_surf;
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

      id = R.id.mainCard;
      MaterialCardView mainCard = ViewBindings.findChildViewById(rootView, id);
      if (mainCard == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so this step cannot fail and leaves id
      // unchanged.
      RelativeLayout mainView = (RelativeLayout) rootView;

      id = R.id.txt_subscription_description;
      TextView txtSubscriptionDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtSubscriptionDescription == null) {
        break missingId;
      }

      id = R.id.txt_subscription_name;
      TextView txtSubscriptionName = ViewBindings.findChildViewById(rootView, id);
      if (txtSubscriptionName == null) {
        break missingId;
      }

      return new RowItemChildSubscriptionBinding((RelativeLayout) rootView, alertBanner,
          constrainRowHeader, imgSelectedSurf, info, itemArrow, mainCard, mainView,
          txtSubscriptionDescription, txtSubscriptionName);
    }
    // getResourceName turns the last id tried into its full package:type/entry name, which the
    // thrown message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
