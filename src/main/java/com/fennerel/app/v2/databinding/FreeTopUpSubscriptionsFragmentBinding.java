/*
 * Binds the free top-up subscriptions layout, whose ConstraintLayout root contains a RecyclerView
 * of subscriptions. bind requires the root to be a ConstraintLayout and exposes it twice: as the
 * private rootView returned by getRoot, and as the public root field. Both point at the same
 * object.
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

public final class FreeTopUpSubscriptionsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView subscriptionList;

  private FreeTopUpSubscriptionsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull RecyclerView subscriptionList) {
    this.rootView = rootView;
    this.root = root;
    this.subscriptionList = subscriptionList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreeTopUpSubscriptionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreeTopUpSubscriptionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives the layout root. If attachToParent
    // is true, the root is added to parent afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.free_top_up_subscriptions_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreeTopUpSubscriptionsFragmentBinding bind(@NonNull View rootView) {
    // The cast runs before the child lookup, so a root of any other type throws ClassCastException
    // even when subscription_list exists.
    ConstraintLayout root = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.subscription_list;
      RecyclerView subscriptionList = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionList == null) {
        break missingId;
      }

      return new FreeTopUpSubscriptionsFragmentBinding((ConstraintLayout) rootView, root,
          subscriptionList);
    }
    // Reached only when subscription_list was not found; the id is turned into a resource name
    // through the root's resources to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
