/*
 * Binds the mobile screen, whose CoordinatorLayout root contains an alert card, an app bar, a
 * CmsTextView, a TabLayout and a ViewPager2. inflate builds the view tree and passes its root to
 * bind. bind resolves the five children in a fixed order and reuses the root as the coordinator
 * field. It throws on the first child it cannot find, naming that child's id.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.AppBar;
import com.fennerel.commonUI.views.cmsStrings.CmsTextView;

public final class MobileFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView alert;

  @NonNull
  public final AppBar appBar;

  /**
   * Same object as rootView, because bind assigns it from the cast root. It is exposed publicly
   * under its own name.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final CmsTextView infoText;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 viewpager;

  private MobileFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView alert, @NonNull AppBar appBar,
      @NonNull CoordinatorLayout coordinator, @NonNull CmsTextView infoText,
      @NonNull TabLayout tabs, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.alert = alert;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.infoText = infoText;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MobileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the layout root is returned rather than the parent, and any
    // attaching happens by hand afterwards.
    View root = inflater.inflate(R.layout.mobile_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MobileFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, leaving its id for the error.
    int id;
    missingId: {
      id = R.id.alert;
      MaterialCardView alert = ViewBindings.findChildViewById(rootView, id);
      if (alert == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // No id is set before this step because the coordinator is the root itself. id keeps
      // R.id.appBar, which is harmless since no break can occur before the next assignment. The
      // cast throws ClassCastException if the root is not a CoordinatorLayout.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.info_text;
      CmsTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new MobileFragmentBinding((CoordinatorLayout) rootView, alert, appBar, coordinator,
          infoText, tabs, viewpager);
    }
    // Reached with id naming the first of alert, appBar, info_text, tabs and viewpager that was
    // absent, checked in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
