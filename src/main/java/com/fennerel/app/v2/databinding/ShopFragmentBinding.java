/*
 * Gives typed access to the shop_fragment layout, whose top view is a CoordinatorLayout, and to
 * eight named views inside it: an empty-state view, an error icon and text, a progress bar, a
 * list, a refresh button, a status container and an app bar. inflate passes the inflated root to
 * bind. bind first treats the root itself as the coordinator field and then resolves the other
 * views by id in order. Binding either yields every reference or throws a NullPointerException
 * naming the first view not found, so callers never get a partial binding.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.core.custom.layout.RecyclerViewItemVisible;
import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.AppBar;
import com.fennerel.commonUI.views.empty_view.EmptyStateView;

public final class ShopFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The same object as the private root, exposed publicly; bind takes it by casting the root, not
   * by an id lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final EmptyStateView emptyState;

  @NonNull
  public final AppCompatImageView errorIcon;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final RecyclerViewItemVisible recyclerView;

  @NonNull
  public final Button refreshButton;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final AppBar toolbar;

  private ShopFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull EmptyStateView emptyState,
      @NonNull AppCompatImageView errorIcon, @NonNull TextView errorText,
      @NonNull ProgressBar loader, @NonNull RecyclerViewItemVisible recyclerView,
      @NonNull Button refreshButton, @NonNull LinearLayout statusLayout,
      @NonNull AppBar toolbar) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.emptyState = emptyState;
    this.errorIcon = errorIcon;
    this.errorText = errorText;
    this.loader = loader;
    this.recyclerView = recyclerView;
    this.refreshButton = refreshButton;
    this.statusLayout = statusLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the fragment's root is detached and its layout parameters are
    // not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only informs the root's layout parameters here; adding the view happens
    // below when attachToParent is true, and that path then requires a non-null parent.
    View root = inflater.inflate(R.layout.shop_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast before any lookup, so a top view that is not a CoordinatorLayout throws
      // ClassCastException before any missing-id check. id is still unassigned here, which the
      // compiler accepts because no break can occur before the first lookup assigns it.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.emptyState;
      EmptyStateView emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.errorIcon;
      AppCompatImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerViewItemVisible recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      Button refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView and coordinator are passed as two arguments but are one view.
      return new ShopFragmentBinding((CoordinatorLayout) rootView, coordinator, emptyState,
          errorIcon, errorText, loader, recyclerView, refreshButton, statusLayout, toolbar);
    }
    // Example: if emptyState, errorIcon and errorText are present but loader is absent, id holds
    // R.id.loader and the message ends with that id's full resource name; recycler_view and the
    // later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
