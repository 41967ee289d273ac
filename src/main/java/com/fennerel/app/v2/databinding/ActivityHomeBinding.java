/*
 * Gives typed access to the home screen's views: the bottom navigation and the container that
 * hosts the tab fragments, plus the root itself as homeRoot. bind looks up the two children under
 * the root and throws a NullPointerException if one is absent; the root itself needs no lookup.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binds R.layout.activity_home: the tab hosts' container and the bottom navigation under the
 * FrameLayout root, which is also homeRoot.
 */
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final FrameLayout homeRoot;

  @NonNull
  public final FragmentContainerView navHostContainer;

  private ActivityHomeBinding(@NonNull FrameLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull FrameLayout homeRoot,
      @NonNull FragmentContainerView navHostContainer) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.homeRoot = homeRoot;
    this.navHostContainer = navHostContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view ends the search and is named in the exception below.
    missingId: {
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      // No lookup here: findChildViewById searches below the root, not the root itself, so
      // rootView, homeRoot and getRoot() all refer to one FrameLayout, and a root of another type
      // fails this cast.
      FrameLayout homeRoot = (FrameLayout) rootView;

      // The layout id is snake_case; the field name is its camelCase form.
      id = R.id.nav_host_container;
      FragmentContainerView navHostContainer = ViewBindings.findChildViewById(rootView, id);
      if (navHostContainer == null) {
        break missingId;
      }

      // Reached only after both children were found.
      return new ActivityHomeBinding((FrameLayout) rootView, bottomNavigationView, homeRoot,
          navHostContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
