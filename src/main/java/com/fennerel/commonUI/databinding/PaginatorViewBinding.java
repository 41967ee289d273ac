/*
 * Wraps paginator_view, exposing its two chevron images and its title and description texts under
 * a ConstraintLayout root. Both inflate overloads inflate the layout and then run bind. bind
 * checks the four children in a fixed order and stops at the first gap, so callers get either a
 * binding with every field set or an exception naming one id.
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

public final class PaginatorViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView chevronLeft;

  @NonNull
  public final AppCompatImageView chevronRight;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  private PaginatorViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView chevronLeft, @NonNull AppCompatImageView chevronRight,
      @NonNull TextView description, @NonNull TextView title) {
    this.rootView = rootView;
    this.chevronLeft = chevronLeft;
    this.chevronRight = chevronRight;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaginatorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaginatorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching is left to the explicit addView
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.paginator_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaginatorViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters for the error: lookups go chevronLeft, chevronRight, description, title, so
      // if both description and title are missing, only description is reported.
      id = R.id.chevronLeft;
      AppCompatImageView chevronLeft = ViewBindings.findChildViewById(rootView, id);
      if (chevronLeft == null) {
        break missingId;
      }

      id = R.id.chevronRight;
      AppCompatImageView chevronRight = ViewBindings.findChildViewById(rootView, id);
      if (chevronRight == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast happens only after all four children are found, so a wrong root class
      // surfaces as ClassCastException only when no child is missing.
      return new PaginatorViewBinding((ConstraintLayout) rootView, chevronLeft, chevronRight,
          description, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
