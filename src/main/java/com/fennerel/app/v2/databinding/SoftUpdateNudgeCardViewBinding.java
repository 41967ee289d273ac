/*
 * Holds the five child views of the soft_update_nudge_card_view layout under its ConstraintLayout
 * root: a FennerelButton, an image and three CmsTextView texts. inflate reads the layout and hands
 * the root to bind. bind resolves the children by id in a fixed order and constructs the binding
 * only after all five are found. The first absent id ends binding with a NullPointerException that
 * names it.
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

public final class SoftUpdateNudgeCardViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FennerelButton action;

  @NonNull
  public final CmsTextView dismiss;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final CmsTextView text;

  @NonNull
  public final CmsTextView title;

  private SoftUpdateNudgeCardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FennerelButton action, @NonNull CmsTextView dismiss,
      @NonNull AppCompatImageView image, @NonNull CmsTextView text, @NonNull CmsTextView title) {
    this.rootView = rootView;
    this.action = action;
    this.dismiss = dismiss;
    this.image = image;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoftUpdateNudgeCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card is created detached and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoftUpdateNudgeCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.soft_update_nudge_card_view, parent, false);
    // Requires a non-null parent when attachToParent is true, since the inflater itself never
    // attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoftUpdateNudgeCardViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is assigned just before its lookup, so the error path below can report exactly which
    // lookup failed; the labelled break skips the constructor.
    missingId: {
      id = R.id.action;
      FennerelButton action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.dismiss;
      CmsTextView dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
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

      // The root cast assumes the layout's top view is a ConstraintLayout; otherwise
      // ClassCastException is thrown, but only after all five lookups succeed.
      return new SoftUpdateNudgeCardViewBinding((ConstraintLayout) rootView, action, dismiss, image,
          text, title);
    }
    // Example: if action is found but dismiss is not, id holds R.id.dismiss and the message ends
    // with that resource's full name in package:id/dismiss form; image, text and title are not
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
