/*
 * Gives typed access to the fragment_invoice_handle_options layout: a RecyclerView of option rows
 * and a FullscreenTransactionView under a ConstraintLayout root. The inflate overloads inflate
 * unattached, optionally add the view to the parent, and then pass the root to bind. bind resolves
 * both children by ID and throws on the first one missing. Unlike the other bindings here, no
 * public field aliases the root.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.FullscreenTransactionView;

public final class FragmentInvoiceHandleOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView optionsRows;

  @NonNull
  public final FullscreenTransactionView transactionView;

  /**
   * Private, so instances exist only after bind has found both children.
   */
  private FragmentInvoiceHandleOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView optionsRows, @NonNull FullscreenTransactionView transactionView) {
    this.rootView = rootView;
    this.optionsRows = optionsRows;
    this.transactionView = transactionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvoiceHandleOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvoiceHandleOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not told to attach, so bind receives the ConstraintLayout root instead of
    // the parent.
    View root = inflater.inflate(R.layout.fragment_invoice_handle_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvoiceHandleOptionsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id is assigned before each search, so after a break it identifies the missing view. For
    // example, if optionsRows is found but transactionView is not, id equals R.id.transactionView.
    missingId: {
      id = R.id.optionsRows;
      RecyclerView optionsRows = ViewBindings.findChildViewById(rootView, id);
      if (optionsRows == null) {
        break missingId;
      }

      id = R.id.transactionView;
      FullscreenTransactionView transactionView = ViewBindings.findChildViewById(rootView, id);
      if (transactionView == null) {
        break missingId;
      }

      // The root is cast only here. A root that is not a ConstraintLayout throws
      // ClassCastException, even though both children were found.
      return new FragmentInvoiceHandleOptionsBinding((ConstraintLayout) rootView, optionsRows,
          transactionView);
    }
    // Turns the ID that failed into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
