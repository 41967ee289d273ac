/*
 * Binds the fragment_refund_select_payment_method layout: an AppBar and a ComposeView under a
 * CoordinatorLayout root. Both inflate overloads lead into bind, which looks up appBar and then
 * compose and throws a NullPointerException naming the first one missing. coordinator is the root
 * itself, so getRoot() and coordinator return the same view.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.AppBar;

public final class FragmentRefundSelectPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final ComposeView compose;

  @NonNull
  public final CoordinatorLayout coordinator;

  private FragmentRefundSelectPaymentMethodBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBar appBar, @NonNull ComposeView compose,
      @NonNull CoordinatorLayout coordinator) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.compose = compose;
    this.coordinator = coordinator;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRefundSelectPaymentMethodBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRefundSelectPaymentMethodBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so addView can attach it only on request. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_refund_select_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRefundSelectPaymentMethodBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Checked after appBar, so with both absent the error names appBar.
      id = R.id.compose;
      ComposeView compose = ViewBindings.findChildViewById(rootView, id);
      if (compose == null) {
        break missingId;
      }

      // Cast only after both lookups pass. A root that is not a CoordinatorLayout then throws a
      // ClassCastException rather than the missing-view error.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      return new FragmentRefundSelectPaymentMethodBinding((CoordinatorLayout) rootView, appBar,
          compose, coordinator);
    }
    // getResourceName gives the id's full package:type/name, so the message identifies the missing
    // view by resource name, not by raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
