/*
 * Gives typed access to the landing-page layout: the app bar, the header, a progress loader, an
 * inner ConstraintLayout, and a tab layout with a ViewPager2. The inflate overloads inflate the
 * layout detached, attach it only on request, and pass the root to bind. bind resolves each
 * required child by ID and builds the binding only when all are present, so every public field is
 * non-null once construction succeeds. The coordinator field is the root itself and needs no
 * lookup.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.fennerel.app.v2.R;
import com.fennerel.app.views.fennerel_life.FennerelLifePebbleHeader;
import com.fennerel.commonUI.views.AnimatedProgressView;
import com.fennerel.commonUI.views.AppBar;

/**
 * A view binding pattern is used to get layout elements
 */
public final class FennerelLifeLandingPageFragmentBinding implements ViewBinding {
  /**
   * Root returned by getRoot, and the same CoordinatorLayout later stored in coordinator.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBar appBar;

  /**
   * Holds the cast root instead of a child, so code that uses coordinator and getRoot() works on
   * the same view.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FennerelLifePebbleHeader header;

  @NonNull
  public final AnimatedProgressView loader;

  /**
   * A ConstraintLayout child found by ID, separate from the CoordinatorLayout root.
   */
  @NonNull
  public final ConstraintLayout fennerelLifeLandingPage;

  @NonNull
  public final TabLayout fennerelLifeTabLayout;

  @NonNull
  public final ViewPager2 fennerelLifeViewPager;

  private FennerelLifeLandingPageFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBar appBar, @NonNull CoordinatorLayout coordinator,
      @NonNull FennerelLifePebbleHeader header, @NonNull AnimatedProgressView loader,
      @NonNull ConstraintLayout fennerelLifeLandingPage, @NonNull TabLayout fennerelLifeTabLayout,
      @NonNull ViewPager2 fennerelLifeViewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.header = header;
    this.loader = loader;
    this.fennerelLifeLandingPage = fennerelLifeLandingPage;
    this.fennerelLifeTabLayout = fennerelLifeTabLayout;
    this.fennerelLifeViewPager = fennerelLifeViewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FennerelLifeLandingPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FennerelLifeLandingPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned View is this layout's root. Layout params
    // still come from the parent when one is given.
    View root = inflater.inflate(R.layout.fennerel_life_landing_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FennerelLifeLandingPageFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // Lookups run in field order: appBar, header, loader, fennerelLifeLandingPage, tab layout, view
    // pager. The first null stops the rest, so the exception names one ID even if several are
    // absent.
    missingId: {
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The cast runs before the header lookup. A root that is not a CoordinatorLayout throws
      // ClassCastException even when every child would have been found.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.header;
      FennerelLifePebbleHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loader;
      AnimatedProgressView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.fennerelLifeLandingPage;
      ConstraintLayout fennerelLifeLandingPage = ViewBindings.findChildViewById(rootView, id);
      if (fennerelLifeLandingPage == null) {
        break missingId;
      }

      // The resource IDs here are snake_case while the fields are camelCase, so renaming either
      // side needs the other kept in step.
      id = R.id.fennerel_life_tab_layout;
      TabLayout fennerelLifeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (fennerelLifeTabLayout == null) {
        break missingId;
      }

      id = R.id.fennerel_life_view_pager;
      ViewPager2 fennerelLifeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (fennerelLifeViewPager == null) {
        break missingId;
      }

      // Only reached when all six lookups succeed. rootView is cast again for the root parameter,
      // so rootView and coordinator end up as the same view.
      return new FennerelLifeLandingPageFragmentBinding((CoordinatorLayout) rootView, appBar,
          coordinator, header, loader, fennerelLifeLandingPage, fennerelLifeTabLayout, fennerelLifeViewPager
          );
    }
    // getResourceName gives the package-qualified name of the failed ID, so the message shows
    // which layout entry is missing, not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
