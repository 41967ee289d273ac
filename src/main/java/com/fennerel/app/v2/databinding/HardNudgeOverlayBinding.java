/*
 * Binds the hard nudge overlay layout: an action button, a card container, an image, and title and
 * text views inside a ConstraintLayout root. bind checks each child by id in field order and
 * throws a NullPointerException naming the first missing one. The nudge field is not looked up; it
 * is the root itself, so nudge and getRoot return the same ConstraintLayout. The inflate overloads
 * build the tree without attaching it and pass its root to bind.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.FennerelButton;
import com.fennerel.commonUI.views.cmsStrings.CmsTextView;

public final class HardNudgeOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FennerelButton action;

  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final ConstraintLayout nudge;

  @NonNull
  public final CmsTextView text;

  @NonNull
  public final CmsTextView title;

  private HardNudgeOverlayBinding(@NonNull ConstraintLayout rootView, @NonNull FennerelButton action,
      @NonNull ConstraintLayout card, @NonNull AppCompatImageView image,
      @NonNull ConstraintLayout nudge, @NonNull CmsTextView text, @NonNull CmsTextView title) {
    this.rootView = rootView;
    this.action = action;
    this.card = card;
    this.image = image;
    this.nudge = nudge;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HardNudgeOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HardNudgeOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout root. Attaching
    // afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.hard_nudge_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HardNudgeOverlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action;
      FennerelButton action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.card;
      ConstraintLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast sits between the image and text lookups. A root that is not a ConstraintLayout
      // throws ClassCastException here, after action, card and image were found and before text
      // and title are checked.
      ConstraintLayout nudge = (ConstraintLayout) rootView;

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

      return new HardNudgeOverlayBinding((ConstraintLayout) rootView, action, card, image, nudge,
          text, title);
    }
    // id still holds the last id tried, which is the missing one, because every successful path
    // returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
