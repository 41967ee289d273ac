/*
 * Binds the postpaid_usage_fragment layout: a SwipeRefreshLayout root, a RecyclerView of usage
 * items and an included buy button row wrapped in its own BuyExtraSurfRowItemBinding. inflate
 * builds the tree and passes it to bind. bind looks up the button first, then the list, and throws
 * NullPointerException naming the first id it cannot find.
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

import com.fennerel.app.v2.R;

public final class PostpaidUsageFragmentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Nested binding for the included row, built in bind from the view with id buyButton; the row's
   * own views are reached through this object.
   */
  @NonNull
  public final BuyExtraSurfRowItemBinding buyButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView usageItems;

  private PostpaidUsageFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull BuyExtraSurfRowItemBinding buyButton,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView usageItems) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.usageItems = usageItems;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostpaidUsageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostpaidUsageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflate pattern as the other bindings: parent only supplies layout params, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.postpaid_usage_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostpaidUsageFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.buyButton;
      View buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }
      // The nested bind runs before usageItems is checked, so it sees the row even if the list is
      // missing; anything it throws passes straight out of this method without the message below.
      BuyExtraSurfRowItemBinding binding_buyButton = BuyExtraSurfRowItemBinding.bind(buyButton);

      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.usageItems;
      RecyclerView usageItems = ViewBindings.findChildViewById(rootView, id);
      if (usageItems == null) {
        break missingId;
      }

      return new PostpaidUsageFragmentBinding((SwipeRefreshLayout) rootView, binding_buyButton,
          swipeRefreshLayout, usageItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
