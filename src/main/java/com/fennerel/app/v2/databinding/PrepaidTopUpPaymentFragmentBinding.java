/*
 * Binds the prepaid_top_up_payment_fragment layout: a ConstraintLayout root holding two pay
 * buttons, two alert banners, two titles, a SimpleListItem and a RecyclerView. inflate creates the
 * tree and passes it to bind. bind looks up eight children by id in field order and throws
 * NullPointerException naming the first one missing. The root fills both rootView and paymentRoot,
 * and the finished object only holds view references.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.SimpleListItem;
import com.fennerel.commonUI.views.FennerelButton;
import com.fennerel.commonUI.views.alert_banner.AlertBannerView;

public final class PrepaidTopUpPaymentFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlertBannerView alertBanner;

  @NonNull
  public final FennerelButton buttonPayViaCard;

  @NonNull
  public final FennerelButton buttonPayViaSwish;

  @NonNull
  public final TextView chosenTopUpTitle;

  /**
   * Same object as rootView, set in bind by a cast of the root.
   */
  @NonNull
  public final ConstraintLayout paymentRoot;

  @NonNull
  public final SimpleListItem prepaidCardToTopup;

  @NonNull
  public final TextView prepaidCardToTopupTitle;

  @NonNull
  public final RecyclerView productCard;

  @NonNull
  public final AlertBannerView swishNotInstalledAlert;

  private PrepaidTopUpPaymentFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlertBannerView alertBanner, @NonNull FennerelButton buttonPayViaCard,
      @NonNull FennerelButton buttonPayViaSwish, @NonNull TextView chosenTopUpTitle,
      @NonNull ConstraintLayout paymentRoot, @NonNull SimpleListItem prepaidCardToTopup,
      @NonNull TextView prepaidCardToTopupTitle, @NonNull RecyclerView productCard,
      @NonNull AlertBannerView swishNotInstalledAlert) {
    this.rootView = rootView;
    this.alertBanner = alertBanner;
    this.buttonPayViaCard = buttonPayViaCard;
    this.buttonPayViaSwish = buttonPayViaSwish;
    this.chosenTopUpTitle = chosenTopUpTitle;
    this.paymentRoot = paymentRoot;
    this.prepaidCardToTopup = prepaidCardToTopup;
    this.prepaidCardToTopupTitle = prepaidCardToTopupTitle;
    this.productCard = productCard;
    this.swishNotInstalledAlert = swishNotInstalledAlert;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received, typed as ConstraintLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static PrepaidTopUpPaymentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrepaidTopUpPaymentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.prepaid_top_up_payment_fragment, parent, false);
    if (attachToParent) {
      // parent is used for layout params only; with attachToParent true it must be non-null, since
      // addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrepaidTopUpPaymentFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.alertBanner;
      AlertBannerView alertBanner = ViewBindings.findChildViewById(rootView, id);
      if (alertBanner == null) {
        break missingId;
      }

      id = R.id.buttonPayViaCard;
      FennerelButton buttonPayViaCard = ViewBindings.findChildViewById(rootView, id);
      if (buttonPayViaCard == null) {
        break missingId;
      }

      id = R.id.buttonPayViaSwish;
      FennerelButton buttonPayViaSwish = ViewBindings.findChildViewById(rootView, id);
      if (buttonPayViaSwish == null) {
        break missingId;
      }

      id = R.id.chosenTopUpTitle;
      TextView chosenTopUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (chosenTopUpTitle == null) {
        break missingId;
      }

      // paymentRoot is the root, not a child, so it is cast rather than looked up. No id is set,
      // and a root that is not a ConstraintLayout throws ClassCastException here after four
      // successful lookups.
      ConstraintLayout paymentRoot = (ConstraintLayout) rootView;

      id = R.id.prepaidCardToTopup;
      // The lookup is generic, so if the view with this id is not a SimpleListItem, the assignment
      // fails with ClassCastException rather than the missing-view exception.
      SimpleListItem prepaidCardToTopup = ViewBindings.findChildViewById(rootView, id);
      if (prepaidCardToTopup == null) {
        break missingId;
      }

      id = R.id.prepaidCardToTopupTitle;
      TextView prepaidCardToTopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (prepaidCardToTopupTitle == null) {
        break missingId;
      }

      id = R.id.productCard;
      RecyclerView productCard = ViewBindings.findChildViewById(rootView, id);
      if (productCard == null) {
        break missingId;
      }

      // Last required view; reaching the return below means all eight lookups found their views.
      id = R.id.swishNotInstalledAlert;
      AlertBannerView swishNotInstalledAlert = ViewBindings.findChildViewById(rootView, id);
      if (swishNotInstalledAlert == null) {
        break missingId;
      }

      // Several arguments share a type: two FennerelButton, two AlertBannerView, and two TextView
      // fields as well as a ConstraintLayout pair. Swapping any pair still compiles but binds the
      // wrong views, so the order must match the constructor.
      return new PrepaidTopUpPaymentFragmentBinding((ConstraintLayout) rootView, alertBanner,
          buttonPayViaCard, buttonPayViaSwish, chosenTopUpTitle, paymentRoot, prepaidCardToTopup,
          prepaidCardToTopupTitle, productCard, swishNotInstalledAlert);
    }
    // Example: with chosenTopUpTitle absent, the first three lookups succeed and id stays
    // R.id.chosenTopUpTitle. The message then reads Missing required view with ID:
    // com.fennerel.app.v2:id/chosenTopUpTitle, and the later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
