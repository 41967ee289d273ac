/*
 * Wraps a layout whose root is itself a FragmentContainerView. The binding has no children to look
 * up, so both of its fields refer to that one root view.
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

public final class ActivityTopUpSafeBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView topUpNavHostContainer;

  private ActivityTopUpSafeBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView topUpNavHostContainer) {
    this.rootView = rootView;
    this.topUpNavHostContainer = topUpNavHostContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopUpSafeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopUpSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; a true attachToParent adds the view below and throws
    // if parent is null.
    View root = inflater.inflate(R.layout.activity_top_up_safe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopUpSafeBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else here would dereference rootView, so a null root is
    // rejected at once instead of being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself; a root of any other type throws ClassCastException.
    FragmentContainerView topUpNavHostContainer = (FragmentContainerView) rootView;

    return new ActivityTopUpSafeBinding((FragmentContainerView) rootView, topUpNavHostContainer);
  }
}
