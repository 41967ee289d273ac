/*
 * Wraps the row_item_multiple_lines_checkbox layout, whose root view is itself the
 * MultipleRowsRadioButtonListItem. For that reason, rootView and radioButtonListItem hold the same
 * object. inflate builds the view unattached and optionally adds it to the parent before handing
 * it to bind. bind performs no child lookups; it only checks for null and casts.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennerel.app.v2.R;
import com.fennerel.app.views.free_topup.MultipleRowsRadioButtonListItem;

public final class RowItemMultipleLinesCheckboxBinding implements ViewBinding {
  @NonNull
  private final MultipleRowsRadioButtonListItem rootView;

  @NonNull
  public final MultipleRowsRadioButtonListItem radioButtonListItem;

  private RowItemMultipleLinesCheckboxBinding(@NonNull MultipleRowsRadioButtonListItem rootView,
      @NonNull MultipleRowsRadioButtonListItem radioButtonListItem) {
    this.rootView = rootView;
    this.radioButtonListItem = radioButtonListItem;
  }

  @Override
  @NonNull
  public MultipleRowsRadioButtonListItem getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemMultipleLinesCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemMultipleLinesCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_item_multiple_lines_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemMultipleLinesCheckboxBinding bind(@NonNull View rootView) {
    // With no child lookup to dereference rootView first, this explicit check is what stops a null
    // view from being stored; the message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException; there is no missing-ID path as
    // in the lookup-based bindings.
    MultipleRowsRadioButtonListItem radioButtonListItem = (MultipleRowsRadioButtonListItem) rootView;

    // The same instance is passed twice, once as the root and once as the named field.
    return new RowItemMultipleLinesCheckboxBinding((MultipleRowsRadioButtonListItem) rootView, radioButtonListItem);
  }
}
