/*
 * Binds the fragment_invoice_settings_select_payment_method layout, exposing an AppBar, a
 * FennerelButton, a RecyclerView named rows and the CoordinatorLayout root. inflate always goes
 * through bind, which can also be used on a root inflated elsewhere. bind checks appBar,
 * confirmChange and rows in that order and throws a NullPointerException naming the first one that
 * is absent. Callers therefore never get a binding with some fields unset.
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
import com.fennerel.commonUI.views.FennerelButton;

public final class FragmentInvoiceSettingsSelectPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final FennerelButton confirmChange;

  /**
   * Refers to the same view as rootView and getRoot().
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView rows;

  private FragmentInvoiceSettingsSelectPaymentMethodBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBar appBar, @NonNull FennerelButton confirmChange,
      @NonNull CoordinatorLayout coordinator, @NonNull RecyclerView rows) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.confirmChange = confirmChange;
    this.coordinator = coordinator;
    this.rows = rows;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvoiceSettingsSelectPaymentMethodBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvoiceSettingsSelectPaymentMethodBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater never attaches. The optional addView below does that, and it
    // throws a NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.fragment_invoice_settings_select_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvoiceSettingsSelectPaymentMethodBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.confirmChange;
      FennerelButton confirmChange = ViewBindings.findChildViewById(rootView, id);
      if (confirmChange == null) {
        break missingId;
      }

      // Taken by cast between the confirmChange and rows lookups. A root of another type throws a
      // ClassCastException here, before rows is checked.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.rows;
      RecyclerView rows = ViewBindings.findChildViewById(rootView, id);
      if (rows == null) {
        break missingId;
      }

      return new FragmentInvoiceSettingsSelectPaymentMethodBinding((CoordinatorLayout) rootView,
          appBar, confirmChange, coordinator, rows);
    }
    // id is the id from the lookup that broke out, for example R.id.rows when appBar and
    // confirmChange were found. getResourceName turns it into its full package:type/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
