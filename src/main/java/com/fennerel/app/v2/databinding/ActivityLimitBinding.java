/*
 * Gives typed access to the views of the limit screen: the app bar, the description, the
 * connection list, the cancel and ok buttons and the generalProgress frame. Each inflate goes
 * through bind, which finds all six by id under the CoordinatorLayout root or throws a
 * NullPointerException naming an id it could not find.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.AppBar;
import com.fennerel.commonUI.views.FennerelButton;

/**
 * Binds R.layout.activity_limit, the screen that limits or distributes data between subscriptions.
 */
public final class ActivityLimitBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as CoordinatorLayout, so callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final FennerelButton cancel;

  @NonNull
  public final RecyclerView connectionList;

  @NonNull
  public final TextView description;

  @NonNull
  public final FrameLayout generalProgress;

  @NonNull
  public final FennerelButton ok;

  private ActivityLimitBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBar appBar,
      @NonNull FennerelButton cancel, @NonNull RecyclerView connectionList,
      @NonNull TextView description, @NonNull FrameLayout generalProgress,
      @NonNull FennerelButton ok) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cancel = cancel;
    this.connectionList = connectionList;
    this.description = description;
    this.generalProgress = generalProgress;
    this.ok = ok;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout's own root rather than the parent; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLimitBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it holds the id that was not found.
    int id;
    // The first missing view ends the search and is named in the exception below.
    missingId: {
      // Lookups run in field order: if cancel and ok are both absent, the message names only
      // cancel.
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cancel;
      FennerelButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.connectionList;
      RecyclerView connectionList = ViewBindings.findChildViewById(rootView, id);
      if (connectionList == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.generalProgress;
      FrameLayout generalProgress = ViewBindings.findChildViewById(rootView, id);
      if (generalProgress == null) {
        break missingId;
      }

      id = R.id.ok;
      FennerelButton ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires the layout root to be a
      // CoordinatorLayout.
      return new ActivityLimitBinding((CoordinatorLayout) rootView, appBar, cancel, connectionList,
          description, generalProgress, ok);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
