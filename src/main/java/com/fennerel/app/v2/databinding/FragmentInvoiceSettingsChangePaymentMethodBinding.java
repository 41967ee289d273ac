/*
 * Holds typed references to the views of the fragment_invoice_settings_change_payment_method
 * layout, whose root is a CoordinatorLayout. Callers either inflate the layout with one of the two
 * inflate methods, which both end in bind, or pass a root that is already inflated straight to
 * bind. bind looks up each required child by id in a fixed order. It fails with a
 * NullPointerException naming the first child it cannot find, so a returned binding has every
 * field set. The coordinator field is the root itself, not a child that was looked up.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.AppBar;
import com.fennerel.commonUI.views.FullscreenTransactionView;
import com.fennerel.commonUI.views.FennerelButton;

public final class FragmentInvoiceSettingsChangePaymentMethodBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final FennerelButton confirmChange;

  @NonNull
  public final ConstraintLayout constraint;

  /**
   * This is the same object as rootView. bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView settingsRows;

  @NonNull
  public final FullscreenTransactionView transactionView;

  private FragmentInvoiceSettingsChangePaymentMethodBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBar appBar, @NonNull FennerelButton confirmChange,
      @NonNull ConstraintLayout constraint, @NonNull CoordinatorLayout coordinator,
      @NonNull RecyclerView settingsRows, @NonNull FullscreenTransactionView transactionView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.confirmChange = confirmChange;
    this.constraint = constraint;
    this.coordinator = coordinator;
    this.settingsRows = settingsRows;
    this.transactionView = transactionView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvoiceSettingsChangePaymentMethodBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvoiceSettingsChangePaymentMethodBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so the parent only supplies layout params and attaching
    // is done by hand below. When attachToParent is true, parent must be non-null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_invoice_settings_change_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvoiceSettingsChangePaymentMethodBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error below.
    int id;
    // id always holds the last id tried. With appBar found and confirmChange missing, the message
    // therefore names confirmChange.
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

      id = R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      // The root is cast rather than looked up. If the layout root is not a CoordinatorLayout,
      // this throws a ClassCastException, but only after appBar, confirmChange and constraint were
      // all found.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.settingsRows;
      RecyclerView settingsRows = ViewBindings.findChildViewById(rootView, id);
      if (settingsRows == null) {
        break missingId;
      }

      id = R.id.transactionView;
      FullscreenTransactionView transactionView = ViewBindings.findChildViewById(rootView, id);
      if (transactionView == null) {
        break missingId;
      }

      return new FragmentInvoiceSettingsChangePaymentMethodBinding((CoordinatorLayout) rootView,
          appBar, confirmChange, constraint, coordinator, settingsRows, transactionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
