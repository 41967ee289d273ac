/*
 * View binding for the birthday celebration card. inflate loads the layout and passes its root to
 * bind, which looks up five children by id in a fixed order and pairs them with the root card. The
 * first lookup that returns null stops the search, and its id is turned into a resource name for a
 * NullPointerException. A layout missing any of these views therefore fails at bind time rather
 * than on later use. The fields are final, so a binding never changes after construction.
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

import com.google.android.material.card.MaterialCardView;
import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.cmsStrings.CmsTextView;

public final class BirthdayCelebrationViewItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CmsTextView description;

  @NonNull
  public final TextView emojiStart;

  @NonNull
  public final AppCompatImageView header;

  @NonNull
  public final CmsTextView title;

  private BirthdayCelebrationViewItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout container, @NonNull CmsTextView description,
      @NonNull TextView emojiStart, @NonNull AppCompatImageView header,
      @NonNull CmsTextView title) {
    this.rootView = rootView;
    this.container = container;
    this.description = description;
    this.emojiStart = emojiStart;
    this.header = header;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BirthdayCelebrationViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so layout params from the XML root are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BirthdayCelebrationViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params; attach stays false and is done by hand
    // below, so bind receives the layout's own root.
    View root = inflater.inflate(R.layout.birthday_celebration_view_item, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BirthdayCelebrationViewItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still
    // holding the view that was not found.
    missingId: {
      id = R.id.container;
      // findChildViewById searches the root's children and their subtrees, and returns null if
      // nothing matches.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.description;
      CmsTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.emoji_start;
      TextView emojiStart = ViewBindings.findChildViewById(rootView, id);
      if (emojiStart == null) {
        break missingId;
      }

      id = R.id.header;
      AppCompatImageView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.title;
      CmsTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView, so a layout with a different root type fails here
      // with ClassCastException.
      return new BirthdayCelebrationViewItemBinding((MaterialCardView) rootView, container,
          description, emojiStart, header, title);
    }
    // id is the last lookup tried; for example, if only description is absent, id is
    // R.id.description and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
