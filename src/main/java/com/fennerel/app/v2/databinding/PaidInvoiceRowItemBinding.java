/*
 * Wraps a paid invoice row whose root view is itself a PaidInvoicesItemFragment, and exposes it
 * both as the root and as paidInvoiceListItem; no child views are looked up.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennerel.app.v2.R;
import com.fennerel.app.views.home.invoice.PaidInvoicesItemFragment;

public final class PaidInvoiceRowItemBinding implements ViewBinding {
  @NonNull
  private final PaidInvoicesItemFragment rootView;

  @NonNull
  public final PaidInvoicesItemFragment paidInvoiceListItem;

  private PaidInvoiceRowItemBinding(@NonNull PaidInvoicesItemFragment rootView,
      @NonNull PaidInvoicesItemFragment paidInvoiceListItem) {
    this.rootView = rootView;
    this.paidInvoiceListItem = paidInvoiceListItem;
  }

  @Override
  @NonNull
  public PaidInvoicesItemFragment getRoot() {
    return rootView;
  }

  @NonNull
  public static PaidInvoiceRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaidInvoiceRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout parameters. The view is added by hand when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.paid_invoice_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaidInvoiceRowItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a PaidInvoicesItemFragment.
    PaidInvoicesItemFragment paidInvoiceListItem = (PaidInvoicesItemFragment) rootView;

    return new PaidInvoiceRowItemBinding((PaidInvoicesItemFragment) rootView, paidInvoiceListItem);
  }
}
