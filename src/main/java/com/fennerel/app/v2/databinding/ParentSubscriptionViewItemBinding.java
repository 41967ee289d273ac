/*
 * Holds typed references to the views of the parent subscription row: a LinearLayout root
 * containing a header, name and description texts, two SimpleUsageView usage views, a child
 * RecyclerView, an alert banner, an error layout, a load button, a progress bar and several
 * images. inflate creates the view tree, and bind checks that all fifteen child views exist before
 * it builds the binding. No state is kept beyond the final fields, and all of them point into the
 * tree under rootView.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.core.custom.cards.dashboardUsageView.SimpleUsageView;
import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.FennerelButton;
import com.fennerel.commonUI.views.alert_banner.AlertBannerView;

public final class ParentSubscriptionViewItemBinding implements ViewBinding {
  /**
   * Same object as mainView.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlertBannerView alertBanner;

  @NonNull
  public final RecyclerView childList;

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

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtSubscriptionDescription;

  @NonNull
  public final TextView txtSubscriptionName;

  /**
   * Both usage views are required, so a layout holding only one of them fails bind.
   */
  @NonNull
  public final SimpleUsageView usageInfoViewHorizontalItems;

  @NonNull
  public final SimpleUsageView usageInfoViewVerticalItem;

  @NonNull
  public final AppCompatImageView watchBadge;

  /**
   * Stores the views exactly as given, with no null checks; the private constructor relies on bind
   * having found each one.
   */
  private ParentSubscriptionViewItemBinding(@NonNull LinearLayout rootView,
      @NonNull AlertBannerView alertBanner, @NonNull RecyclerView childList,
      @NonNull ConstraintLayout constrainRowHeader, @NonNull ConstraintLayout errorLayout,
      @NonNull AppCompatImageView imageView5, @NonNull AppCompatImageView imgSelectedSurf,
      @NonNull LinearLayout info, @NonNull AppCompatImageView itemArrow,
      @NonNull FennerelButton loadInfoButton, @NonNull LinearLayout mainView,
      @NonNull ProgressBar progressBar, @NonNull TextView txtSubscriptionDescription,
      @NonNull TextView txtSubscriptionName,
      @NonNull SimpleUsageView usageInfoViewHorizontalItems,
      @NonNull SimpleUsageView usageInfoViewVerticalItem,
      @NonNull AppCompatImageView watchBadge) {
    this.rootView = rootView;
    this.alertBanner = alertBanner;
    this.childList = childList;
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
    this.usageInfoViewHorizontalItems = usageInfoViewHorizontalItems;
    this.usageInfoViewVerticalItem = usageInfoViewVerticalItem;
    this.watchBadge = watchBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParentSubscriptionViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParentSubscriptionViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind sees the new view. With attachToParent true the
    // parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.parent_subscription_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParentSubscriptionViewItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.alertBanner;
      // Lookups run in field-name order, so when several views are missing, only the first in that
      // order is named in the exception.
      AlertBannerView alertBanner = ViewBindings.findChildViewById(rootView, id);
      if (alertBanner == null) {
        break missingId;
      }

      id = R.id.childList;
      // childList is only located here; this binding attaches no adapter or layout manager.
      RecyclerView childList = ViewBindings.findChildViewById(rootView, id);
      if (childList == null) {
        break missingId;
      }

      // Resource ids keep their layout spelling, such as constrain_row_header and item_arrow,
      // while the fields use camel case.
      id = R.id.constrain_row_header;
      ConstraintLayout constrainRowHeader = ViewBindings.findChildViewById(rootView, id);
      if (constrainRowHeader == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      // findViewById-style lookup ignores visibility, so views shown only in some states must
      // still be present in the layout.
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

      // mainView is the root itself, cast rather than searched for. A root that is not a
      // LinearLayout throws ClassCastException here, after the nine lookups before it have passed.
      LinearLayout mainView = (LinearLayout) rootView;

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

      id = R.id.usageInfoViewHorizontalItems;
      SimpleUsageView usageInfoViewHorizontalItems = ViewBindings.findChildViewById(rootView, id);
      if (usageInfoViewHorizontalItems == null) {
        break missingId;
      }

      id = R.id.usageInfoViewVerticalItem;
      SimpleUsageView usageInfoViewVerticalItem = ViewBindings.findChildViewById(rootView, id);
      if (usageInfoViewVerticalItem == null) {
        break missingId;
      }

      id = R.id.watchBadge;
      AppCompatImageView watchBadge = ViewBindings.findChildViewById(rootView, id);
      if (watchBadge == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; rootView and mainView receive the same
      // object.
      return new ParentSubscriptionViewItemBinding((LinearLayout) rootView, alertBanner, childList,
          constrainRowHeader, errorLayout, imageView5, imgSelectedSurf, info, itemArrow,
          loadInfoButton, mainView, progressBar, txtSubscriptionDescription, txtSubscriptionName,
          usageInfoViewHorizontalItems, usageInfoViewVerticalItem, watchBadge);
    }
    // getResourceName gives the package:id/entry form. For example, the name ends in id/watchBadge
    // when that view alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
