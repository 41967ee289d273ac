/*
 * Binds view_info_item, a ConstraintLayout whose root also serves as the constraint field, with
 * description, value and unit text views inside it. bind takes the root as constraint and then
 * requires the three text views. As a result, getRoot and constraint return the same
 * ConstraintLayout.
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

public final class ViewInfoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, exposed under the root's ID name.
   */
  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtUnit;

  @NonNull
  public final TextView txtValue;

  private ViewInfoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraint, @NonNull TextView txtDescription,
      @NonNull TextView txtUnit, @NonNull TextView txtValue) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.txtDescription = txtDescription;
    this.txtUnit = txtUnit;
    this.txtValue = txtValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView below attaches the root when asked.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInfoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is used directly because the child search looks only below rootView and would not
      // match the root's own ID. The cast runs before any lookup, so a wrong root type fails with
      // ClassCastException rather than the missing-view message.
      ConstraintLayout constraint = (ConstraintLayout) rootView;

      // id is set before each lookup so a failure reports the right name. The order of checks is
      // description, unit, value.
      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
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

      return new ViewInfoItemBinding((ConstraintLayout) rootView, constraint, txtDescription,
          txtUnit, txtValue);
    }
    // This is reached only via break, with id naming the first absent view. For example, it names
    // <package>:id/txtUnit when txtDescription exists but txtUnit does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
