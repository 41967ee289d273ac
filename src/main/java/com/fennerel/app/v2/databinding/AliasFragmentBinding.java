/*
 * Binds the alias_fragment layout, whose CoordinatorLayout root is also exposed as coordinator.
 * bind requires three child views, aliasRows, appBar and viewConfetti, and throws, naming the
 * first one absent. Both inflate overloads create the tree and then delegate to bind.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.AppBar;
import com.fennerel.commonUI.views.confetti.ConfettiView;

/**
 * Constructed only by bind; getRoot and coordinator return the same object.
 */
public final class AliasFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView aliasRows;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ConfettiView viewConfetti;

  private AliasFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView aliasRows, @NonNull AppBar appBar,
      @NonNull CoordinatorLayout coordinator, @NonNull ConfettiView viewConfetti) {
    this.rootView = rootView;
    this.aliasRows = aliasRows;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.viewConfetti = viewConfetti;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AliasFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AliasFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root matching layout params without attaching it; attachment
    // happens below only when requested, and then parent must not be null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.alias_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AliasFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.aliasRows;
      RecyclerView aliasRows = ViewBindings.findChildViewById(rootView, id);
      if (aliasRows == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The root itself is the coordinator and is cast, not searched for. This happens between the
      // appBar and viewConfetti lookups, so a wrong root type throws ClassCastException after two
      // lookups succeed.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.viewConfetti;
      ConfettiView viewConfetti = ViewBindings.findChildViewById(rootView, id);
      if (viewConfetti == null) {
        break missingId;
      }

      // Reached only when all three lookups found their views.
      return new AliasFragmentBinding((CoordinatorLayout) rootView, aliasRows, appBar, coordinator,
          viewConfetti);
    }
    // Reports the first missing id by its resource name, for example viewConfetti when only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
