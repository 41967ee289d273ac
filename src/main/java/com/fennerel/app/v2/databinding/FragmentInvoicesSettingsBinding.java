/*
 * Binds the fragment_invoices_settings layout, holding its CoordinatorLayout root, an AppBar and a
 * RecyclerView named settingsRows. inflate builds the view tree and hands it to bind. bind
 * requires both children and throws a NullPointerException that names the first one absent.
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

public final class FragmentInvoicesSettingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final RecyclerView settingsRows;

  private FragmentInvoicesSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBar appBar, @NonNull RecyclerView settingsRows) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.settingsRows = settingsRows;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvoicesSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvoicesSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_invoices_settings, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, where parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvoicesSettingsBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // appBar is checked first, so a layout missing both children reports appBar.
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.settingsRows;
      RecyclerView settingsRows = ViewBindings.findChildViewById(rootView, id);
      if (settingsRows == null) {
        break missingId;
      }

      // The cast is the only check on the root's type, so any other root type throws a
      // ClassCastException here.
      return new FragmentInvoicesSettingsBinding((CoordinatorLayout) rootView, appBar, settingsRows);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
