/*
 * Binds the item_tv_package layout, whose root is a MaterialCardView, to fields for its list
 * items, card header, discount view and row header. The inflate overloads build the tree and call
 * bind, which looks up seven children in order and throws naming the first missing id. The root is
 * exposed twice, through getRoot and through the public mainCard field, and both are the same
 * object.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.SimpleListItem;
import com.fennerel.commonUI.views.compose_components.CardHeaderComponentView_COMPAT;
import com.fennerel.commonUI.views.list_views.BorderlessAlertView;

public final class ItemTvPackageBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The field named binding holds a SimpleListItem found under R.id.binding; it is a child view,
   * not this binding object.
   */
  @NonNull
  public final SimpleListItem binding;

  @NonNull
  public final CardHeaderComponentView_COMPAT cardHeader;

  @NonNull
  public final ConstraintLayout constrainRowHeader;

  @NonNull
  public final BorderlessAlertView discount;

  @NonNull
  public final SimpleListItem link;

  /**
   * Same reference as rootView; bind fills it by casting the root rather than by a lookup.
   */
  @NonNull
  public final MaterialCardView mainCard;

  @NonNull
  public final SimpleListItem noticePeriod;

  @NonNull
  public final SimpleListItem price;

  /**
   * Private, and reached only from bind once every lookup has succeeded. Four parameters share the
   * SimpleListItem type, so their order at the call must match.
   */
  private ItemTvPackageBinding(@NonNull MaterialCardView rootView, @NonNull SimpleListItem binding,
      @NonNull CardHeaderComponentView_COMPAT cardHeader,
      @NonNull ConstraintLayout constrainRowHeader, @NonNull BorderlessAlertView discount,
      @NonNull SimpleListItem link, @NonNull MaterialCardView mainCard,
      @NonNull SimpleListItem noticePeriod, @NonNull SimpleListItem price) {
    this.rootView = rootView;
    this.binding = binding;
    this.cardHeader = cardHeader;
    this.constrainRowHeader = constrainRowHeader;
    this.discount = discount;
    this.link = link;
    this.mainCard = mainCard;
    this.noticePeriod = noticePeriod;
    this.price = price;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTvPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTvPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off so the root gets layout params from parent. A true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_tv_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTvPackageBinding bind(@NonNull View rootView) {
    // Looks up every required child; on the first missing one, leaves the block with its id.
    int id;
    missingId: {
      id = R.id.binding;
      SimpleListItem binding = ViewBindings.findChildViewById(rootView, id);
      if (binding == null) {
        break missingId;
      }

      id = R.id.cardHeader;
      CardHeaderComponentView_COMPAT cardHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardHeader == null) {
        break missingId;
      }

      // Resource ids here use underscores (constrain_row_header, notice_period) while the fields
      // are camel case, and each lookup must keep the layout's spelling.
      id = R.id.constrain_row_header;
      ConstraintLayout constrainRowHeader = ViewBindings.findChildViewById(rootView, id);
      if (constrainRowHeader == null) {
        break missingId;
      }

      id = R.id.discount;
      BorderlessAlertView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.link;
      SimpleListItem link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      // There is no lookup for the card itself: the root is taken as mainCard by a cast. A root of
      // another class therefore throws ClassCastException here, before notice_period and price are
      // searched.
      MaterialCardView mainCard = (MaterialCardView) rootView;

      id = R.id.notice_period;
      SimpleListItem noticePeriod = ViewBindings.findChildViewById(rootView, id);
      if (noticePeriod == null) {
        break missingId;
      }

      id = R.id.price;
      SimpleListItem price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // mainCard and the first argument are the same view, cast twice.
      return new ItemTvPackageBinding((MaterialCardView) rootView, binding, cardHeader,
          constrainRowHeader, discount, link, mainCard, noticePeriod, price);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
