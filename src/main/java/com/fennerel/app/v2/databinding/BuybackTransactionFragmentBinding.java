/*
 * Binds the buyback_transaction_fragment layout, whose LinearLayout root holds a single
 * FullscreenTransactionView. inflate inflates the layout and passes the root to bind. bind finds
 * the transaction view by id and either returns the binding or throws a NullPointerException
 * naming the id.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.FullscreenTransactionView;

public final class BuybackTransactionFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FullscreenTransactionView transactionView;

  private BuybackTransactionFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FullscreenTransactionView transactionView) {
    this.rootView = rootView;
    this.transactionView = transactionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuybackTransactionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds the root where it needs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuybackTransactionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so bind always gets the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.buyback_transaction_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuybackTransactionFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.transactionView;
      FullscreenTransactionView transactionView = ViewBindings.findChildViewById(rootView, id);
      if (transactionView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new BuybackTransactionFragmentBinding((LinearLayout) rootView, transactionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
