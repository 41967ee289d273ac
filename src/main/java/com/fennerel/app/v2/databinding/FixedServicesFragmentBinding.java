/*
 * Inflates or wraps the fixed_services_fragment layout and exposes its CoordinatorLayout root plus
 * two required children, an AppBar and a FragmentContainerView, as final fields. Both inflate
 * overloads lead into bind, which looks up each child by id and either builds the binding or
 * throws, naming the first id it could not find.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.AppBar;

public final class FixedServicesFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final FragmentContainerView navHostContainer;

  private FixedServicesFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBar appBar, @NonNull FragmentContainerView navHostContainer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.navHostContainer = navHostContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FixedServicesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FixedServicesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot even when attaching keeps the returned view the layout root
    // rather than the parent, which bind needs. The parent still supplies layout params, and the
    // addView below does the actual attaching.
    View root = inflater.inflate(R.layout.fixed_services_fragment, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FixedServicesFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that was not
      // found.
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.nav_host_container;
      FragmentContainerView navHostContainer = ViewBindings.findChildViewById(rootView, id);
      if (navHostContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; any other root type fails
      // here with ClassCastException.
      return new FixedServicesFragmentBinding((CoordinatorLayout) rootView, appBar,
          navHostContainer);
    }
    // Reached only through a break. getResourceName turns the failing id into its
    // package:type/entry name for the message, e.g. one ending in id/nav_host_container when the
    // container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
