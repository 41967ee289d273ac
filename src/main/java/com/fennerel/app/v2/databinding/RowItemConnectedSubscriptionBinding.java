/*
 * Binds the row_item_connected_subscription layout, a RelativeLayout row whose children include
 * headers, images, text views, a FennerelButton, a FennerelProgressView, a Guideline and plain
 * View items. bind is the only path to an instance: inflate builds the tree and optionally
 * attaches it, then bind casts the root and resolves twenty-one children by id in field order,
 * stopping at the first one that is absent. Each field is a final reference into that one tree,
 * and matermialCard is the root itself, so the binding owns no state beyond these views. Callers
 * read the public fields directly, as there are no setters or update methods.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.fennerel.app.core.custom.components.FennerelProgressView;
import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.FennerelButton;
import com.fennerel.commonUI.views.cmsStrings.CmsTextView;

public final class RowItemConnectedSubscriptionBinding implements ViewBinding {
  /**
   * The top view of the tree, returned by getRoot; matermialCard refers to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout balancesLayout;

  @NonNull
  public final FennerelButton btnRemove;

  @NonNull
  public final ConstraintLayout constrainRowHeader;

  @NonNull
  public final CmsTextView dataItemText;

  @NonNull
  public final FennerelProgressView dataProgress;

  @NonNull
  public final FrameLayout disableView;

  /**
   * A Guideline is also a View, so it is found by id the same way as any other child.
   */
  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final AppCompatImageView imgSelectedSurf;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final AppCompatImageView itemArrow;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final MaterialCardView mainCard;

  /**
   * Not a child: bind assigns the cast root to this field, so it is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout matermialCard;

  /**
   * CmsTextView fields are found the same way as the plain TextView fields; only the declared type
   * differs.
   */
  @NonNull
  public final CmsTextView saldoText;

  /**
   * Typed as plain View, so the lookup accepts whatever view class the layout uses for this id;
   * the same holds for view2.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView txtDataSuffix;

  @NonNull
  public final TextView txtMsisdn;

  @NonNull
  public final TextView txtSubscriptionDescription;

  @NonNull
  public final TextView txtSubscriptionName;

  @NonNull
  public final TextView txtSubscriptionSaldo;

  @NonNull
  public final TextView txtSubscriptionTotalSurf;

  @NonNull
  public final View view2;

  private RowItemConnectedSubscriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout balancesLayout, @NonNull FennerelButton btnRemove,
      @NonNull ConstraintLayout constrainRowHeader, @NonNull CmsTextView dataItemText,
      @NonNull FennerelProgressView dataProgress, @NonNull FrameLayout disableView,
      @NonNull Guideline guidelineStart, @NonNull AppCompatImageView imgSelectedSurf,
      @NonNull LinearLayout info, @NonNull AppCompatImageView itemArrow,
      @NonNull LinearLayout linearLayout2, @NonNull MaterialCardView mainCard,
      @NonNull RelativeLayout matermialCard, @NonNull CmsTextView saldoText,
      @NonNull View separator, @NonNull TextView txtDataSuffix, @NonNull TextView txtMsisdn,
      @NonNull TextView txtSubscriptionDescription, @NonNull TextView txtSubscriptionName,
      @NonNull TextView txtSubscriptionSaldo, @NonNull TextView txtSubscriptionTotalSurf,
      @NonNull View view2) {
    // Private and called only by bind, after all twenty-one lookups have succeeded, so no field is
    // ever null.
    this.rootView = rootView;
    this.balancesLayout = balancesLayout;
    this.btnRemove = btnRemove;
    this.constrainRowHeader = constrainRowHeader;
    this.dataItemText = dataItemText;
    this.dataProgress = dataProgress;
    this.disableView = disableView;
    this.guidelineStart = guidelineStart;
    this.imgSelectedSurf = imgSelectedSurf;
    this.info = info;
    this.itemArrow = itemArrow;
    this.linearLayout2 = linearLayout2;
    this.mainCard = mainCard;
    this.matermialCard = matermialCard;
    this.saldoText = saldoText;
    this.separator = separator;
    this.txtDataSuffix = txtDataSuffix;
    this.txtMsisdn = txtMsisdn;
    this.txtSubscriptionDescription = txtSubscriptionDescription;
    this.txtSubscriptionName = txtSubscriptionName;
    this.txtSubscriptionSaldo = txtSubscriptionSaldo;
    this.txtSubscriptionTotalSurf = txtSubscriptionTotalSurf;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemConnectedSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached, and its layout params are not generated from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemConnectedSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only for layout params. Attaching is done by the explicit
    // addView below, before bind runs, so bind receives the same root either way.
    View root = inflater.inflate(R.layout.row_item_connected_subscription, parent, false);
    // A true value needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemConnectedSubscriptionBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it.
    int id;
    missingId: {
      // Lookup order follows the field list. Example: a tree that has every view except
      // disableView and txtMsisdn fails after five successful lookups, with id set to
      // R.id.disableView, so only that one is reported.
      id = R.id.balancesLayout;
      ConstraintLayout balancesLayout = ViewBindings.findChildViewById(rootView, id);
      if (balancesLayout == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      FennerelButton btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.constrain_row_header;
      ConstraintLayout constrainRowHeader = ViewBindings.findChildViewById(rootView, id);
      if (constrainRowHeader == null) {
        break missingId;
      }

      id = R.id.data_item_text;
      CmsTextView dataItemText = ViewBindings.findChildViewById(rootView, id);
      if (dataItemText == null) {
        break missingId;
      }

      id = R.id.dataProgress;
      FennerelProgressView dataProgress = ViewBindings.findChildViewById(rootView, id);
      if (dataProgress == null) {
        break missingId;
      }

      id = R.id.disableView;
      FrameLayout disableView = ViewBindings.findChildViewById(rootView, id);
      if (disableView == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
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

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.mainCard;
      MaterialCardView mainCard = ViewBindings.findChildViewById(rootView, id);
      if (mainCard == null) {
        break missingId;
      }

      // Cast, not looked up: this step sets no id and cannot break out. If the root is not a
      // RelativeLayout, a ClassCastException is thrown here instead of the missing-view error.
      RelativeLayout matermialCard = (RelativeLayout) rootView;

      id = R.id.saldo_text;
      CmsTextView saldoText = ViewBindings.findChildViewById(rootView, id);
      if (saldoText == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.txt_data_suffix;
      TextView txtDataSuffix = ViewBindings.findChildViewById(rootView, id);
      if (txtDataSuffix == null) {
        break missingId;
      }

      id = R.id.txtMsisdn;
      TextView txtMsisdn = ViewBindings.findChildViewById(rootView, id);
      if (txtMsisdn == null) {
        break missingId;
      }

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

      id = R.id.txt_subscription_saldo;
      TextView txtSubscriptionSaldo = ViewBindings.findChildViewById(rootView, id);
      if (txtSubscriptionSaldo == null) {
        break missingId;
      }

      id = R.id.txt_subscription_total_surf;
      TextView txtSubscriptionTotalSurf = ViewBindings.findChildViewById(rootView, id);
      if (txtSubscriptionTotalSurf == null) {
        break missingId;
      }

      id = R.id.view2;
      // view2 is the last check; once it passes, every child exists and the constructor call below
      // cannot fail.
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      return new RowItemConnectedSubscriptionBinding((RelativeLayout) rootView, balancesLayout,
          btnRemove, constrainRowHeader, dataItemText, dataProgress, disableView, guidelineStart,
          imgSelectedSurf, info, itemArrow, linearLayout2, mainCard, matermialCard, saldoText,
          separator, txtDataSuffix, txtMsisdn, txtSubscriptionDescription, txtSubscriptionName,
          txtSubscriptionSaldo, txtSubscriptionTotalSurf, view2);
    }
    // id still holds the lookup that failed, because each step assigns id just before its
    // findChildViewById; getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
