package com.fennerel.commonUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.commonUI.R;
import com.fennerel.commonUI.views.AnimatedProgressView;
import com.fennerel.commonUI.views.FennerelButton;

/**
 * A view binding class for the fullscreen_transaction_view layout.
 * This binding gives access to the views in the layout,
 * and provides convenient methods for inflating and binding the layout.
 */
public final class FullscreenTransactionViewBinding implements ViewBinding {
  /**
   * The layout's root. It is cast to ConstraintLayout in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The {@code barrier} view.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * The {@code closeButton} view.
   */
  @NonNull
  public final FennerelButton closeButton;

  /**
   * The {@code image} view.
   */
  @NonNull
  public final ImageView image;

  /**
   * The {@code loader} view.
   */
  @NonNull
  public final AnimatedProgressView loader;

  /**
   * The {@code statusBody} view.
   */
  @NonNull
  public final TextSwitcher statusBody;

  /**
   * The {@code statusTitle} view.
   */
  @NonNull
  public final TextSwitcher statusTitle;

  /**
   * Parameters follow the alphabetical order of the field names. statusBody and statusTitle are
   * both TextSwitcher, so swapped arguments still compile.
   */
  private FullscreenTransactionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull FennerelButton closeButton, @NonNull ImageView image,
      @NonNull AnimatedProgressView loader, @NonNull TextSwitcher statusBody,
      @NonNull TextSwitcher statusTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.closeButton = closeButton;
    this.image = image;
    this.loader = loader;
    this.statusBody = statusBody;
    this.statusTitle = statusTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@code FullscreenTransactionViewBinding} from the supplied {@code LayoutInflater}.
   *
   * @param inflater The inflater to be used to inflate the layout.
   * @return A {@code FullscreenTransactionViewBinding} instance containing the inflated layout.
   */
  @NonNull
  public static FullscreenTransactionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@code FullscreenTransactionViewBinding} from the supplied {@code LayoutInflater}.
   *
   * @param inflater The inflater to be used to inflate the layout.
   * @param parent The {@code ViewGroup} into which the inflated view should be added.
   * @param attachToParent Whether the inflated view should be attached to the parent view.
   * @return A {@code FullscreenTransactionViewBinding} instance containing the inflated layout.
   */
  @NonNull
  public static FullscreenTransactionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the new root rather than parent, so bind searches
    // the right tree. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fullscreen_transaction_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a {@code FullscreenTransactionViewBinding} to the given {@code View}.
   *
   * @param rootView The root {@code View} of the layout.
   * @return A {@code FullscreenTransactionViewBinding} bound to the given {@code View}.
   */
  @NonNull
  public static FullscreenTransactionViewBinding bind(@NonNull View rootView) {
    // id tracks the last lookup. After a break it names the first missing view, in the order
    // barrier, closeButton, image, loader, statusBody, statusTitle.
    int id;
    missingId: {
      id = R.id.barrier;
      // A Barrier is still a View in the tree and is required like the others.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.closeButton;
      FennerelButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.loader;
      AnimatedProgressView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.statusBody;
      // Only the id and the cast type are matched here. Nothing in this method sets up the
      // switcher's child views.
      TextSwitcher statusBody = ViewBindings.findChildViewById(rootView, id);
      if (statusBody == null) {
        break missingId;
      }

      id = R.id.statusTitle;
      TextSwitcher statusTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException, but only after all six
      // children were found.
      return new FullscreenTransactionViewBinding((ConstraintLayout) rootView, barrier, closeButton,
          image, loader, statusBody, statusTitle);
    }
    // Reached only when a lookup returned null. The message ends with the resource entry, e.g.
    // "id/loader".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
