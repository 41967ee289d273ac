/*
 * Binds a layout that consists of a single FragmentContainerView at its root, so fragmentContainer
 * and getRoot() return the same object. bind performs no child lookups.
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

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private ActivityWebviewBinding(@NonNull FragmentContainerView rootView,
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
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation takes layout params from the parent without attaching; when attachToParent is true
    // the view is added below, and a null parent then throws.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // Nothing else in bind dereferences rootView, so without this check a null root would end up
    // in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casts the root itself; any other view type throws ClassCastException.
    FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;

    return new ActivityWebviewBinding((FragmentContainerView) rootView, fragmentContainer);
  }
}
