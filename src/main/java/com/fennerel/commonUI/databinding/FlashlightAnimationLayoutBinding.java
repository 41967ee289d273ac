package com.fennerel.commonUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.commonUI.R;

/**
 * A view binding class for the flashlight_animation_layout layout.
 * This binding gives access to the views in the layout,
 * and provides convenient methods for inflating and binding the layout.
 */
public final class FlashlightAnimationLayoutBinding implements ViewBinding {
  /**
   * Same object as flashlightMotionLayout, because the root carries that id.
   */
  @NonNull
  private final MotionLayout rootView;

  /**
   * The {@code flashlightMotionLayout} view.
   */
  @NonNull
  public final MotionLayout flashlightMotionLayout;

  /**
   * The {@code path} view.
   */
  @NonNull
  public final View path;

  private FlashlightAnimationLayoutBinding(@NonNull MotionLayout rootView,
      @NonNull MotionLayout flashlightMotionLayout, @NonNull View path) {
    this.rootView = rootView;
    this.flashlightMotionLayout = flashlightMotionLayout;
    this.path = path;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@code FlashlightAnimationLayoutBinding} from the supplied {@code LayoutInflater}.
   *
   * @param inflater The inflater to be used to inflate the layout.
   * @return A {@code FlashlightAnimationLayoutBinding} instance containing the inflated layout.
   */
  @NonNull
  public static FlashlightAnimationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@code FlashlightAnimationLayoutBinding} from the supplied {@code LayoutInflater}.
   *
   * @param inflater The inflater to be used to inflate the layout.
   * @param parent The {@code ViewGroup} into which the inflated view should be added.
   * @param attachToParent Whether the inflated view should be attached to the parent view.
   * @return A {@code FlashlightAnimationLayoutBinding} instance containing the inflated layout.
   */
  @NonNull
  public static FlashlightAnimationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the new root rather than parent. Attaching needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.flashlight_animation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a {@code FlashlightAnimationLayoutBinding} to the given {@code View}.
   *
   * @param rootView The root {@code View} of the layout.
   * @return A {@code FlashlightAnimationLayoutBinding} bound to the given {@code View}.
   */
  @NonNull
  public static FlashlightAnimationLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup. A root that is not a MotionLayout throws
      // ClassCastException even when path is also missing. id is still unassigned here, which is
      // allowed because the block is left early only after the path lookup sets it.
      MotionLayout flashlightMotionLayout = (MotionLayout) rootView;

      id = R.id.path;
      // The type is plain View, so any view with this id matches.
      View path = ViewBindings.findChildViewById(rootView, id);
      if (path == null) {
        break missingId;
      }

      return new FlashlightAnimationLayoutBinding((MotionLayout) rootView,
          flashlightMotionLayout, path);
    }
    // Reached only when path is missing. The message ends with "id/path".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
