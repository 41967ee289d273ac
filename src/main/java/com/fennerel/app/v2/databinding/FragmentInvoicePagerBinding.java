/*
 * Gives typed access to the fragment_invoice_pager layout: a Material TabLayout, an app bar and a
 * ViewPager2 under a CoordinatorLayout root. The inflate overloads inflate unattached, optionally
 * add the view to the parent, then call bind. bind finds the three children in a fixed order and
 * throws naming the first one absent. The root is cast only when the binding is built and is
 * returned by getRoot.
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

import com.google.android.material.tabs.TabLayout;
import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.AppBar;

public final class FragmentInvoicePagerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final AppBar toolbar;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Private; bind is the only caller, and only after tabs, toolbar and viewpager all resolved.
   */
  private FragmentInvoicePagerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TabLayout tabs, @NonNull AppBar toolbar, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvoicePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvoicePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not told to attach, so the returned view is the CoordinatorLayout root that
    // bind needs.
    View root = inflater.inflate(R.layout.fragment_invoice_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvoicePagerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Storing each ID before its search lets a break carry the failed ID out of the block. For
    // example, a missing viewpager leaves id as R.id.viewpager, after tabs and toolbar have
    // passed.
    missingId: {
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast here, after all lookups. A root that is not a CoordinatorLayout throws
      // ClassCastException at this step.
      return new FragmentInvoicePagerBinding((CoordinatorLayout) rootView, tabs, toolbar, viewpager);
    }
    // Uses the resource name of the failed ID so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
