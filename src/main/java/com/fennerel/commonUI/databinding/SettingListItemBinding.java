/*
 * Wraps setting_list_item, giving typed access to an end icon, a BadgeView status badge and a
 * title TextView inside a ConstraintLayout root. The inflate overloads create the tree and hand it
 * to bind. bind resolves the three children in order and builds the binding only when every one
 * exists, so a layout that matches only in part throws instead of yielding null fields.
 */
package com.fennerel.commonUI.databinding;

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

import com.fennerel.commonUI.R;
import com.fennerel.commonUI.views.BadgeView;

public final class SettingListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView endIconImageView;

  @NonNull
  public final BadgeView statusBadge;

  @NonNull
  public final TextView titleTextView;

  private SettingListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView endIconImageView, @NonNull BadgeView statusBadge,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.endIconImageView = endIconImageView;
    this.statusBadge = statusBadge;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout_ attributes are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.endIconImageView;
      AppCompatImageView endIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (endIconImageView == null) {
        break missingId;
      }

      id = R.id.statusBadge;
      // statusBadge must be a BadgeView; a view of another class with this id fails the assignment
      // with ClassCastException rather than the missing-view message.
      BadgeView statusBadge = ViewBindings.findChildViewById(rootView, id);
      if (statusBadge == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new SettingListItemBinding((ConstraintLayout) rootView, endIconImageView, statusBadge,
          titleTextView);
    }
    // If endIconImageView is found but statusBadge is not, titleTextView is never checked and the
    // message names statusBadge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
