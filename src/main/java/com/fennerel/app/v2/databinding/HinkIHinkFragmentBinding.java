/*
 * Binds the layout rooted at a NestedScrollView that holds a FennerelButton named distributeSurf,
 * a header TextView and a RecyclerView of subscriptions. inflate builds the tree and defers to
 * bind. bind finds the three children in that order and builds the binding only when all of them
 * exist; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.FennerelButton;

public final class HinkIHinkFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FennerelButton distributeSurf;

  @NonNull
  public final TextView restHeader;

  @NonNull
  public final RecyclerView subscriptionsView;

  private HinkIHinkFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull FennerelButton distributeSurf, @NonNull TextView restHeader,
      @NonNull RecyclerView subscriptionsView) {
    this.rootView = rootView;
    this.distributeSurf = distributeSurf;
    this.restHeader = restHeader;
    this.subscriptionsView = subscriptionsView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HinkIHinkFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HinkIHinkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params. The result is attached by hand,
    // so callers asking for attachment must pass a non-null parent.
    View root = inflater.inflate(R.layout.hink_i_hink_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HinkIHinkFragmentBinding bind(@NonNull View rootView) {
    // For example, with distributeSurf present but rest_header missing, the block exits at the
    // second check with id equal to R.id.rest_header, and subscriptionsView is never searched.
    int id;
    missingId: {
      id = R.id.distributeSurf;
      FennerelButton distributeSurf = ViewBindings.findChildViewById(rootView, id);
      if (distributeSurf == null) {
        break missingId;
      }

      id = R.id.rest_header;
      TextView restHeader = ViewBindings.findChildViewById(rootView, id);
      if (restHeader == null) {
        break missingId;
      }

      id = R.id.subscriptionsView;
      RecyclerView subscriptionsView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsView == null) {
        break missingId;
      }

      // Because the cast to NestedScrollView comes last, a root of another type fails with
      // ClassCastException only after all three children were found.
      return new HinkIHinkFragmentBinding((NestedScrollView) rootView, distributeSurf, restHeader,
          subscriptionsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
