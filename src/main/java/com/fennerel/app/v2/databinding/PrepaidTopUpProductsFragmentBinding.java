/*
 * Binds the top-up product list screen: a LinearLayout root holding a description text and the
 * RecyclerView that lists products. inflate creates the tree, and bind resolves both children by
 * id, returning a binding only if both are found.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;

public final class PrepaidTopUpProductsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final RecyclerView prepaidTopUpProductsList;

  private PrepaidTopUpProductsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull RecyclerView prepaidTopUpProductsList) {
    this.rootView = rootView;
    this.description = description;
    this.prepaidTopUpProductsList = prepaidTopUpProductsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrepaidTopUpProductsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false and then calls addView when requested, so the returned binding is
   * always rooted at the layout's own LinearLayout. parent must be non-null in that case.
   */
  @NonNull
  public static PrepaidTopUpProductsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.prepaid_top_up_products_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrepaidTopUpProductsFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // description is searched before the list, so if both are missing the exception names
    // description. If only the list is missing, id has moved on to prepaidTopUpProductsList.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.prepaidTopUpProductsList;
      RecyclerView prepaidTopUpProductsList = ViewBindings.findChildViewById(rootView, id);
      if (prepaidTopUpProductsList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new PrepaidTopUpProductsFragmentBinding((LinearLayout) rootView, description,
          prepaidTopUpProductsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
