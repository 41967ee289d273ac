/*
 * Binds the debug_filters_fragment layout: a LinearLayout root holding two FennerelButtons, a
 * TextInputEditText and a RecyclerView. bind resolves clearButton, inputField, recyclerView and
 * saveButton in that order under the root. At the first one it cannot find, it throws and names
 * the id. The inflate overloads only create the tree and pass it to bind, so every binding from
 * here has all four views.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.FennerelButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binds R.layout.debug_filters_fragment: the filter list, the input field and its save and clear
 * buttons.
 */
public final class DebugFiltersFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * clearButton and saveButton are both FennerelButton; they are told apart only by id.
   */
  @NonNull
  public final FennerelButton clearButton;

  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FennerelButton saveButton;

  /**
   * Private; its four view arguments come from bind's lookups.
   */
  private DebugFiltersFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FennerelButton clearButton, @NonNull TextInputEditText inputField,
      @NonNull RecyclerView recyclerView, @NonNull FennerelButton saveButton) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.inputField = inputField;
    this.recyclerView = recyclerView;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugFiltersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned loose, for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugFiltersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.debug_filters_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugFiltersFragmentBinding bind(@NonNull View rootView) {
    // Tracks the current lookup. For example, if clearButton and inputField are found and
    // recyclerView is not, it holds R.id.recyclerView when the block is left.
    int id;
    // The first missing view ends the search and is named in the exception below.
    missingId: {
      id = R.id.clearButton;
      FennerelButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.inputField;
      TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.saveButton;
      FennerelButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // Built only after all four lookups return a view. The root cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new DebugFiltersFragmentBinding((LinearLayout) rootView, clearButton, inputField,
          recyclerView, saveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
