/*
 * Holds the tv_credentials_fragment layout's ConstraintLayout root and its single RecyclerView.
 * Both inflate overloads route through bind. bind either finds recyclerView under the root and
 * builds the object, or throws naming the missing ID, so the field is non-null on any instance.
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

public final class TvCredentialsFragmentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView recyclerView;

  private TvCredentialsFragmentBinding(ConstraintLayout rootView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvCredentialsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvCredentialsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the inflater return the layout root, not parent, and that root is
    // what bind needs. Attaching is done by hand afterwards, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.tv_credentials_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvCredentialsFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This cast comes after the lookup has passed, so a root of another type surfaces as
      // ClassCastException, not as the missing-view message.
      return new TvCredentialsFragmentBinding((ConstraintLayout) rootView, recyclerView);
    }
    // With only one lookup, id here can only be R.id.recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
