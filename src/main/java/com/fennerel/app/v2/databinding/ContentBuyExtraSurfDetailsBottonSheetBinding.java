/*
 * Holds typed references to the views of the extra-surf details bottom sheet, so callers can reach
 * them without their own lookups. inflate expands the layout, attaches it only when asked, and
 * hands the root to bind. bind looks up each required child by id in a fixed order and throws on
 * the first one it cannot find. The root must itself be a CoordinatorLayout. It is stored twice:
 * as the private rootView and as the public lnrExtrasurfDetails.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.core.custom.components.AmountCounter;
import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.FennerelButton;

public final class ContentBuyExtraSurfDetailsBottonSheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AmountCounter amountCounter;

  @NonNull
  public final AmountCounter amountCounterSpotyfy;

  @NonNull
  public final AmountCounter amountCounterYoutube;

  @NonNull
  public final FennerelButton btnBuyExtraSurf;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final ImageView imgSpotify;

  @NonNull
  public final ImageView imgTv;

  @NonNull
  public final ImageView imgYoutube;

  /**
   * Holds the same object as rootView, because bind casts the root instead of looking up a child.
   */
  @NonNull
  public final CoordinatorLayout lnrExtrasurfDetails;

  @NonNull
  public final TextView txtSurfDesc;

  @NonNull
  public final TextView txtSurfName;

  @NonNull
  public final TextView unitesTextView;

  private ContentBuyExtraSurfDetailsBottonSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AmountCounter amountCounter, @NonNull AmountCounter amountCounterSpotyfy,
      @NonNull AmountCounter amountCounterYoutube, @NonNull FennerelButton btnBuyExtraSurf,
      @NonNull ImageView imgInfo, @NonNull ImageView imgSpotify, @NonNull ImageView imgTv,
      @NonNull ImageView imgYoutube, @NonNull CoordinatorLayout lnrExtrasurfDetails,
      @NonNull TextView txtSurfDesc, @NonNull TextView txtSurfName,
      @NonNull TextView unitesTextView) {
    this.rootView = rootView;
    this.amountCounter = amountCounter;
    this.amountCounterSpotyfy = amountCounterSpotyfy;
    this.amountCounterYoutube = amountCounterYoutube;
    this.btnBuyExtraSurf = btnBuyExtraSurf;
    this.imgInfo = imgInfo;
    this.imgSpotify = imgSpotify;
    this.imgTv = imgTv;
    this.imgYoutube = imgYoutube;
    this.lnrExtrasurfDetails = lnrExtrasurfDetails;
    this.txtSurfDesc = txtSurfDesc;
    this.txtSurfName = txtSurfName;
    this.unitesTextView = unitesTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBuyExtraSurfDetailsBottonSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing no parent means nothing is attached, and the parent's layout params are not used for
    // the inflated root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentBuyExtraSurfDetailsBottonSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent. Attaching, if asked, is done by hand below.
    View root = inflater.inflate(R.layout.content_buy_extra_surf_details_botton_sheet, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentBuyExtraSurfDetailsBottonSheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // The lookups run in this order. When several views are absent, only the first one in this
    // order is named in the error.
    missingId: {
      id = R.id.amountCounter;
      // findChildViewById searches the views under rootView. It does not match rootView itself.
      AmountCounter amountCounter = ViewBindings.findChildViewById(rootView, id);
      if (amountCounter == null) {
        break missingId;
      }

      id = R.id.amountCounter_spotyfy;
      AmountCounter amountCounterSpotyfy = ViewBindings.findChildViewById(rootView, id);
      if (amountCounterSpotyfy == null) {
        break missingId;
      }

      id = R.id.amountCounter_youtube;
      AmountCounter amountCounterYoutube = ViewBindings.findChildViewById(rootView, id);
      if (amountCounterYoutube == null) {
        break missingId;
      }

      id = R.id.btn_buy_extra_surf;
      FennerelButton btnBuyExtraSurf = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyExtraSurf == null) {
        break missingId;
      }

      id = R.id.img_info;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.img_spotify;
      ImageView imgSpotify = ViewBindings.findChildViewById(rootView, id);
      if (imgSpotify == null) {
        break missingId;
      }

      id = R.id.img_tv;
      ImageView imgTv = ViewBindings.findChildViewById(rootView, id);
      if (imgTv == null) {
        break missingId;
      }

      id = R.id.img_youtube;
      ImageView imgYoutube = ViewBindings.findChildViewById(rootView, id);
      if (imgYoutube == null) {
        break missingId;
      }

      // There is no lookup here. If the root is not a CoordinatorLayout, the cast throws
      // ClassCastException instead of the missing-view error.
      CoordinatorLayout lnrExtrasurfDetails = (CoordinatorLayout) rootView;

      id = R.id.txt_surf_desc;
      TextView txtSurfDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtSurfDesc == null) {
        break missingId;
      }

      id = R.id.txt_surf_name;
      TextView txtSurfName = ViewBindings.findChildViewById(rootView, id);
      if (txtSurfName == null) {
        break missingId;
      }

      id = R.id.unitesTextView;
      TextView unitesTextView = ViewBindings.findChildViewById(rootView, id);
      if (unitesTextView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view, so every public field is non-null.
      return new ContentBuyExtraSurfDetailsBottonSheetBinding((CoordinatorLayout) rootView,
          amountCounter, amountCounterSpotyfy, amountCounterYoutube, btnBuyExtraSurf, imgInfo,
          imgSpotify, imgTv, imgYoutube, lnrExtrasurfDetails, txtSurfDesc, txtSurfName,
          unitesTextView);
    }
    // getResourceName turns the numeric id into its package:type/name text for the message. It
    // throws Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a binding with some fields
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
