/*
 * Gives typed access to the fragment_invoice_respite layout: an action button in a button
 * container, an app bar, a constraint layout, a row list and a transaction view under a
 * CoordinatorLayout root. Both inflate overloads inflate unattached, add the view to the parent
 * only on request, and then call bind. bind resolves six children by ID in a fixed order and
 * throws at the first missing one. The coordinator field is the cast root, so it and getRoot
 * return the same object.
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

public final class FragmentInvoiceRespiteBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as coordinator.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FennerelButton actionButton;

  @NonNull
  public final AppBar appBar;

  /**
   * buttonContainer and constraint share the ConstraintLayout type but are found by different IDs,
   * so swapping their IDs in the layout would swap the fields silently.
   */
  @NonNull
  public final ConstraintLayout buttonContainer;

  @NonNull
  public final ConstraintLayout constraint;

  /**
   * Filled by casting the root in bind, not by lookup, so it aliases rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView respiteRows;

  @NonNull
  public final FullscreenTransactionView transactionView;

  /**
   * Private; bind builds an instance only once all six child lookups have returned views.
   */
  private FragmentInvoiceRespiteBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FennerelButton actionButton, @NonNull AppBar appBar,
      @NonNull ConstraintLayout buttonContainer, @NonNull ConstraintLayout constraint,
      @NonNull CoordinatorLayout coordinator, @NonNull RecyclerView respiteRows,
      @NonNull FullscreenTransactionView transactionView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.appBar = appBar;
    this.buttonContainer = buttonContainer;
    this.constraint = constraint;
    this.coordinator = coordinator;
    this.respiteRows = respiteRows;
    this.transactionView = transactionView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvoiceRespiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvoiceRespiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not told to attach, so bind gets the layout root. It would get the parent if
    // attachment were done here.
    View root = inflater.inflate(R.layout.fragment_invoice_respite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvoiceRespiteBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each ID is written to id before its search, so a break leaves id naming the view that
    // returned null. For example, if respiteRows is absent, the four children before it and the
    // root cast have passed, and id holds R.id.respiteRows.
    missingId: {
      id = R.id.actionButton;
      // The generic result is cast to FennerelButton on assignment, so a view of another class
      // with this ID throws ClassCastException rather than reporting it as missing.
      FennerelButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      ConstraintLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      // The root view carries this ID and is cast instead of searched. A root that is not a
      // CoordinatorLayout throws ClassCastException here, before respiteRows and transactionView
      // are checked.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.respiteRows;
      RecyclerView respiteRows = ViewBindings.findChildViewById(rootView, id);
      if (respiteRows == null) {
        break missingId;
      }

      id = R.id.transactionView;
      FullscreenTransactionView transactionView = ViewBindings.findChildViewById(rootView, id);
      if (transactionView == null) {
        break missingId;
      }

      // Reached only when every child lookup succeeded. The same cast root fills both rootView and
      // coordinator.
      return new FragmentInvoiceRespiteBinding((CoordinatorLayout) rootView, actionButton, appBar,
          buttonContainer, constraint, coordinator, respiteRows, transactionView);
    }
    // Converts the ID left by the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
