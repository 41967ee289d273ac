/*
 * Binds the badge layout: a ConstraintLayout root holding a Lottie animation view and a
 * CmsTextView. inflate builds it from R.layout.badge_view, and bind finds both children by id and
 * also exposes the root as the root field. If a child is missing, bind throws a
 * NullPointerException naming the first one not found.
 */
package com.fennerel.commonUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fennerel.commonUI.R;
import com.fennerel.commonUI.views.cmsStrings.CmsTextView;

public final class BadgeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CmsTextView text;

  private BadgeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ConstraintLayout root,
      @NonNull CmsTextView text) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadgeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the badge root itself; attaching afterwards requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.badge_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgeViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the exception below can name the first missing view.
    int id;
    // animationView is checked first, so a layout missing both children reports
    // R.id.animationView.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up, so it cannot be reported missing; it and
      // rootView are the same object.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.text;
      CmsTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new BadgeViewBinding((ConstraintLayout) rootView, animationView, root, text);
    }
    // id here is whichever lookup came back null, converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
