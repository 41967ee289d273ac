/*
 * Binds the fixed_subscription_view_item layout, a RelativeLayout row, to seven required child
 * views held in public final fields. Callers either inflate through one of the two inflate
 * overloads or pass an already inflated row to bind, and every path ends in bind. bind resolves
 * the children in a fixed order and stops at the first one it cannot find, so a binding is never
 * built with a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;

public final class FixedSubscriptionViewItemBinding implements ViewBinding {
  /**
   * The layout root is kept private and exposed through getRoot with its concrete RelativeLayout
   * type, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout constrainRowHeader;

  @NonNull
  public final FrameLayout disableView;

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

  private FixedSubscriptionViewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout constrainRowHeader, @NonNull FrameLayout disableView,
      @NonNull AppCompatImageView imgSelectedSurf, @NonNull LinearLayout info,
      @NonNull AppCompatImageView itemArrow, @NonNull TextView txtSubscriptionDescription,
      @NonNull TextView txtSubscriptionName) {
    this.rootView = rootView;
    this.constrainRowHeader = constrainRowHeader;
    this.disableView = disableView;
    this.imgSelectedSurf = imgSelectedSurf;
    this.info = info;
    this.itemArrow = itemArrow;
    this.txtSubscriptionDescription = txtSubscriptionDescription;
    this.txtSubscriptionName = txtSubscriptionName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FixedSubscriptionViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for an unparented inflate: with a null parent the row gets no layout params from a
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FixedSubscriptionViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflate would otherwise return the parent instead
    // of the row, and bind would then search and cast the wrong view. Passing parent still lets it
    // supply layout params.
    View root = inflater.inflate(R.layout.fixed_subscription_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FixedSubscriptionViewItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in this order and the first missing view decides the error: if
      // constrain_row_header and disableView are found but imgSelectedSurf is not, id is left at
      // R.id.imgSelectedSurf and control jumps past the block.
      id = R.id.constrain_row_header;
      ConstraintLayout constrainRowHeader = ViewBindings.findChildViewById(rootView, id);
      if (constrainRowHeader == null) {
        break missingId;
      }

      id = R.id.disableView;
      FrameLayout disableView = ViewBindings.findChildViewById(rootView, id);
      if (disableView == null) {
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

      // Reached only when all seven lookups succeeded; the cast requires the layout root to be a
      // RelativeLayout.
      return new FixedSubscriptionViewItemBinding((RelativeLayout) rootView, constrainRowHeader,
          disableView, imgSelectedSurf, info, itemArrow, txtSubscriptionDescription,
          txtSubscriptionName);
    }
    // Only the break path gets here. For the case above, the message carries a resource name
    // ending in id/imgSelectedSurf, and every missing id produces the same NullPointerException
    // type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
