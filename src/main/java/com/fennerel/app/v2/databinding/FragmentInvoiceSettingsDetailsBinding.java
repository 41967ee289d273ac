/*
 * Binds the fragment_invoice_settings_details layout, which has a CoordinatorLayout root, an
 * AppBar and a RecyclerView. Both inflate methods lead into bind, which checks the two children in
 * order and throws a NullPointerException naming the first one missing. The root is taken by cast
 * in the constructor call, so a root of another type fails there with a ClassCastException.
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

public final class FragmentInvoiceSettingsDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final RecyclerView settingsRows;

  private FragmentInvoiceSettingsDetailsBinding(@NonNull CoordinatorLayout rootView,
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
  public static FragmentInvoiceSettingsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is left detached for
    // the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvoiceSettingsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false takes its layout params without attaching. Attaching is a separate
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_invoice_settings_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvoiceSettingsDetailsBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error below.
    int id;
    missingId: {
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

      // Reached only when both lookups succeeded. The root cast comes last, after the children are
      // checked.
      return new FragmentInvoiceSettingsDetailsBinding((CoordinatorLayout) rootView, appBar,
          settingsRows);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
