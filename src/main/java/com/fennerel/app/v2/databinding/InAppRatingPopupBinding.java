/*
 * Holds typed references to the views of the in_app_rating_popup layout, so callers can reach the
 * rating bar, the two buttons and the text views without looking them up. Both inflate overloads
 * build the view tree and pass it to bind. bind looks up each child by id in a fixed order and
 * throws a NullPointerException naming the first id it cannot find. The root ConstraintLayout is
 * returned by getRoot and is also held as the ratingCard field.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.FennerelButton;
import com.fennerel.commonUI.views.cmsStrings.CmsTextView;

public final class InAppRatingPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FennerelButton btnCancel;

  @NonNull
  public final FennerelButton btnOK;

  @NonNull
  public final CmsTextView confirmationBody;

  @NonNull
  public final LinearLayout confirmationView;

  @NonNull
  public final AppCompatRatingBar rating;

  /**
   * This is the same object as rootView, because bind assigns the root view itself instead of
   * searching its children.
   */
  @NonNull
  public final ConstraintLayout ratingCard;

  @NonNull
  public final CmsTextView title;

  private InAppRatingPopupBinding(@NonNull ConstraintLayout rootView, @NonNull FennerelButton btnCancel,
      @NonNull FennerelButton btnOK, @NonNull CmsTextView confirmationBody,
      @NonNull LinearLayout confirmationView, @NonNull AppCompatRatingBar rating,
      @NonNull ConstraintLayout ratingCard, @NonNull CmsTextView title) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOK = btnOK;
    this.confirmationBody = confirmationBody;
    this.confirmationView = confirmationView;
    this.rating = rating;
    this.ratingCard = ratingCard;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InAppRatingPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InAppRatingPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated without attaching and is added afterwards. This way bind
    // receives the layout's own root, not the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.in_app_rating_popup, parent, false);
    // When attachToParent is true, parent must not be null. The one-argument overload passes
    // false, so a null parent is fine there.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InAppRatingPopupBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the error names the earliest
      // one. For example, with btnOK and title both absent, the message names btnOK.
      id = R.id.btnCancel;
      FennerelButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOK;
      FennerelButton btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.confirmationBody;
      CmsTextView confirmationBody = ViewBindings.findChildViewById(rootView, id);
      if (confirmationBody == null) {
        break missingId;
      }

      id = R.id.confirmationView;
      LinearLayout confirmationView = ViewBindings.findChildViewById(rootView, id);
      if (confirmationView == null) {
        break missingId;
      }

      id = R.id.rating;
      AppCompatRatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, not the missing-view
      // error.
      ConstraintLayout ratingCard = (ConstraintLayout) rootView;

      id = R.id.title;
      CmsTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new InAppRatingPopupBinding((ConstraintLayout) rootView, btnCancel, btnOK,
          confirmationBody, confirmationView, rating, ratingCard, title);
    }
    // This is reached only through a break. getResourceName turns the int id held at that point
    // into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
