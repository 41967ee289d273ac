/*
 * Binds one prepaid_category_item row: a MaterialCardView root holding a title, a description and
 * two AppCompatImageView views, image and chevron. bind looks up the four children in the order
 * chevron, description, image, title. It stops at the first one missing and throws
 * NullPointerException with that view's resource name. inflate builds the row and passes it to
 * bind.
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

public final class PrepaidCategoryItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final TextView description;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView title;

  private PrepaidCategoryItemBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView chevron, @NonNull TextView description,
      @NonNull AppCompatImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.description = description;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrepaidCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrepaidCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given and attachToParent false, the card gets the parent's layout params but
    // stays detached; it is attached only through addView below, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.prepaid_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrepaidCategoryItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.chevron;
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // chevron and image are both AppCompatImageView, and description and title are both
      // TextView, so swapping either pair would still compile but bind the wrong views; the order
      // must follow the constructor.
      return new PrepaidCategoryItemBinding((MaterialCardView) rootView, chevron, description,
          image, title);
    }
    // id holds the last id tried, which is the missing one; for example, with no title view the
    // message ends in com.fennerel.app.v2:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
