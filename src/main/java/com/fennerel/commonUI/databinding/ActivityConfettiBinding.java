/*
 * Binds a layout whose root is itself a ConfettiView, exposing it both through getRoot and as the
 * viewConfetti field; inflate builds the view and bind only checks and casts it, with no child
 * lookups.
 */
package com.fennerel.commonUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennerel.commonUI.R;
import com.fennerel.commonUI.views.confetti.ConfettiView;

public final class ActivityConfettiBinding implements ViewBinding {
  @NonNull
  private final ConfettiView rootView;

  @NonNull
  public final ConfettiView viewConfetti;

  private ActivityConfettiBinding(@NonNull ConfettiView rootView,
      @NonNull ConfettiView viewConfetti) {
    this.rootView = rootView;
    this.viewConfetti = viewConfetti;
  }

  @Override
  @NonNull
  public ConfettiView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfettiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfettiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_confetti, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfettiBinding bind(@NonNull View rootView) {
    // Explicit check because bind does no lookups that would otherwise reject a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the confetti view, so viewConfetti and rootView end up as the same object; a
    // root of any other type throws ClassCastException here.
    ConfettiView viewConfetti = (ConfettiView) rootView;

    return new ActivityConfettiBinding((ConfettiView) rootView, viewConfetti);
  }
}
