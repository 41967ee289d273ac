package com.fennerel.commonUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.commonUI.R;
import com.fennerel.commonUI.views.FennerelButton;

/**
 * A view binding class for the empty_state_view layout.
 * This binding gives access to the views in the layout,
 * and provides convenient methods for inflating and binding the layout.
 */
public final class EmptyStateViewBinding implements ViewBinding {
  /**
   * Same object as noTopUpsHistory, because the layout's root carries that id.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The {@code button} view.
   */
  @NonNull
  public final FennerelButton button;

  /**
   * The {@code image} view.
   */
  @NonNull
  public final ImageView image;

  /**
   * The {@code message} view.
   */
  @NonNull
  public final TextView message;

  /**
   * The {@code noTopUpsHistory} view.
   */
  @NonNull
  public final LinearLayout noTopUpsHistory;

  /**
   * The root is passed twice, as rootView and as noTopUpsHistory, and both refer to one
   * LinearLayout.
   */
  private EmptyStateViewBinding(@NonNull LinearLayout rootView, @NonNull FennerelButton button,
      @NonNull ImageView image, @NonNull TextView message,
      @NonNull LinearLayout noTopUpsHistory) {
    this.rootView = rootView;
    this.button = button;
    this.image = image;
    this.message = message;
    this.noTopUpsHistory = noTopUpsHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@code EmptyStateViewBinding} from the supplied {@code LayoutInflater}.
   *
   * @param inflater The inflater to be used to inflate the layout.
   * @return A {@code EmptyStateViewBinding} instance containing the inflated layout.
   */
  @NonNull
  public static EmptyStateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@code EmptyStateViewBinding} from the supplied {@code LayoutInflater}.
   *
   * @param inflater The inflater to be used to inflate the layout.
   * @param parent The {@code ViewGroup} into which the inflated view should be added.
   * @param attachToParent Whether the inflated view should be attached to the parent view.
   * @return A {@code EmptyStateViewBinding} instance containing the inflated layout.
   */
  @NonNull
  public static EmptyStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the new root. Passing true would return parent.
    // When attaching, parent must be non-null.
    View root = inflater.inflate(R.layout.empty_state_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a {@code EmptyStateViewBinding} to the given {@code View}.
   *
   * @param rootView The root {@code View} of the layout.
   * @return A {@code EmptyStateViewBinding} bound to the given {@code View}.
   */
  @NonNull
  public static EmptyStateViewBinding bind(@NonNull View rootView) {
    // id tracks the last lookup, so a break names the first missing child in this order.
    int id;
    missingId: {
      id = R.id.button;
      FennerelButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The root's own id is never found by findChildViewById, which searches children only, so it
      // is cast here. Because this comes after the three lookups, a missing child is reported
      // before a wrong root type. A wrong root type raises ClassCastException.
      LinearLayout noTopUpsHistory = (LinearLayout) rootView;

      return new EmptyStateViewBinding((LinearLayout) rootView, button, image, message,
          noTopUpsHistory);
    }
    // Reached only when a lookup returned null. The message ends with the entry, e.g.
    // "id/message".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
