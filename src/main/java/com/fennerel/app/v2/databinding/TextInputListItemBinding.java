/*
 * Binds the text_input_list_item layout: a TextInputLayout root that contains a TextInputEditText.
 * The inflate overloads inflate detached, attach on request, and pass the root to bind. bind finds
 * the text field by ID and throws, naming the ID, when it is absent.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fennerel.app.v2.R;

/**
 * A view binding pattern is used to get layout elements
 */
public final class TextInputListItemBinding implements ViewBinding {
  /**
   * Root returned by getRoot, the outer layout around the edit text.
   */
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText textfield;

  private TextInputListItemBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputEditText textfield) {
    this.rootView = rootView;
    this.textfield = textfield;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInputListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextInputListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the TextInputLayout and not the parent.
    View root = inflater.inflate(R.layout.text_input_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextInputListItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // The only required child, so a missing field always reports R.id.textfield.
      id = R.id.textfield;
      TextInputEditText textfield = ViewBindings.findChildViewById(rootView, id);
      if (textfield == null) {
        break missingId;
      }

      // A root that is not a TextInputLayout throws ClassCastException here, after the child
      // lookup has succeeded.
      return new TextInputListItemBinding((TextInputLayout) rootView, textfield);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
