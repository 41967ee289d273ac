/*
 * Binds R.layout.fennerel_life_banner_view_item, whose root is a MaterialCardView, exposing six
 * descendants: an image background, a ConstraintLayout container, a gift icon, an icon tray and
 * two text views. inflate builds the tree and always passes it to bind, which fetches every child
 * by id in a fixed order and constructs the binding only if none is missing.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.fennerel.app.v2.R;

public final class FennerelLifeBannerViewItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * If the view with R.id.background is not an AppCompatImageView, the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final FrameLayout iconTray;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private FennerelLifeBannerViewItemBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView background, @NonNull ConstraintLayout container,
      @NonNull ImageView giftIcon, @NonNull FrameLayout iconTray, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.background = background;
    this.container = container;
    this.giftIcon = giftIcon;
    this.iconTray = iconTray;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FennerelLifeBannerViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FennerelLifeBannerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if any, only contributes layout params here; the attach happens below when
    // requested.
    View root = inflater.inflate(R.layout.fennerel_life_banner_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FennerelLifeBannerViewItemBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    // The six lookups run background, container, gift_icon, icon_tray, subtitle, title; with both
    // subtitle and title absent, the error names subtitle because it is checked first.
    missingId: {
      id = R.id.background;
      AppCompatImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.gift_icon;
      ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.icon_tray;
      FrameLayout iconTray = ViewBindings.findChildViewById(rootView, id);
      if (iconTray == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The MaterialCardView cast happens last, after every child was found; a different root type
      // throws ClassCastException instead of the missing-view error.
      return new FennerelLifeBannerViewItemBinding((MaterialCardView) rootView, background, container,
          giftIcon, iconTray, subtitle, title);
    }
    // id holds the failed lookup's id at this point, and getResourceName gives its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
