/*
 * Holds typed references to the invoice_fragment views: a SwipeRefreshLayout root, a shimmer
 * placeholder and the invoices RecyclerView. Inflating builds the tree detached, attaches it only
 * on request, then hands it to bind. bind finds the two children by id and throws a
 * NullPointerException naming the first id that is absent. The root is exposed twice, through
 * getRoot and as swipeRefreshLayout.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fennerel.app.v2.R;

public final class InvoiceFragmentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ShimmerFrameLayout invoiceShimmerView;

  @NonNull
  public final RecyclerView invoicesRecyclerView;

  /**
   * This is the same instance as rootView, because bind uses the cast root instead of searching
   * for a child.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private InvoiceFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ShimmerFrameLayout invoiceShimmerView,
      @NonNull RecyclerView invoicesRecyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.invoiceShimmerView = invoiceShimmerView;
    this.invoicesRecyclerView = invoicesRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false means bind gets the layout root, not the parent that an
    // attached inflate would return.
    View root = inflater.inflate(R.layout.invoice_fragment, parent, false);
    // When attachToParent is true, parent must not be null. The one-argument overload passes
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceFragmentBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The shimmer view is checked first, so if both children are absent the message names
      // invoiceShimmerView.
      id = R.id.invoiceShimmerView;
      ShimmerFrameLayout invoiceShimmerView = ViewBindings.findChildViewById(rootView, id);
      if (invoiceShimmerView == null) {
        break missingId;
      }

      id = R.id.invoicesRecyclerView;
      RecyclerView invoicesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (invoicesRecyclerView == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a missing child is reported before a root of
      // the wrong type.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new InvoiceFragmentBinding((SwipeRefreshLayout) rootView, invoiceShimmerView,
          invoicesRecyclerView, swipeRefreshLayout);
    }
    // getResourceName converts the id left by the break into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
