/*
 * Binds the activity_add_number layout. It inflates the layout or takes an already inflated root,
 * finds the app bar and the fragment host container under it, and keeps both with the
 * CoordinatorLayout root. Both inflate overloads end in bind, which throws an exception naming the
 * first view it could not find.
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

public final class ActivityAddNumberBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final FragmentContainerView navHostContainer;

  private ActivityAddNumberBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBar appBar,
      @NonNull FragmentContainerView navHostContainer) {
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
  public static ActivityAddNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters. When
    // attachToParent is true the root is added afterwards with addView, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_add_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddNumberBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id just looked up, so breaking out of this block leaves it on the
    // missing view. If appBar is found but nav_host_container is not, the message names
    // nav_host_container.
    missingId: {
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

      return new ActivityAddNumberBinding((CoordinatorLayout) rootView, appBar, navHostContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
