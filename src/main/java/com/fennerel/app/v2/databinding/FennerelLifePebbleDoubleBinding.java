/*
 * Gives typed access to the two images of the fennerel_life_pebble_double layout under a
 * ConstraintLayout root. The inflate overloads inflate detached, attach on request, and pass the
 * root to bind. bind looks up left_image and then right_image and builds the binding only if both
 * exist; otherwise it throws naming the first one missing.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;

/**
 * A view binding pattern is used to get layout elements
 */
public final class FennerelLifePebbleDoubleBinding implements ViewBinding {
  /**
   * Returned by getRoot. The root is not exposed as a separate field here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  private FennerelLifePebbleDoubleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView leftImage, @NonNull ImageView rightImage) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FennerelLifePebbleDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FennerelLifePebbleDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root rather than the parent, which
    // keeps the bind cast valid.
    View root = inflater.inflate(R.layout.fennerel_life_pebble_double, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FennerelLifePebbleDoubleBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // Checked first. If both images are missing, the exception names left_image only.
      id = R.id.left_image;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      // Reached only when left_image exists. With left present and right absent, the message names
      // R.id.right_image.
      id = R.id.right_image;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new FennerelLifePebbleDoubleBinding((ConstraintLayout) rootView, leftImage, rightImage);
    }
    // The name is resolved through the root's Resources, so the view must still be able to reach
    // its context.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
