package com.fennerel.commonUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.commonUI.R;

/**
 * A view binding class for the multi_line_view layout.
 * This binding gives access to the views in the layout,
 * and provides convenient methods for inflating and binding the layout.
 */
public final class MultiLineViewBinding implements ViewBinding {
  /**
   * The layout's root. It is cast to ConstraintLayout in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The {@code description} view.
   */
  @NonNull
  public final TextView description;

  /**
   * The {@code header} view.
   */
  @NonNull
  public final TextView header;

  /**
   * description and header are both TextView, so swapped arguments still compile and would bind
   * the wrong text.
   */
  private MultiLineViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView description,
      @NonNull TextView header) {
    this.rootView = rootView;
    this.description = description;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@code MultiLineViewBinding} from the supplied {@code LayoutInflater}.
   *
   * @param inflater The inflater to be used to inflate the layout.
   * @return A {@code MultiLineViewBinding} instance containing the inflated layout.
   */
  @NonNull
  public static MultiLineViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@code MultiLineViewBinding} from the supplied {@code LayoutInflater}.
   *
   * @param inflater The inflater to be used to inflate the layout.
   * @param parent The {@code ViewGroup} into which the inflated view should be added.
   * @param attachToParent Whether the inflated view should be attached to the parent view.
   * @return A {@code MultiLineViewBinding} instance containing the inflated layout.
   */
  @NonNull
  public static MultiLineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the new root rather than parent. Attaching needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.multi_line_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a {@code MultiLineViewBinding} to the given {@code View}.
   *
   * @param rootView The root {@code View} of the layout.
   * @return A {@code MultiLineViewBinding} bound to the given {@code View}.
   */
  @NonNull
  public static MultiLineViewBinding bind(@NonNull View rootView) {
    // id tracks the last lookup. If both views are missing, description is reported.
    int id;
    missingId: {
      id = R.id.description;
      // Only descendants of rootView are searched, so the root's own id would not match.
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException, but only after both
      // children were found.
      return new MultiLineViewBinding((ConstraintLayout) rootView, description, header);
    }
    // Reached only when a lookup returned null. The message ends with e.g. "id/header".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
