/*
 * Binds a layout whose root is itself the `KonfettiView`. `bind` therefore has no child lookups,
 * and both `getRoot` and the `confetti` field return that same view.
 */
package com.fennerel.commonUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennerel.commonUI.R;

import nl.dionsegijn.konfetti.KonfettiView;

public final class ViewConfettiBinding implements ViewBinding {
  @NonNull
  private final KonfettiView rootView;

  @NonNull
  public final KonfettiView confetti;

  private ViewConfettiBinding(@NonNull KonfettiView rootView, @NonNull KonfettiView confetti) {
    this.rootView = rootView;
    this.confetti = confetti;
  }

  @Override
  @NonNull
  public KonfettiView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConfettiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConfettiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_confetti, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConfettiBinding bind(@NonNull View rootView) {
    // With no id lookups that could fail, this explicit check is the only null guard. A null root
    // throws here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws `ClassCastException` if the inflated root is not a `KonfettiView`. The same
    // object is then passed as both constructor arguments.
    KonfettiView confetti = (KonfettiView) rootView;

    return new ViewConfettiBinding((KonfettiView) rootView, confetti);
  }
}
