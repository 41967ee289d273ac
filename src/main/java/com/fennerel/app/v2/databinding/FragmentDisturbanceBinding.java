/*
 * Gives typed access to the views of the fragment_disturbance layout, so callers do not have to
 * look each one up. Both inflate overloads inflate the layout without attaching it, add it to the
 * parent afterwards only if asked, and then pass the root to bind. bind looks up each required
 * child by ID in a fixed order and stops at the first one that is missing. The coordinator field
 * is filled by casting the root, so getRoot and coordinator return the same CoordinatorLayout.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.AnimatedProgressView;
import com.fennerel.commonUI.views.AppBar;
import com.fennerel.commonUI.views.FennerelButton;
import com.fennerel.commonUI.views.alert_banner.AlertBannerView;

public final class FragmentDisturbanceBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It holds the same object as coordinator because bind passes the
   * cast root for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout animationView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final FennerelButton buttonViewInvoice;

  /**
   * Not found by ID lookup: bind fills it by casting the root view, so it always aliases rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView disturbances;

  @NonNull
  public final LinearLayout disturbancesViews;

  @NonNull
  public final AnimatedProgressView loader;

  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final AlertBannerView mobileAlert;

  @NonNull
  public final LinearLayout noDisturbancesView;

  @NonNull
  public final TextSwitcher status;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private FragmentDisturbanceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout animationView, @NonNull AppBar appBar,
      @NonNull FennerelButton buttonViewInvoice, @NonNull CoordinatorLayout coordinator,
      @NonNull RecyclerView disturbances, @NonNull LinearLayout disturbancesViews,
      @NonNull AnimatedProgressView loader, @NonNull FrameLayout mainLayout,
      @NonNull AlertBannerView mobileAlert, @NonNull LinearLayout noDisturbancesView,
      @NonNull TextSwitcher status) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.appBar = appBar;
    this.buttonViewInvoice = buttonViewInvoice;
    this.coordinator = coordinator;
    this.disturbances = disturbances;
    this.disturbancesViews = disturbancesViews;
    this.loader = loader;
    this.mainLayout = mainLayout;
    this.mobileAlert = mobileAlert;
    this.noDisturbancesView = noDisturbancesView;
    this.status = status;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the layout root gets no layout params from a container and is attached to
   * nothing.
   */
  @NonNull
  public static FragmentDisturbanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDisturbanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and attachment is done by hand below. This keeps the
    // return value the layout root itself, which bind needs; attaching here would return the
    // parent instead.
    View root = inflater.inflate(R.layout.fragment_disturbance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDisturbanceBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each lookup writes its ID into id before searching. So when a null breaks out of this
    // labelled block, id names exactly the view that was absent. For example, if appBar is
    // missing, animationView has already been found and id still holds R.id.appBar when the
    // exception is built.
    missingId: {
      id = R.id.animationView;
      // The generic lookup's result is cast to the declared local type on assignment. A view with
      // this ID but a different class throws ClassCastException rather than breaking out.
      LinearLayout animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.buttonViewInvoice;
      FennerelButton buttonViewInvoice = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewInvoice == null) {
        break missingId;
      }

      // The root carries this ID itself, so it is taken by casting instead of a child lookup. A
      // root that is not a CoordinatorLayout throws ClassCastException here, before the remaining
      // lookups run.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.disturbances;
      RecyclerView disturbances = ViewBindings.findChildViewById(rootView, id);
      if (disturbances == null) {
        break missingId;
      }

      id = R.id.disturbancesViews;
      LinearLayout disturbancesViews = ViewBindings.findChildViewById(rootView, id);
      if (disturbancesViews == null) {
        break missingId;
      }

      id = R.id.loader;
      AnimatedProgressView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      FrameLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.mobileAlert;
      AlertBannerView mobileAlert = ViewBindings.findChildViewById(rootView, id);
      if (mobileAlert == null) {
        break missingId;
      }

      id = R.id.noDisturbancesView;
      LinearLayout noDisturbancesView = ViewBindings.findChildViewById(rootView, id);
      if (noDisturbancesView == null) {
        break missingId;
      }

      id = R.id.status;
      TextSwitcher status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // Reached only when all ten child lookups returned a view.
      return new FragmentDisturbanceBinding((CoordinatorLayout) rootView, animationView, appBar,
          buttonViewInvoice, coordinator, disturbances, disturbancesViews, loader, mainLayout,
          mobileAlert, noDisturbancesView, status);
    }
    // Converts the numeric ID of the failed lookup into its resource name, so the message
    // identifies the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
