/*
 * Binds the activity_cost_details_item layout: a ConstraintLayout root holding three TextViews for
 * a cost detail's name, suffix and value. Both inflate overloads go through bind. bind finds the
 * three views in order and either returns a binding holding all of them or throws a
 * NullPointerException naming the first absent id.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;

public final class ActivityCostDetailsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView costDetailItemName;

  @NonNull
  public final TextView costDetailItemSuffix;

  @NonNull
  public final TextView costDetailItemValue;

  private ActivityCostDetailsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView costDetailItemName, @NonNull TextView costDetailItemSuffix,
      @NonNull TextView costDetailItemValue) {
    this.rootView = rootView;
    this.costDetailItemName = costDetailItemName;
    this.costDetailItemSuffix = costDetailItemSuffix;
    this.costDetailItemValue = costDetailItemValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCostDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCostDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view while still using parent's layout
    // parameters. With attachToParent true the view is added right after, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_cost_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCostDetailsItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out with id left on the view just searched. For example, a layout
    // without costDetailItemSuffix fails with that name, and costDetailItemValue is never looked
    // up.
    missingId: {
      id = R.id.costDetailItemName;
      TextView costDetailItemName = ViewBindings.findChildViewById(rootView, id);
      if (costDetailItemName == null) {
        break missingId;
      }

      id = R.id.costDetailItemSuffix;
      TextView costDetailItemSuffix = ViewBindings.findChildViewById(rootView, id);
      if (costDetailItemSuffix == null) {
        break missingId;
      }

      id = R.id.costDetailItemValue;
      TextView costDetailItemValue = ViewBindings.findChildViewById(rootView, id);
      if (costDetailItemValue == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityCostDetailsItemBinding((ConstraintLayout) rootView, costDetailItemName,
          costDetailItemSuffix, costDetailItemValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
