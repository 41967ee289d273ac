/*
 * Holds typed references to the item_goody_full_discription views: a RelativeLayout root, two
 * TextViews, a FennerelButton, a ConstraintLayout named nonEligableView and a GradientTextView
 * title. Inflating builds the tree unattached and adds it to parent only on request, then defers
 * to bind. bind looks up five children by id in a fixed order and throws a NullPointerException
 * naming the first one absent. Only getRoot exposes the root.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.core.custom.components.GradientTextView;
import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.FennerelButton;

public final class ItemGoodyFullDiscriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final FennerelButton getOfferButton;

  /**
   * Bound from the id non_eligable_view, whose spelling the field name follows.
   */
  @NonNull
  public final ConstraintLayout nonEligableView;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final GradientTextView title;

  private ItemGoodyFullDiscriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView description, @NonNull FennerelButton getOfferButton,
      @NonNull ConstraintLayout nonEligableView, @NonNull TextView textInfo,
      @NonNull GradientTextView title) {
    this.rootView = rootView;
    this.description = description;
    this.getOfferButton = getOfferButton;
    this.nonEligableView = nonEligableView;
    this.textInfo = textInfo;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodyFullDiscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodyFullDiscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so that bind always receives this layout's root. attachToParent
    // true then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_goody_full_discription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodyFullDiscriptionBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in the order description, getOfferButton, non_eligable_view, text_info,
      // title. With text_info and title both absent, for example, the message names text_info.
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.getOfferButton;
      FennerelButton getOfferButton = ViewBindings.findChildViewById(rootView, id);
      if (getOfferButton == null) {
        break missingId;
      }

      id = R.id.non_eligable_view;
      ConstraintLayout nonEligableView = ViewBindings.findChildViewById(rootView, id);
      if (nonEligableView == null) {
        break missingId;
      }

      id = R.id.text_info;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.title;
      // A view with this id that is not a GradientTextView throws ClassCastException at this
      // assignment, not the missing-view error.
      GradientTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all five children are found, so any missing
      // view is reported first.
      return new ItemGoodyFullDiscriptionBinding((RelativeLayout) rootView, description,
          getOfferButton, nonEligableView, textInfo, title);
    }
    // getResourceName expands the id left by the break into a full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
