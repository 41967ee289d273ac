package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.empty.EmptyStateView2;

/**
 * A view binding for com.fennerel.app.v2.R.layout.empty_state_row_item.xml file
 */
public final class EmptyStateRowItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyStateView2 emptyStateView;

  /**
   * Same object as rootView, since the root is bound directly rather than looked up.
   */
  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Private. bind guarantees emptyStateView is non-null before constructing.
   */
  private EmptyStateRowItemBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyStateView2 emptyStateView, @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.emptyStateView = emptyStateView;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate and bind EmptyStateRowItemBinding from {@link LayoutInflater}
   * @param layoutInflater to inflate
   * @return ViewBinding for inflated views
   */
  @NonNull
  public static EmptyStateRowItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  /**
   * Inflate and bind EmptyStateRowItemBinding from {@link LayoutInflater} and {@link ViewGroup}
   * @param inflater to inflate
   * @param root that view should be added to
   * @param attachToRoot to root if true
   * @return ViewBinding for inflated view
   */
  @NonNull
  public static EmptyStateRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates without attaching so bind receives the layout root. Root only supplies layout
    // params.
    View rootView = inflater.inflate(R.layout.empty_state_row_item, root, false);
    // attachToRoot true with a null root throws a NullPointerException from addView.
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Bind EmptyStateRowItemBinding from args given
   * @param rootView that root view should be used
   * @return ViewBinding for inflated view
   */
  @NonNull
  public static EmptyStateRowItemBinding bind(@NonNull View rootView) {
    int id;
    // emptyStateView is the only searched view. If it is missing, its name appears in the
    // exception below.
    missingId: {
      id = R.id.emptyStateView;
      EmptyStateView2 emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      FrameLayout frameLayout = (FrameLayout) rootView;

      return new EmptyStateRowItemBinding((FrameLayout) rootView, emptyStateView, frameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
