/*
 * Gives typed access to a FrameLayout screen with a recommendations list, a loader, an empty-state
 * view, and a status area with an error icon, error text and a refresh button. inflate creates the
 * layout, attaches it only on request, and passes the root to bind. bind finds the seven children
 * by id in a fixed order and throws a NullPointerException naming the first one absent. getRoot
 * returns the cast FrameLayout.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.core.custom.layout.RecyclerViewItemVisible;
import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.empty_view.EmptyStateView;

public final class CrtFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyStateView emptyState;

  @NonNull
  public final AppCompatImageView errorIcon;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final Button refreshButton;

  @NonNull
  public final RecyclerViewItemVisible rvRecommendations;

  @NonNull
  public final LinearLayout statusLayout;

  private CrtFragmentBinding(@NonNull FrameLayout rootView, @NonNull EmptyStateView emptyState,
      @NonNull AppCompatImageView errorIcon, @NonNull TextView errorText,
      @NonNull ProgressBar loader, @NonNull Button refreshButton,
      @NonNull RecyclerViewItemVisible rvRecommendations, @NonNull LinearLayout statusLayout) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.errorIcon = errorIcon;
    this.errorText = errorText;
    this.loader = loader;
    this.refreshButton = refreshButton;
    this.rvRecommendations = rvRecommendations;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrtFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrtFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the FrameLayout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.crt_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrtFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // The views are checked in this order, so when several are missing only the earliest one is
    // named.
    missingId: {
      id = R.id.emptyState;
      // The search runs over the descendants of rootView, so only views inside this layout are
      // found.
      EmptyStateView emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.errorIcon;
      AppCompatImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      Button refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.rvRecommendations;
      // The list is declared as RecyclerViewItemVisible, so the view with this id must be of that
      // type or a subclass.
      RecyclerViewItemVisible rvRecommendations = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendations == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout. Reaching this
      // line means all seven lookups succeeded.
      return new CrtFragmentBinding((FrameLayout) rootView, emptyState, errorIcon, errorText, loader,
          refreshButton, rvRecommendations, statusLayout);
    }
    // Converts the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
