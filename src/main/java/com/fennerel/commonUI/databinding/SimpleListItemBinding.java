/*
 * Wraps simple_list_item, a list row with title, caption, detail, error and icon views, a progress
 * indicator and a status badge. They sit under a ConstraintLayout root that is also exposed as the
 * root field. Both inflate overloads build the tree and pass it to bind, which checks thirteen
 * children one after another and builds the binding only if every lookup succeeds. Because the
 * fields are final and @NonNull, code using the binding can show or hide these views without null
 * checks, but every id must exist in the inflated layout.
 */
package com.fennerel.commonUI.databinding;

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

import com.fennerel.commonUI.R;
import com.fennerel.commonUI.views.AnimatedProgressView;
import com.fennerel.commonUI.views.BadgeView;

public final class SimpleListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView captionTextView;

  @NonNull
  public final TextView captionTopTextView;

  @NonNull
  public final AppCompatImageView detailIcon;

  @NonNull
  public final TextView detailTextView;

  @NonNull
  public final AppCompatImageView endIconImageView;

  @NonNull
  public final ConstraintLayout errorContainer;

  @NonNull
  public final AppCompatImageView errorIcon;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final AnimatedProgressView progress;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final BadgeView statusBadge;

  @NonNull
  public final TextView titleTextView;

  /**
   * Takes the root twice, as rootView and as root; bind passes the same object for both.
   */
  private SimpleListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView captionTextView, @NonNull TextView captionTopTextView,
      @NonNull AppCompatImageView detailIcon, @NonNull TextView detailTextView,
      @NonNull AppCompatImageView endIconImageView, @NonNull ConstraintLayout errorContainer,
      @NonNull AppCompatImageView errorIcon, @NonNull TextView errorText,
      @NonNull AppCompatImageView leftIcon, @NonNull ConstraintLayout mainContainer,
      @NonNull AnimatedProgressView progress, @NonNull ConstraintLayout root,
      @NonNull BadgeView statusBadge, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.captionTextView = captionTextView;
    this.captionTopTextView = captionTopTextView;
    this.detailIcon = detailIcon;
    this.detailTextView = detailTextView;
    this.endIconImageView = endIconImageView;
    this.errorContainer = errorContainer;
    this.errorIcon = errorIcon;
    this.errorText = errorText;
    this.leftIcon = leftIcon;
    this.mainContainer = mainContainer;
    this.progress = progress;
    this.root = root;
    this.statusBadge = statusBadge;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root carries no layout params
    // derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The view is added by hand below, and a true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.simple_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow field order from captionTextView to titleTextView. Each one sets id first,
      // so the shared error path can report whichever lookup failed.
      id = R.id.captionTextView;
      TextView captionTextView = ViewBindings.findChildViewById(rootView, id);
      if (captionTextView == null) {
        break missingId;
      }

      id = R.id.captionTopTextView;
      TextView captionTopTextView = ViewBindings.findChildViewById(rootView, id);
      if (captionTopTextView == null) {
        break missingId;
      }

      id = R.id.detailIcon;
      AppCompatImageView detailIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailIcon == null) {
        break missingId;
      }

      id = R.id.detailTextView;
      TextView detailTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailTextView == null) {
        break missingId;
      }

      id = R.id.endIconImageView;
      AppCompatImageView endIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (endIconImageView == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      // The error views are required like all the others, so they must be present in the layout
      // even when no error is shown.
      ConstraintLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      // The layout id is error_icon while the field is errorIcon, so a missing view is reported
      // under the underscored resource name.
      id = R.id.error_icon;
      AppCompatImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.leftIcon;
      AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      AnimatedProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root cast comes after the progress lookup: with every earlier child present, a root
      // that is not a ConstraintLayout throws ClassCastException here, before statusBadge or
      // titleTextView are checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.statusBadge;
      BadgeView statusBadge = ViewBindings.findChildViewById(rootView, id);
      if (statusBadge == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new SimpleListItemBinding((ConstraintLayout) rootView, captionTextView,
          captionTopTextView, detailIcon, detailTextView, endIconImageView, errorContainer,
          errorIcon, errorText, leftIcon, mainContainer, progress, root, statusBadge, titleTextView);
    }
    // Example: if every view up to leftIcon is found and mainContainer is missing, id is
    // R.id.mainContainer, the remaining lookups and the root cast are skipped, and the message
    // names mainContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
