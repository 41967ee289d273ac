/*
 * Binds one product list item layout. `inflate` builds the view tree from
 * `R.layout.vas_shop_product_list_item`. `bind` then looks up nine required child views by id and
 * passes them, with the root, to the private constructor, so callers reach each view as a final
 * field. Both `inflate` overloads end in `bind`. It fails with a `NullPointerException` that names
 * the first absent id. It casts the root to `ConstraintLayout` without a check, so any other root
 * type throws `ClassCastException`.
 */
package com.fennerel.commonUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.fennerel.commonUI.R;
import com.fennerel.commonUI.views.BadgeView;

public final class VasShopProductListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BadgeView badge;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatImageView chevron;

  /**
   * A child `ConstraintLayout` found by id. `findChildViewById` searches only below `rootView`, so
   * this is never the root object, even though both have the same type.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceStrikeThrough;

  @NonNull
  public final View priceStrikeThroughStroke;

  @NonNull
  public final TextView title;

  /**
   * `description`, `price`, `priceStrikeThrough` and `title` are all `TextView`, and `rootView`
   * and `content` are both `ConstraintLayout`. A swapped argument still compiles but binds the
   * wrong view, so the parameter order must match the call in `bind`.
   */
  private VasShopProductListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BadgeView badge, @NonNull MaterialCardView card, @NonNull AppCompatImageView chevron,
      @NonNull ConstraintLayout content, @NonNull TextView description, @NonNull TextView price,
      @NonNull TextView priceStrikeThrough, @NonNull View priceStrikeThroughStroke,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.badge = badge;
    this.card = card;
    this.chevron = chevron;
    this.content = content;
    this.description = description;
    this.price = price;
    this.priceStrikeThrough = priceStrikeThrough;
    this.priceStrikeThroughStroke = priceStrikeThroughStroke;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VasShopProductListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached, and `layout_*` attributes on the layout's
    // root element get no parent to apply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VasShopProductListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` is always false here, so `inflate` returns the inflated root itself and a
    // non-null parent only supplies its layout params. Attaching is done by `addView` below, which
    // throws `NullPointerException` if `attachToParent` is true and `parent` is null.
    View root = inflater.inflate(R.layout.vas_shop_product_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VasShopProductListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing the error names the earliest
      // one. For example, if `card` and `title` are both absent, `id` holds `R.id.card` when the
      // block exits.
      id = R.id.badge;
      BadgeView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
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

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.priceStrikeThrough;
      TextView priceStrikeThrough = ViewBindings.findChildViewById(rootView, id);
      if (priceStrikeThrough == null) {
        break missingId;
      }

      id = R.id.priceStrikeThroughStroke;
      View priceStrikeThroughStroke = ViewBindings.findChildViewById(rootView, id);
      if (priceStrikeThroughStroke == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new VasShopProductListItemBinding((ConstraintLayout) rootView, badge, card, chevron,
          content, description, price, priceStrikeThrough, priceStrikeThroughStroke, title);
    }
    // Reached only through `break`. `getResourceName` turns the int id into its full
    // `package:type/entry` name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
