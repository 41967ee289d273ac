/*
 * Binds a card list item whose root is a MaterialCardView, exposing ten children. These are a
 * constraint Barrier, two plain Views, three TextViews, two image views, a nested ConstraintLayout
 * and a BadgeView. inflate builds the tree and passes it to bind, which looks each child up by id
 * in alphabetical field order and gives up at the first null. Callers receive either a binding
 * with every field filled from that one tree or a NullPointerException naming the missing id,
 * never a partial binding.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.BadgeView;

public final class ViewAddonCardListItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View bottomMargin;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView description;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView price;

  @NonNull
  public final AppCompatImageView priceIcon;

  @NonNull
  public final BadgeView statusBadge;

  @NonNull
  public final TextView title;

  /**
   * The parameters match the fields one to one. The constructor only stores them and is private,
   * so bind is the only way to create an instance.
   */
  private ViewAddonCardListItemBinding(@NonNull MaterialCardView rootView, @NonNull Barrier barrier,
      @NonNull View bottomMargin, @NonNull AppCompatImageView chevron,
      @NonNull ConstraintLayout content, @NonNull TextView description, @NonNull View divider,
      @NonNull TextView price, @NonNull AppCompatImageView priceIcon,
      @NonNull BadgeView statusBadge, @NonNull TextView title) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bottomMargin = bottomMargin;
    this.chevron = chevron;
    this.content = content;
    this.description = description;
    this.divider = divider;
    this.price = price;
    this.priceIcon = priceIcon;
    this.statusBadge = statusBadge;
    this.title = title;
  }

  @NonNull
  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddonCardListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddonCardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the inflated card. Attaching, if asked, happens in
    // the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_addon_card_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddonCardListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup assigns id first, so a break leaves id pointing at the view that failed. With
    // ten checks the message names only the earliest missing one; a layout lacking both divider
    // and title reports divider.
    missingId: {
      id = R.id.barrier;
      // A Barrier is a ConstraintLayout helper view with its own id, so it is found by id like any
      // other child.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bottom_margin;
      View bottomMargin = ViewBindings.findChildViewById(rootView, id);
      if (bottomMargin == null) {
        break missingId;
      }

      id = R.id.chevron;
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.priceIcon;
      AppCompatImageView priceIcon = ViewBindings.findChildViewById(rootView, id);
      if (priceIcon == null) {
        break missingId;
      }

      id = R.id.statusBadge;
      // The inferred type here is BadgeView. A view with this id of another type throws
      // ClassCastException instead of the missing-view error.
      BadgeView statusBadge = ViewBindings.findChildViewById(rootView, id);
      if (statusBadge == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast to MaterialCardView throws ClassCastException if the layout's root element
      // is of another type.
      return new ViewAddonCardListItemBinding((MaterialCardView) rootView, barrier, bottomMargin,
          chevron, content, description, divider, price, priceIcon, statusBadge, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
