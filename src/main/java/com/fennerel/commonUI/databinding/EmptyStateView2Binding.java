package com.fennerel.commonUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.commonUI.R;
import com.fennerel.commonUI.views.FennerelButton;
import com.fennerel.commonUI.views.cmsStrings.CmsTextView;

/**
 * A view binding class for the empty_state_view2 layout.
 * This binding gives access to the views in the layout,
 * and provides convenient methods for inflating and binding the layout.
 */
public final class EmptyStateView2Binding implements ViewBinding {
  /**
   * Same object as noTopUpsHistory, because the layout's root carries that id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The {@code body} view.
   */
  @NonNull
  public final CmsTextView body;

  /**
   * The {@code button} view.
   */
  @NonNull
  public final FennerelButton button;

  /**
   * The {@code endBarrier} view.
   */
  @NonNull
  public final Barrier endBarrier;

  /**
   * The {@code image} view.
   */
  @NonNull
  public final AppCompatImageView image;

  /**
   * The {@code noTopUpsHistory} view.
   */
  @NonNull
  public final ConstraintLayout noTopUpsHistory;

  /**
   * The {@code startBarrier} view.
   */
  @NonNull
  public final Barrier startBarrier;

  /**
   * The {@code title} view.
   */
  @NonNull
  public final CmsTextView title;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of the layout. body
   * and title are both CmsTextView, so swapped arguments still compile.
   */
  private EmptyStateView2Binding(@NonNull ConstraintLayout rootView, @NonNull CmsTextView body,
      @NonNull FennerelButton button, @NonNull Barrier endBarrier, @NonNull AppCompatImageView image,
      @NonNull ConstraintLayout noTopUpsHistory, @NonNull Barrier startBarrier,
      @NonNull CmsTextView title) {
    this.rootView = rootView;
    this.body = body;
    this.button = button;
    this.endBarrier = endBarrier;
    this.image = image;
    this.noTopUpsHistory = noTopUpsHistory;
    this.startBarrier = startBarrier;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@code EmptyStateView2Binding} from the supplied {@code LayoutInflater}.
   *
   * @param inflater The inflater to be used to inflate the layout.
   * @return A {@code EmptyStateView2Binding} instance containing the inflated layout.
   */
  @NonNull
  public static EmptyStateView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@code EmptyStateView2Binding} from the supplied {@code LayoutInflater}.
   *
   * @param inflater The inflater to be used to inflate the layout.
   * @param parent The {@code ViewGroup} into which the inflated view should be added.
   * @param attachToParent Whether the inflated view should be attached to the parent view.
   * @return A {@code EmptyStateView2Binding} instance containing the inflated layout.
   */
  @NonNull
  public static EmptyStateView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the new root. Passing true would return parent and
    // bind would search the wrong tree. Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.empty_state_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a {@code EmptyStateView2Binding} to the given {@code View}.
   *
   * @param rootView The root {@code View} of the layout.
   * @return A {@code EmptyStateView2Binding} bound to the given {@code View}.
   */
  @NonNull
  public static EmptyStateView2Binding bind(@NonNull View rootView) {
    // id tracks the last lookup, so a break reports the first missing view in this order.
    int id;
    missingId: {
      id = R.id.body;
      CmsTextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.button;
      FennerelButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.endBarrier;
      // A Barrier is still a View in the tree, so it is found like any other child and is required
      // too.
      Barrier endBarrier = ViewBindings.findChildViewById(rootView, id);
      if (endBarrier == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // findChildViewById skips the root itself, so the view with the root's id is taken by cast.
      // A wrong root type throws ClassCastException here, after body, button, endBarrier and image
      // were found but before startBarrier and title are checked.
      ConstraintLayout noTopUpsHistory = (ConstraintLayout) rootView;

      id = R.id.startBarrier;
      Barrier startBarrier = ViewBindings.findChildViewById(rootView, id);
      if (startBarrier == null) {
        break missingId;
      }

      id = R.id.title;
      CmsTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This cast already succeeded above, so it cannot fail here.
      return new EmptyStateView2Binding((ConstraintLayout) rootView, body, button, endBarrier,
          image, noTopUpsHistory, startBarrier, title);
    }
    // Reached only when a lookup returned null. The message names the resource, e.g. ending in
    // "id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
