package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;

/**
 * A view binding for com.fennerel.app.v2.R.layout.devel_activity.xml file
 */
public final class DevelActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null once constructed, since bind throws before construction when the container is absent.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  private DevelActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate and bind DevelActivityBinding from {@link LayoutInflater}
   * @param layoutInflater to inflate
   * @return ViewBinding for inflated views
   */
  @NonNull
  public static DevelActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // With no parent, the layout's root gets no layout params from a parent.
    return inflate(layoutInflater, null, false);
  }

  /**
   * Inflate and bind DevelActivityBinding from {@link LayoutInflater} and {@link ViewGroup}
   * @param inflater to inflate
   * @param root that view should be added to
   * @param attachToRoot to root if true
   * @return ViewBinding for inflated view
   */
  @NonNull
  public static DevelActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing false keeps the inflated root as the returned view. Attaching is done separately
    // below.
    View rootView = inflater.inflate(R.layout.devel_activity, root, false);
    // Requires a non-null root when true. Otherwise addView throws a NullPointerException.
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Bind DevelActivityBinding from args given
   * @param rootView that root view should be used
   * @return ViewBinding for inflated view
   */
  @NonNull
  public static DevelActivityBinding bind(@NonNull View rootView) {
    int id;
    // The only required child. Its absence is reported by name below.
    missingId: {
      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, for example when
      // bind is given a view from another layout.
      return new DevelActivityBinding((ConstraintLayout) rootView, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
