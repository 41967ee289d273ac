/*
 * Binds a subscription item whose root RelativeLayout holds a header, an error layout with a load
 * button, a progress bar, two SimpleUsageView children, several images and text views, and an
 * alert banner. inflate produces the tree and calls bind. bind checks fourteen children in a fixed
 * order and stops at the first missing one with an exception naming its id; the root itself
 * supplies mainView. Every field is final and set once in the private constructor, so a binding
 * always refers to a single view tree.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.core.custom.cards.dashboardUsageView.SimpleUsageView;
import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.FennerelButton;
import com.fennerel.commonUI.views.alert_banner.AlertBannerView;

public final class MobileSubscriptionViewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AlertBannerView alertBanner;

  @NonNull
  public final ConstraintLayout constrainRowHeader;

  @NonNull
  public final ConstraintLayout errorLayout;

  @NonNull
  public final AppCompatImageView imageView5;

  @NonNull
  public final AppCompatImageView imgSelectedSurf;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final AppCompatImageView itemArrow;

  @NonNull
  public final FennerelButton loadInfoButton;

  /**
   * Refers to the root view, not a child; it is the same RelativeLayout that getRoot returns.
   */
  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtSubscriptionDescription;

  @NonNull
  public final TextView txtSubscriptionName;

  /**
   * usageInfoView and usageInfoViewHorizontalItems are two separate SimpleUsageView children found
   * under different ids, and bind requires both to be present.
   */
  @NonNull
  public final SimpleUsageView usageInfoView;

  @NonNull
  public final SimpleUsageView usageInfoViewHorizontalItems;

  @NonNull
  public final AppCompatImageView watchBadge;

  /**
   * Several parameters share a type: four AppCompatImageView, two ConstraintLayout, two TextView
   * and two SimpleUsageView. Swapping same-typed arguments would still compile but bind the wrong
   * views, so the order in bind must match this list exactly.
   */
  private MobileSubscriptionViewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AlertBannerView alertBanner, @NonNull ConstraintLayout constrainRowHeader,
      @NonNull ConstraintLayout errorLayout, @NonNull AppCompatImageView imageView5,
      @NonNull AppCompatImageView imgSelectedSurf, @NonNull LinearLayout info,
      @NonNull AppCompatImageView itemArrow, @NonNull FennerelButton loadInfoButton,
      @NonNull RelativeLayout mainView, @NonNull ProgressBar progressBar,
      @NonNull TextView txtSubscriptionDescription, @NonNull TextView txtSubscriptionName,
      @NonNull SimpleUsageView usageInfoView,
      @NonNull SimpleUsageView usageInfoViewHorizontalItems,
      @NonNull AppCompatImageView watchBadge) {
    this.rootView = rootView;
    this.alertBanner = alertBanner;
    this.constrainRowHeader = constrainRowHeader;
    this.errorLayout = errorLayout;
    this.imageView5 = imageView5;
    this.imgSelectedSurf = imgSelectedSurf;
    this.info = info;
    this.itemArrow = itemArrow;
    this.loadInfoButton = loadInfoButton;
    this.mainView = mainView;
    this.progressBar = progressBar;
    this.txtSubscriptionDescription = txtSubscriptionDescription;
    this.txtSubscriptionName = txtSubscriptionName;
    this.usageInfoView = usageInfoView;
    this.usageInfoViewHorizontalItems = usageInfoViewHorizontalItems;
    this.watchBadge = watchBadge;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MobileSubscriptionViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The item is inflated without a parent and left unattached, so the caller must add getRoot to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobileSubscriptionViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the item root, which bind casts to
    // RelativeLayout. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.mobile_subscription_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MobileSubscriptionViewItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, leaving its id for the error.
    int id;
    // Labelled block that every failed lookup leaves early. For example, if every child through
    // loadInfoButton is found but progressBar is missing, id is R.id.progressBar on exit. The
    // mainView step between those two lookups changes nothing.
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

      id = R.id.errorLayout;
      ConstraintLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.imageView5;
      AppCompatImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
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

      id = R.id.loadInfoButton;
      FennerelButton loadInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (loadInfoButton == null) {
        break missingId;
      }

      // Taken from the root by cast, with no lookup. id is left at R.id.loadInfoButton until the
      // next assignment, which is harmless because no break comes in between.
      RelativeLayout mainView = (RelativeLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      id = R.id.usageInfoView;
      SimpleUsageView usageInfoView = ViewBindings.findChildViewById(rootView, id);
      if (usageInfoView == null) {
        break missingId;
      }

      id = R.id.usageInfoViewHorizontalItems;
      SimpleUsageView usageInfoViewHorizontalItems = ViewBindings.findChildViewById(rootView, id);
      if (usageInfoViewHorizontalItems == null) {
        break missingId;
      }

      id = R.id.watchBadge;
      AppCompatImageView watchBadge = ViewBindings.findChildViewById(rootView, id);
      if (watchBadge == null) {
        break missingId;
      }

      // Reached only if all fourteen lookups succeed. The first argument and mainView are the same
      // object, and the cast throws ClassCastException if the root is not a RelativeLayout.
      return new MobileSubscriptionViewItemBinding((RelativeLayout) rootView, alertBanner,
          constrainRowHeader, errorLayout, imageView5, imgSelectedSurf, info, itemArrow,
          loadInfoButton, mainView, progressBar, txtSubscriptionDescription, txtSubscriptionName,
          usageInfoView, usageInfoViewHorizontalItems, watchBadge);
    }
    // id here is the first absent child in lookup order, turned into a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
