/*
 * Turns the fragment_select_bank layout into a holder with typed references to its app bar and the
 * RecyclerView named banksRows, plus the CoordinatorLayout root. Inflation delegates to bind,
 * which requires both children to be present under the root and throws NullPointerException naming
 * the first missing one. The holder is immutable once built.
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

public final class FragmentSelectBankBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final RecyclerView banksRows;

  private FragmentSelectBankBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBar appBar,
      @NonNull RecyclerView banksRows) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.banksRows = banksRows;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment is a separate step, so the view is
    // never added twice.
    View root = inflater.inflate(R.layout.fragment_select_bank, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectBankBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block skips the constructor and falls through to the throw, with id
    // pointing at the view that failed; appBar is checked first, so if both are missing the
    // message names appBar.
    missingId: {
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.banksRows;
      RecyclerView banksRows = ViewBindings.findChildViewById(rootView, id);
      if (banksRows == null) {
        break missingId;
      }

      // Reaching this line means both lookups returned non-null views, which is what makes the
      // @NonNull fields hold.
      return new FragmentSelectBankBinding((CoordinatorLayout) rootView, appBar, banksRows);
    }
    // The message carries the full resource name of the missing id rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
