/*
 * Wraps the data_usage_history_fragment layout: a CoordinatorLayout root holding the AppBar, a
 * TabLayout and a ViewPager2. Both inflate overloads route into bind, which looks up appBar,
 * tabLayout and viewPager in that order. bind either returns a binding with all three set or
 * throws, naming the first id it could not find. The binding only holds references and wires
 * nothing between the tabs and the pager.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.AppBar;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds R.layout.data_usage_history_fragment: the app bar, the tabs and their pager.
 */
public final class DataUsageHistoryFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private; reached only from bind after every lookup succeeded.
   */
  private DataUsageHistoryFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBar appBar, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataUsageHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataUsageHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.data_usage_history_fragment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true. Adding after inflation keeps the
      // returned view the layout root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataUsageHistoryFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view ends the search and is named in the exception below.
    missingId: {
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // If both tabLayout and viewPager were absent, the exception names tabLayout, the earlier
      // lookup.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new DataUsageHistoryFragmentBinding((CoordinatorLayout) rootView, appBar, tabLayout,
          viewPager);
    }
    // getResourceName turns the int id into its readable full name, so the message says which view
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
