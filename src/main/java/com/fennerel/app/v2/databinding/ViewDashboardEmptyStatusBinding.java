/*
 * Binds an empty-state layout whose ConstraintLayout root holds an image, a RecyclerView and two
 * CmsTextView texts. bind resolves four children by id in order and throws a NullPointerException
 * naming the first missing id. The fifth field, viewEmptySubscriptionList, is not looked up but
 * set to the root itself, so it and getRoot return the same object.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.cmsStrings.CmsTextView;

public final class ViewDashboardEmptyStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final RecyclerView shortCutList;

  @NonNull
  public final CmsTextView text;

  @NonNull
  public final CmsTextView title;

  /**
   * Always the same reference as rootView, assigned in bind rather than found by a lookup.
   */
  @NonNull
  public final ConstraintLayout viewEmptySubscriptionList;

  private ViewDashboardEmptyStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView image, @NonNull RecyclerView shortCutList,
      @NonNull CmsTextView text, @NonNull CmsTextView title,
      @NonNull ConstraintLayout viewEmptySubscriptionList) {
    this.rootView = rootView;
    this.image = image;
    this.shortCutList = shortCutList;
    this.text = text;
    this.title = title;
    this.viewEmptySubscriptionList = viewEmptySubscriptionList;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDashboardEmptyStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDashboardEmptyStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_dashboard_empty_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDashboardEmptyStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookup order is image, shortCutList, text, title. With both CmsTextViews missing, the
    // exception names text, because that check breaks first.
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.shortCutList;
      RecyclerView shortCutList = ViewBindings.findChildViewById(rootView, id);
      if (shortCutList == null) {
        break missingId;
      }

      id = R.id.text;
      // The inferred type is CmsTextView, so a view of another type carrying this id throws
      // ClassCastException instead of reaching the null check.
      CmsTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      CmsTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is used directly instead of searched for, because findChildViewById looks only
      // among the root's descendants and would not return the root.
      ConstraintLayout viewEmptySubscriptionList = (ConstraintLayout) rootView;

      return new ViewDashboardEmptyStatusBinding((ConstraintLayout) rootView, image, shortCutList,
          text, title, viewEmptySubscriptionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
