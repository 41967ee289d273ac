/*
 * Binds a row whose root is a RelativeLayout, exposing two image views, a LinearLayout named info
 * and a TextView for the name. inflate produces the tree, and bind resolves the four children by
 * id in a fixed order, stopping at the first one that is absent. The constructor only stores
 * references, so every field of a returned binding is non-null and belongs to the same inflated
 * tree.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;

public final class VasSubscriptionViewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final AppCompatImageView subscriptionIcon;

  @NonNull
  public final TextView subscriptionName;

  private VasSubscriptionViewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView arrowIcon, @NonNull LinearLayout info,
      @NonNull AppCompatImageView subscriptionIcon, @NonNull TextView subscriptionName) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.info = info;
    this.subscriptionIcon = subscriptionIcon;
    this.subscriptionName = subscriptionName;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VasSubscriptionViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VasSubscriptionViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added to parent by addView, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.vas_subscription_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VasSubscriptionViewItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is overwritten before each lookup, so when the block is left early it still holds the id
    // that failed. For example, if info is missing, arrowIcon was found and id equals R.id.info.
    missingId: {
      id = R.id.arrowIcon;
      AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.info;
      LinearLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.subscriptionIcon;
      AppCompatImageView subscriptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionIcon == null) {
        break missingId;
      }

      id = R.id.subscriptionName;
      TextView subscriptionName = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionName == null) {
        break missingId;
      }

      // Reaching this line means all four lookups succeeded. The RelativeLayout cast throws
      // ClassCastException if the layout root has another type.
      return new VasSubscriptionViewItemBinding((RelativeLayout) rootView, arrowIcon, info,
          subscriptionIcon, subscriptionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
