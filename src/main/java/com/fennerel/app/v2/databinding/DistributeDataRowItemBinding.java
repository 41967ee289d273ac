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
import com.fennerel.commonUI.views.FennerelButton;

/**
 * A view binding for com.fennerel.app.v2.R.layout.distribute_data_row_item.xml file
 */
public final class DistributeDataRowItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FennerelButton btnDistribute;

  /**
   * Same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final FrameLayout distributeDataRowLayout;

  /**
   * Private. bind ensures btnDistribute is non-null before calling it.
   */
  private DistributeDataRowItemBinding(@NonNull FrameLayout rootView,
      @NonNull FennerelButton btnDistribute, @NonNull FrameLayout distributeDataRowLayout) {
    this.rootView = rootView;
    this.btnDistribute = btnDistribute;
    this.distributeDataRowLayout = distributeDataRowLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate and bind DistributeDataRowItemBinding from {@link LayoutInflater}
   * @param layoutInflater to inflate
   * @return ViewBinding for inflated views
   */
  @NonNull
  public static DistributeDataRowItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  /**
   * Inflate and bind DistributeDataRowItemBinding from {@link LayoutInflater} and {@link ViewGroup}
   * @param inflater to inflate
   * @param root that view should be added to
   * @param attachToRoot to root if true
   * @return ViewBinding for inflated view
   */
  @NonNull
  public static DistributeDataRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates without attaching so bind always receives the layout root. Root only supplies
    // layout params here.
    View rootView = inflater.inflate(R.layout.distribute_data_row_item, root, false);
    // A true attachToRoot with a null root throws a NullPointerException.
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Bind DistributeDataRowItemBinding from args given
   * @param rootView that root view should be used
   * @return ViewBinding for inflated view
   */
  @NonNull
  public static DistributeDataRowItemBinding bind(@NonNull View rootView) {
    int id;
    // Only btnDistribute is searched for. The row layout is the root itself and cannot be missing.
    missingId: {
      id = R.id.btnDistribute;
      FennerelButton btnDistribute = ViewBindings.findChildViewById(rootView, id);
      if (btnDistribute == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      FrameLayout distributeDataRowLayout = (FrameLayout) rootView;

      return new DistributeDataRowItemBinding((FrameLayout) rootView, btnDistribute,
          distributeDataRowLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
