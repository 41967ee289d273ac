/*
 * Wraps the row_item_service_type layout, whose root is a single RadioButton. For that reason,
 * rootView and radioButton refer to the same view. inflate builds it unattached, optionally adds
 * it to the parent, and passes it to bind, which checks for null and casts.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennerel.app.v2.R;

public final class RowItemServiceTypeBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  @NonNull
  public final RadioButton radioButton;

  private RowItemServiceTypeBinding(@NonNull RadioButton rootView,
      @NonNull RadioButton radioButton) {
    this.rootView = rootView;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemServiceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemServiceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the RadioButton itself rather than the parent.
    View root = inflater.inflate(R.layout.row_item_service_type, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemServiceTypeBinding bind(@NonNull View rootView) {
    // No child lookup would touch rootView, so this check is the only guard against storing a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-RadioButton root fails with ClassCastException; no ID is searched.
    RadioButton radioButton = (RadioButton) rootView;

    return new RowItemServiceTypeBinding((RadioButton) rootView, radioButton);
  }
}
