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

import com.fennerel.app.v2.R;

/**
 * A view binding for com.fennerel.app.v2.R.layout.finance_invoice_fragment.xml file
 */
public final class FinanceInvoiceFragmentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView financeInvoiceRecyclerView;

  /**
   * Same object as rootView, bound by casting the root rather than by a lookup.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private. bind calls it only once financeInvoiceRecyclerView has been found, so both fields are
   * non-null.
   */
  private FinanceInvoiceFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView financeInvoiceRecyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.financeInvoiceRecyclerView = financeInvoiceRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate and bind FinanceInvoiceFragmentBinding from {@link LayoutInflater}
   * @param layoutInflater to inflate
   * @return ViewBinding for inflated views
   */
  @NonNull
  public static FinanceInvoiceFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  /**
   * Inflate and bind FinanceInvoiceFragmentBinding from {@link LayoutInflater} and {@link ViewGroup}
   * @param inflater to inflate
   * @param root that view should be added to
   * @param attachToRoot to root if true
   * @return ViewBinding for inflated view
   */
  @NonNull
  public static FinanceInvoiceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates without attaching so the returned view is the SwipeRefreshLayout root. Root only
    // supplies layout params.
    View rootView = inflater.inflate(R.layout.finance_invoice_fragment, root, false);
    // A true attachToRoot with a null root throws a NullPointerException.
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Bind FinanceInvoiceFragmentBinding from args given
   * @param rootView that root view should be used
   * @return ViewBinding for inflated view
   */
  @NonNull
  public static FinanceInvoiceFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The recycler view is the only searched view. id is set first so the exception can name it.
    missingId: {
      id = R.id.financeInvoiceRecyclerView;
      RecyclerView financeInvoiceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (financeInvoiceRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a SwipeRefreshLayout.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FinanceInvoiceFragmentBinding((SwipeRefreshLayout) rootView,
          financeInvoiceRecyclerView, swipeRefreshLayout);
    }
    // getResourceName throws Resources.NotFoundException for an id unknown to these resources,
    // replacing the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
