/*
 * Binds the free top-up card item layout, rooted at a MaterialCardView, to its seven child views:
 * a button, an inner container, two images, and title, body and top caption text views. inflate
 * creates the tree and hands its root to bind. bind resolves the children one by one and
 * constructs the binding only when every one was found, so each public field is non-null. The card
 * root itself is returned by getRoot and is not duplicated in a public field.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.FennerelButton;
import com.fennerel.commonUI.views.cmsStrings.CmsTextView;

public final class FreeTopupCardViewItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final FennerelButton button;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final CmsTextView text;

  @NonNull
  public final CmsTextView title;

  @NonNull
  public final CmsTextView topCaption;

  private FreeTopupCardViewItemBinding(@NonNull MaterialCardView rootView,
      @NonNull FennerelButton button, @NonNull ConstraintLayout container, @NonNull ImageView image,
      @NonNull ImageView image2, @NonNull CmsTextView text, @NonNull CmsTextView title,
      @NonNull CmsTextView topCaption) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.image = image;
    this.image2 = image2;
    this.text = text;
    this.title = title;
    this.topCaption = topCaption;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FreeTopupCardViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreeTopupCardViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can derive layout params. The root is attached by hand
    // afterwards, so bind sees the card itself rather than the parent.
    View root = inflater.inflate(R.layout.free_topup_card_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreeTopupCardViewItemBinding bind(@NonNull View rootView) {
    // Lookups run in the order button, container, image, image2, text, title, top_caption and stop
    // at the first miss. id then still holds that view's id, which the code after the block turns
    // into a resource name for the NullPointerException message. For example, if image2 and title
    // are both absent, the message names only image2, because the search stops there.
    int id;
    missingId: {
      id = R.id.button;
      FennerelButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.text;
      CmsTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      CmsTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_caption;
      CmsTextView topCaption = ViewBindings.findChildViewById(rootView, id);
      if (topCaption == null) {
        break missingId;
      }

      return new FreeTopupCardViewItemBinding((MaterialCardView) rootView, button, container, image,
          image2, text, title, topCaption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
