/*
 * Gives typed access to the views of one extra-surf item card. The card shows a radio button, a
 * price, a data amount, a validity date and short and long descriptions. inflate expands the
 * layout without letting the inflater attach it, attaches it by hand only on request, and then
 * calls bind. bind looks up the eight children by id, one after another, and throws naming the
 * first one that is absent. The root view is cast to MaterialCardView and returned by getRoot.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.cmsStrings.CmsTextView;

public final class ContentBuyExtraSurfItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout constrainRowHeader;

  @NonNull
  public final CmsTextView dataAmount;

  @NonNull
  public final LinearLayoutCompat firstRow;

  @NonNull
  public final CmsTextView longDescription;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final MaterialRadioButton radioButton;

  @NonNull
  public final CmsTextView shortDescription;

  @NonNull
  public final CmsTextView validDate;

  private ContentBuyExtraSurfItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout constrainRowHeader, @NonNull CmsTextView dataAmount,
      @NonNull LinearLayoutCompat firstRow, @NonNull CmsTextView longDescription,
      @NonNull TextView priceText, @NonNull MaterialRadioButton radioButton,
      @NonNull CmsTextView shortDescription, @NonNull CmsTextView validDate) {
    this.rootView = rootView;
    this.constrainRowHeader = constrainRowHeader;
    this.dataAmount = dataAmount;
    this.firstRow = firstRow;
    this.longDescription = longDescription;
    this.priceText = priceText;
    this.radioButton = radioButton;
    this.shortDescription = shortDescription;
    this.validDate = validDate;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBuyExtraSurfItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached, and the root is built without a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentBuyExtraSurfItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is passed only for layout params. The false flag makes inflate
    // return the card root rather than the parent.
    View root = inflater.inflate(R.layout.content_buy_extra_surf_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentBuyExtraSurfItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // The lookup order fixes which id is reported when more than one view is missing: it is the
    // first one checked.
    missingId: {
      id = R.id.constrain_row_header;
      // The search covers the descendants of rootView. A view with the id elsewhere in the window
      // is not found.
      ConstraintLayout constrainRowHeader = ViewBindings.findChildViewById(rootView, id);
      if (constrainRowHeader == null) {
        break missingId;
      }

      id = R.id.dataAmount;
      CmsTextView dataAmount = ViewBindings.findChildViewById(rootView, id);
      if (dataAmount == null) {
        break missingId;
      }

      id = R.id.firstRow;
      LinearLayoutCompat firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.longDescription;
      CmsTextView longDescription = ViewBindings.findChildViewById(rootView, id);
      if (longDescription == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.radioButton;
      MaterialRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.shortDescription;
      CmsTextView shortDescription = ViewBindings.findChildViewById(rootView, id);
      if (shortDescription == null) {
        break missingId;
      }

      id = R.id.validDate;
      CmsTextView validDate = ViewBindings.findChildViewById(rootView, id);
      if (validDate == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The root cast throws ClassCastException if
      // the layout root is not a MaterialCardView.
      return new ContentBuyExtraSurfItemBinding((MaterialCardView) rootView, constrainRowHeader,
          dataAmount, firstRow, longDescription, priceText, radioButton, shortDescription,
          validDate);
    }
    // The id still holds the last id tried, which is the one that failed. It is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
