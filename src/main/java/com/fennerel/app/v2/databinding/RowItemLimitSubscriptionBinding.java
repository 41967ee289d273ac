/*
 * Gives typed access to the four required children of the row_item_limit_subscription layout,
 * whose root is a ConstraintLayout: a DistributeDataView, an icon, a SwitchMaterial and a title.
 * inflate builds the row unattached, optionally adds it to the parent, and defers to bind. bind
 * finds each child by ID in a fixed order and builds the holder. If any child is absent, it throws
 * a NullPointerException that names that ID.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.DistributeDataView;

public final class RowItemLimitSubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DistributeDataView distributeView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final SwitchMaterial switcher;

  @NonNull
  public final TextView title;

  private RowItemLimitSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull DistributeDataView distributeView, @NonNull AppCompatImageView icon,
      @NonNull SwitchMaterial switcher, @NonNull TextView title) {
    this.rootView = rootView;
    this.distributeView = distributeView;
    this.icon = icon;
    this.switcher = switcher;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemLimitSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemLimitSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the row itself and not the parent, which is what
    // bind expects.
    View root = inflater.inflate(R.layout.row_item_limit_subscription, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, even though
      // parent is marked nullable.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemLimitSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order distributeView, icon, switcher, title. id always holds the ID being
    // searched, so a break reports the first absent one and skips the remaining lookups; for
    // example, a missing switcher is reported even if title is also absent.
    missingId: {
      id = R.id.distributeView;
      DistributeDataView distributeView = ViewBindings.findChildViewById(rootView, id);
      if (distributeView == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.switcher;
      SwitchMaterial switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type raises
      // ClassCastException.
      return new RowItemLimitSubscriptionBinding((ConstraintLayout) rootView, distributeView, icon,
          switcher, title);
    }
    // Reached only through a break, with id naming the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
