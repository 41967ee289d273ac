/*
 * Binds the football_game_card_view layout, whose root is a MaterialCardView, to six required
 * children, including a CircleIconButton. The two inflate overloads create the card's view tree,
 * optionally add it to a parent, and hand the root to bind. bind can also be called directly on a
 * card inflated elsewhere. It resolves each child in order and throws on the first missing one,
 * naming its id.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.CircleIconButton;

public final class FootballGameCardViewBinding implements ViewBinding {
  /**
   * Private root typed as MaterialCardView, so getRoot returns the card without a cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final CircleIconButton closeButton;

  @NonNull
  public final ConstraintLayout constrainRowHeader;

  @NonNull
  public final AppCompatImageView imgSelectedSurf;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final TextView txtSubscriptionDescription;

  @NonNull
  public final TextView txtSubscriptionName;

  private FootballGameCardViewBinding(@NonNull MaterialCardView rootView,
      @NonNull CircleIconButton closeButton, @NonNull ConstraintLayout constrainRowHeader,
      @NonNull AppCompatImageView imgSelectedSurf, @NonNull LinearLayout info,
      @NonNull TextView txtSubscriptionDescription, @NonNull TextView txtSubscriptionName) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.constrainRowHeader = constrainRowHeader;
    this.imgSelectedSurf = imgSelectedSurf;
    this.info = info;
    this.txtSubscriptionDescription = txtSubscriptionDescription;
    this.txtSubscriptionName = txtSubscriptionName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FootballGameCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a card with no parent, so it has no container layout params until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootballGameCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the returned view is the card itself and not the parent. Attaching, when
    // asked for, happens separately below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.football_game_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootballGameCardViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // closeButton is checked first, so a card lacking it reports closeButton even if later views
      // are also absent.
      id = R.id.closeButton;
      CircleIconButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // R.id constants are app-wide, so this card uses the same id values as the subscription row
      // for its header, image, info and text views. The lookups still resolve only inside this
      // card's own tree.
      id = R.id.constrain_row_header;
      ConstraintLayout constrainRowHeader = ViewBindings.findChildViewById(rootView, id);
      if (constrainRowHeader == null) {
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

      // All six children exist at this point; the cast requires the root to be a MaterialCardView.
      return new FootballGameCardViewBinding((MaterialCardView) rootView, closeButton,
          constrainRowHeader, imgSelectedSurf, info, txtSubscriptionDescription,
          txtSubscriptionName);
    }
    // Reached only through a break, with id holding the first missing view, e.g. a name ending in
    // id/info if the LinearLayout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
