/*
 * Binds view_rounded_header_list_item, a ConstraintLayout header row holding an icon plus caption,
 * value and unit texts. bind takes the root itself as header, then requires the four children in
 * order and throws naming the first one missing. Both inflate overloads go through bind. The child
 * IDs match those used by ViewHeaderListItemBinding, but the root here is a ConstraintLayout
 * rather than a LinearLayout.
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

import com.fennerel.app.v2.R;

public final class ViewRoundedHeaderListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, exposed under the root's ID name.
   */
  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final AppCompatImageView iconLimited;

  @NonNull
  public final TextView txtCaption;

  @NonNull
  public final TextView txtUnit;

  @NonNull
  public final TextView txtValue;

  private ViewRoundedHeaderListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout header, @NonNull AppCompatImageView iconLimited,
      @NonNull TextView txtCaption, @NonNull TextView txtUnit, @NonNull TextView txtValue) {
    this.rootView = rootView;
    this.header = header;
    this.iconLimited = iconLimited;
    this.txtCaption = txtCaption;
    this.txtUnit = txtUnit;
    this.txtValue = txtValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoundedHeaderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoundedHeaderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView attaches the root when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_rounded_header_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoundedHeaderListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any child is checked. It is needed because the child search does
      // not match the root's own ID.
      ConstraintLayout header = (ConstraintLayout) rootView;

      // id changes before each lookup so the shared error path knows which ID failed. The order is
      // icon, caption, unit, value.
      id = R.id.iconLimited;
      AppCompatImageView iconLimited = ViewBindings.findChildViewById(rootView, id);
      if (iconLimited == null) {
        break missingId;
      }

      id = R.id.txtCaption;
      TextView txtCaption = ViewBindings.findChildViewById(rootView, id);
      if (txtCaption == null) {
        break missingId;
      }

      id = R.id.txtUnit;
      TextView txtUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtUnit == null) {
        break missingId;
      }

      id = R.id.txtValue;
      TextView txtValue = ViewBindings.findChildViewById(rootView, id);
      if (txtValue == null) {
        break missingId;
      }

      return new ViewRoundedHeaderListItemBinding((ConstraintLayout) rootView, header, iconLimited,
          txtCaption, txtUnit, txtValue);
    }
    // For example, with txtUnit absent and the icon and caption present, the message is "Missing
    // required view with ID: " followed by <package>:id/txtUnit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
