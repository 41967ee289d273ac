/*
 * Holds typed references to the ten child views of a subscription row card whose root is a
 * RelativeLayout, so callers read fields instead of looking views up again. Creation always ends
 * in bind. Both inflate overloads build the row and pass its root there. bind either finds every
 * child and calls the private constructor, or throws an exception naming the first id it could not
 * find. A binding keeps no state beyond final view fields that the constructor sets once.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class ManageSubscriptionRowItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkBoxShow;

  @NonNull
  public final ConstraintLayout constrainRowHeader;

  @NonNull
  public final CheckBox displayChildSubscriptions;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final AppCompatImageView itemEdit;

  @NonNull
  public final MaterialCardView mainCard;

  @NonNull
  public final AppCompatImageView subscriptionImage;

  @NonNull
  public final TextView txtSubscriptionID;

  @NonNull
  public final TextView txtSubscriptionName;

  /**
   * Private so that instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private ManageSubscriptionRowItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkBoxShow, @NonNull ConstraintLayout constrainRowHeader,
      @NonNull CheckBox displayChildSubscriptions, @NonNull View divider,
      @NonNull LinearLayout info, @NonNull AppCompatImageView itemEdit,
      @NonNull MaterialCardView mainCard, @NonNull AppCompatImageView subscriptionImage,
      @NonNull TextView txtSubscriptionID, @NonNull TextView txtSubscriptionName) {
    this.rootView = rootView;
    this.checkBoxShow = checkBoxShow;
    this.constrainRowHeader = constrainRowHeader;
    this.displayChildSubscriptions = displayChildSubscriptions;
    this.divider = divider;
    this.info = info;
    this.itemEdit = itemEdit;
    this.mainCard = mainCard;
    this.subscriptionImage = subscriptionImage;
    this.txtSubscriptionID = txtSubscriptionID;
    this.txtSubscriptionName = txtSubscriptionName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageSubscriptionRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the row gets no parent layout params at inflation and
    // is not added anywhere, so the caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageSubscriptionRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the row's own root rather than the parent, which is
    // the view bind expects. The parent, if given, is still used to build layout params. Attaching
    // is then done by hand below.
    View root = inflater.inflate(R.layout.manage_subscription_row_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageSubscriptionRowItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, leaving its id for the error.
    int id;
    // Labelled block. Every failed lookup breaks out here and skips the return, so the error code
    // below runs only with id holding the missing view's id. For example, if checkBoxShow and
    // constrain_row_header are found but displayChildSubscriptions is not, id is
    // R.id.displayChildSubscriptions when control leaves.
    missingId: {
      id = R.id.checkBoxShow;
      CheckBox checkBoxShow = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxShow == null) {
        break missingId;
      }

      id = R.id.constrain_row_header;
      ConstraintLayout constrainRowHeader = ViewBindings.findChildViewById(rootView, id);
      if (constrainRowHeader == null) {
        break missingId;
      }

      id = R.id.displayChildSubscriptions;
      CheckBox displayChildSubscriptions = ViewBindings.findChildViewById(rootView, id);
      if (displayChildSubscriptions == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.info;
      LinearLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.item_edit;
      AppCompatImageView itemEdit = ViewBindings.findChildViewById(rootView, id);
      if (itemEdit == null) {
        break missingId;
      }

      id = R.id.mainCard;
      MaterialCardView mainCard = ViewBindings.findChildViewById(rootView, id);
      if (mainCard == null) {
        break missingId;
      }

      id = R.id.subscriptionImage;
      AppCompatImageView subscriptionImage = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionImage == null) {
        break missingId;
      }

      id = R.id.txtSubscriptionID;
      TextView txtSubscriptionID = ViewBindings.findChildViewById(rootView, id);
      if (txtSubscriptionID == null) {
        break missingId;
      }

      id = R.id.txtSubscriptionName;
      TextView txtSubscriptionName = ViewBindings.findChildViewById(rootView, id);
      if (txtSubscriptionName == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast throws ClassCastException if the view
      // passed in is not a RelativeLayout.
      return new ManageSubscriptionRowItemBinding((RelativeLayout) rootView, checkBoxShow,
          constrainRowHeader, displayChildSubscriptions, divider, info, itemEdit, mainCard,
          subscriptionImage, txtSubscriptionID, txtSubscriptionName);
    }
    // Converts the numeric id to its resource name so the exception message names the missing view
    // instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
