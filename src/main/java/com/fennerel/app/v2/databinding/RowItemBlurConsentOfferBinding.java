/*
 * Binds the row_item_blur_consent_offer layout: a ConstraintLayout root holding a FennerelButton,
 * an image and a text view, each exposed as a typed final field. inflate builds the tree,
 * optionally adds it to parent, then calls bind, which casts the root and looks up each child by
 * id in a fixed order. A binding is returned only when every child is found; otherwise bind
 * throws, and no partial binding is ever created.
 */
package com.fennerel.app.v2.databinding;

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

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.FennerelButton;

public final class RowItemBlurConsentOfferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FennerelButton activate;

  @NonNull
  public final AppCompatImageView appCompatImageView3;

  @NonNull
  public final ConstraintLayout consentNudgeItem;

  @NonNull
  public final TextView textView4;

  private RowItemBlurConsentOfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull FennerelButton activate, @NonNull AppCompatImageView appCompatImageView3,
      @NonNull ConstraintLayout consentNudgeItem, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.activate = activate;
    this.appCompatImageView3 = appCompatImageView3;
    this.consentNudgeItem = consentNudgeItem;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemBlurConsentOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemBlurConsentOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_item_blur_consent_offer, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it; the
    // one-argument inflate always passes false, so this branch never runs from there.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemBlurConsentOfferBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it.
    int id;
    missingId: {
      // Lookups run in field order, so when several children are missing only the first one
      // checked is named. For example, if activate is found and appCompatImageView3 is not, id
      // still holds R.id.appCompatImageView3 at the break.
      id = R.id.activate;
      FennerelButton activate = ViewBindings.findChildViewById(rootView, id);
      if (activate == null) {
        break missingId;
      }

      id = R.id.appCompatImageView3;
      AppCompatImageView appCompatImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView3 == null) {
        break missingId;
      }

      // The root cast sets no id and cannot break out, so consentNudgeItem and the root passed to
      // the constructor are one object.
      ConstraintLayout consentNudgeItem = (ConstraintLayout) rootView;

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      return new RowItemBlurConsentOfferBinding((ConstraintLayout) rootView, activate,
          appCompatImageView3, consentNudgeItem, textView4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
