/*
 * Binds a product card layout whose root is a MaterialCardView. It exposes the chevron icon, text
 * fields for data, description, group and price, a readMore CmsTextView and a title LinearLayout.
 * The inflate overloads create the view tree from the product layout and pass it to bind. bind
 * resolves the seven children by id in a fixed order and either returns a binding with every field
 * non-null or throws naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.cmsStrings.CmsTextView;

public final class PrepaidTopUpProductBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final TextView data;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView group;

  @NonNull
  public final TextView price;

  @NonNull
  public final CmsTextView readMore;

  @NonNull
  public final LinearLayout titleLayout;

  private PrepaidTopUpProductBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView chevron, @NonNull TextView data, @NonNull TextView description,
      @NonNull TextView group, @NonNull TextView price, @NonNull CmsTextView readMore,
      @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.data = data;
    this.description = description;
    this.group = group;
    this.price = price;
    this.readMore = readMore;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrepaidTopUpProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The one-argument inflate delegates here with a null parent and no attach, so the root gets no
   * parent-derived layout params. Attaching is done by addView after inflation, so this method
   * still returns the card rather than the parent.
   */
  @NonNull
  public static PrepaidTopUpProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.prepaid_top_up_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrepaidTopUpProductBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run in field order and stop at the first null. The break skips the constructor call,
    // and id then still holds the resource id that was not found.
    missingId: {
      id = R.id.chevron;
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.data;
      TextView data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.group;
      TextView group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.readMore;
      CmsTextView readMore = ViewBindings.findChildViewById(rootView, id);
      if (readMore == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a MaterialCardView; a different root type would throw
      // ClassCastException here.
      return new PrepaidTopUpProductBinding((MaterialCardView) rootView, chevron, data, description,
          group, price, readMore, titleLayout);
    }
    // getResourceName turns the numeric id into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
