/*
 * Binds a row layout whose root is a RadioButtonListItem, the same view exposed as
 * radioButtonListItem. inflate creates the row and optionally adds it to a parent, and bind wraps
 * an existing view by casting it, with no id lookups.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennerel.app.v2.R;
import com.fennerel.app.views.home.invoice.RadioButtonListItem;

public final class RadioButtonRowBinding implements ViewBinding {
  @NonNull
  private final RadioButtonListItem rootView;

  @NonNull
  public final RadioButtonListItem radioButtonListItem;

  private RadioButtonRowBinding(@NonNull RadioButtonListItem rootView,
      @NonNull RadioButtonListItem radioButtonListItem) {
    this.rootView = rootView;
    this.radioButtonListItem = radioButtonListItem;
  }

  @Override
  @NonNull
  public RadioButtonListItem getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioButtonRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent only for layout params. Attaching is a separate addView, so the
   * returned binding is rooted at the row, and a true attachToParent needs a non-null parent.
   */
  @NonNull
  public static RadioButtonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.radio_button_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioButtonRowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casts the root itself; a view of any other type throws ClassCastException.
    RadioButtonListItem radioButtonListItem = (RadioButtonListItem) rootView;

    return new RadioButtonRowBinding((RadioButtonListItem) rootView, radioButtonListItem);
  }
}
