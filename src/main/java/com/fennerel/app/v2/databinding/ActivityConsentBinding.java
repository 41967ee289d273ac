/*
 * Binds the activity_consent layout, whose root view is itself the fragment container. The binding
 * therefore needs no child lookups and cannot fail because a view is missing.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.fennerel.app.v2.R;

public final class ActivityConsentBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private ActivityConsentBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConsentBinding bind(@NonNull View rootView) {
    // The parameter is annotated non-null, but this check still rejects a null view, before the
    // cast, with a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same root object fills both rootView and fragmentContainer. A root of any other type
    // throws ClassCastException here.
    FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;

    return new ActivityConsentBinding((FragmentContainerView) rootView, fragmentContainer);
  }
}
