/*
 * Binds the subscriptions_router_fragment layout, whose top view is a FragmentContainerView, by
 * casting that root instead of searching its children. The same container is stored as the root
 * and as subscriptionNavHostContainer, and both inflate overloads end in bind.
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

public final class SubscriptionsRouterFragmentBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * The fragment container is the layout root itself, so putting any other view at the top of the
   * layout breaks the cast in bind.
   */
  @NonNull
  public final FragmentContainerView subscriptionNavHostContainer;

  private SubscriptionsRouterFragmentBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView subscriptionNavHostContainer) {
    this.rootView = rootView;
    this.subscriptionNavHostContainer = subscriptionNavHostContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionsRouterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionsRouterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done through addView rather than by the inflater; a true attachToParent with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.subscriptions_router_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionsRouterFragmentBinding bind(@NonNull View rootView) {
    // Null input gives a NullPointerException with the message rootView; a root of another type
    // fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FragmentContainerView subscriptionNavHostContainer = (FragmentContainerView) rootView;

    // Both arguments are one object, so getRoot() and subscriptionNavHostContainer never differ.
    return new SubscriptionsRouterFragmentBinding((FragmentContainerView) rootView,
        subscriptionNavHostContainer);
  }
}
