/*
 * Binds the mobile details screen, whose root is a SwipeRefreshLayout holding a RecyclerView named
 * infoList. Both inflate overloads build the layout and hand its root to bind. bind looks up
 * infoList, throws if it is missing, and otherwise builds the binding.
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

public final class MobileDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView infoList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private MobileDetailsFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView infoList, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.infoList = infoList;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MobileDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobileDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, not the parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.mobile_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MobileDetailsFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, leaving its id for the error.
    int id;
    missingId: {
      id = R.id.infoList;
      RecyclerView infoList = ViewBindings.findChildViewById(rootView, id);
      if (infoList == null) {
        break missingId;
      }

      // The refresh layout is the root itself rather than a child, so it is taken by a cast with
      // no lookup. As a result, rootView and swipeRefreshLayout refer to the same object.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new MobileDetailsFragmentBinding((SwipeRefreshLayout) rootView, infoList,
          swipeRefreshLayout);
    }
    // Only reached after a break, and id is then always R.id.infoList, the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
