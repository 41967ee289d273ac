/*
 * Binds the row_item_crt_recommendations layout: a MaterialCardView root with a body text, an
 * image, a FennerelButton and a title text. inflate creates the tree, adds it to parent only on
 * request and passes it to bind. bind casts the root and resolves the four children by id, body
 * first and title last, and throws for the first one that is absent.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.FennerelButton;

public final class RowItemCrtRecommendationsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final AppCompatImageView image;

  /**
   * Same object as rootView, cast once in bind.
   */
  @NonNull
  public final MaterialCardView recommendationItem;

  @NonNull
  public final FennerelButton showMore;

  @NonNull
  public final TextView title;

  private RowItemCrtRecommendationsBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView body, @NonNull AppCompatImageView image,
      @NonNull MaterialCardView recommendationItem, @NonNull FennerelButton showMore,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.image = image;
    this.recommendationItem = recommendationItem;
    this.showMore = showMore;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemCrtRecommendationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemCrtRecommendationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_item_crt_recommendations, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it; the
    // one-argument inflate never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemCrtRecommendationsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it.
    int id;
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root is cast between the image and showMore lookups. The cast cannot break out, so a
      // failure after it still reports the id set by the lookup that failed.
      MaterialCardView recommendationItem = (MaterialCardView) rootView;

      id = R.id.showMore;
      FennerelButton showMore = ViewBindings.findChildViewById(rootView, id);
      if (showMore == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RowItemCrtRecommendationsBinding((MaterialCardView) rootView, body, image,
          recommendationItem, showMore, title);
    }
    // Example: if body and image exist but showMore does not, id is R.id.showMore here, and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
