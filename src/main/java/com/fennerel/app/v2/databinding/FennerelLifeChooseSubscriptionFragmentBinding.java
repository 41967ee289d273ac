/*
 * Binds R.layout.fennerel_life_choose_subscription_fragment, a CoordinatorLayout root containing
 * an AppBar, a RecyclerView, a ConstraintLayout and a TextView. inflate creates the tree and calls
 * bind, which fetches the four children by id and fails with a NullPointerException naming the
 * first one absent. The coordinator field is not looked up: it is the root itself.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.AppBar;

public final class FennerelLifeChooseSubscriptionFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBar appBar;

  /**
   * Set from the root itself, so it and getRoot return the same object.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A child view with R.id.root, distinct from the CoordinatorLayout that getRoot returns; the
   * names are easy to confuse.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView whichSubscription;

  private FennerelLifeChooseSubscriptionFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBar appBar, @NonNull CoordinatorLayout coordinator,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout root,
      @NonNull TextView whichSubscription) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.recyclerView = recyclerView;
    this.root = root;
    this.whichSubscription = whichSubscription;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FennerelLifeChooseSubscriptionFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FennerelLifeChooseSubscriptionFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fennerel_life_choose_subscription_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FennerelLifeChooseSubscriptionFragmentBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Casting here, between lookups, means a root that is not a CoordinatorLayout throws
      // ClassCastException only if appBar was found; if appBar is missing, the missing-view error
      // wins.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.root;
      ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.whichSubscription;
      TextView whichSubscription = ViewBindings.findChildViewById(rootView, id);
      if (whichSubscription == null) {
        break missingId;
      }

      // The root is cast again for rootView; it is the same reference as coordinator, so this cast
      // cannot fail once the one above passed.
      return new FennerelLifeChooseSubscriptionFragmentBinding((CoordinatorLayout) rootView, appBar,
          coordinator, recyclerView, root, whichSubscription);
    }
    // id names the lookup that returned null, e.g. R.id.recyclerView when the list is absent but
    // appBar was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
