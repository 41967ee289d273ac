package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
 * A view binding for com.fennerel.app.v2.R.layout.details_settings_fragment.xml file
 */
public final class DetailsSettingsFragmentBinding implements ViewBinding {
  /**
   * Same object as coordinator, because bind passes the root in for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FennerelButton saveButton;

  /**
   * Private so that every instance comes from bind, which throws before this point if any view is
   * missing. All four fields are therefore non-null.
   */
  private DetailsSettingsFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBar appBar, @NonNull CoordinatorLayout coordinator,
      @NonNull RecyclerView recyclerView, @NonNull FennerelButton saveButton) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.recyclerView = recyclerView;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate and bind DetailsSettingsFragmentBinding from {@link LayoutInflater}
   * @param layoutInflater to inflate
   * @return ViewBinding for inflated views
   */
  @NonNull
  public static DetailsSettingsFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  /**
   * Inflate and bind DetailsSettingsFragmentBinding from {@link LayoutInflater} and {@link ViewGroup}
   * @param inflater to inflate
   * @param root that view should be added to
   * @param attachToRoot to root if true
   * @return ViewBinding for inflated view
   */
  @NonNull
  public static DetailsSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with attachToRoot false, so root only supplies layout params and the returned view
    // is always the layout's own root. Attaching happens below.
    View rootView = inflater.inflate(R.layout.details_settings_fragment, root, false);
    // If attachToRoot is true, root must be non-null, or addView throws a NullPointerException.
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Bind DetailsSettingsFragmentBinding from args given
   * @param rootView that root view should be used
   * @return ViewBinding for inflated view
   */
  @NonNull
  public static DetailsSettingsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. A break leaves id naming the first missing view
    // in this order, and later views are not checked.
    missingId: {
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The root is bound directly rather than looked up. A root that is not a CoordinatorLayout
      // throws ClassCastException.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.saveButton;
      FennerelButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      return new DetailsSettingsFragmentBinding((CoordinatorLayout) rootView, appBar, coordinator,
          recyclerView, saveButton);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
