/*
 * Gives typed access to the five children of the row_item_service layout, whose root is a
 * FrameLayout: a Guideline, two ImageViews and two TextViews. inflate builds the row unattached,
 * optionally adds it to the parent, and defers to bind. bind finds each child by ID in sequence
 * and builds the holder only when every child is found. Otherwise it throws a NullPointerException
 * naming the missing ID.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;

public final class RowItemServiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView serviceImage;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtTitle;

  private RowItemServiceBinding(@NonNull FrameLayout rootView, @NonNull Guideline guideline,
      @NonNull ImageView imageView10, @NonNull ImageView serviceImage,
      @NonNull TextView txtDescription, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.imageView10 = imageView10;
    this.serviceImage = serviceImage;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row itself, which bind requires.
    View root = inflater.inflate(R.layout.row_item_service, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemServiceBinding bind(@NonNull View rootView) {
    int id;
    // The order is guideline, imageView10, serviceImage, txtDescription, txtTitle. For example, if
    // serviceImage is absent, the first two lookups succeed, id is left at R.id.serviceImage, the
    // break skips txtDescription and txtTitle, and the exception names serviceImage.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.serviceImage;
      ImageView serviceImage = ViewBindings.findChildViewById(rootView, id);
      if (serviceImage == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout; anything else fails this cast with ClassCastException.
      return new RowItemServiceBinding((FrameLayout) rootView, guideline, imageView10, serviceImage,
          txtDescription, txtTitle);
    }
    // Reached only by a break, so id is always a child ID that was searched for and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
