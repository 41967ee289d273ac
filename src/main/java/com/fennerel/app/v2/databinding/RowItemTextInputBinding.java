/*
 * Wraps the row_item_text_input layout, whose root view is itself a TextInputListItem. For that
 * reason, rootView and textInputListItem refer to the same view. inflate builds it unattached,
 * optionally adds it to the parent, and hands it to bind, which only checks for null and casts.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennerel.app.v2.R;
import com.fennerel.app.views.alias.TextInputListItem;

public final class RowItemTextInputBinding implements ViewBinding {
  @NonNull
  private final TextInputListItem rootView;

  @NonNull
  public final TextInputListItem textInputListItem;

  private RowItemTextInputBinding(@NonNull TextInputListItem rootView,
      @NonNull TextInputListItem textInputListItem) {
    this.rootView = rootView;
    this.textInputListItem = textInputListItem;
  }

  @Override
  @NonNull
  public TextInputListItem getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the TextInputListItem rather than the parent.
    View root = inflater.inflate(R.layout.row_item_text_input, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemTextInputBinding bind(@NonNull View rootView) {
    // Since no child lookup dereferences rootView, this check is what rejects null with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails with ClassCastException.
    TextInputListItem textInputListItem = (TextInputListItem) rootView;

    return new RowItemTextInputBinding((TextInputListItem) rootView, textInputListItem);
  }
}
