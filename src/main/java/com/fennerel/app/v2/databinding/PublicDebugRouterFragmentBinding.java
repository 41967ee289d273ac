/*
 * Binds a debug screen with an AutoCompleteTextView input and a FrameLayout loader under a
 * ConstraintLayout root, which is also exposed as the public root field. inflate builds the tree
 * from the debug router layout. bind finds the two children by id and throws with the resource
 * name of the first one missing.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;

public final class PublicDebugRouterFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoCompleteTextView editText;

  @NonNull
  public final FrameLayout linkLoader;

  @NonNull
  public final ConstraintLayout root;

  private PublicDebugRouterFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView editText, @NonNull FrameLayout linkLoader,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.editText = editText;
    this.linkLoader = linkLoader;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicDebugRouterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attach is always false in the inflater call, so the method returns the layout root.
   * attachToParent adds the root afterwards and then needs a non-null parent.
   */
  @NonNull
  public static PublicDebugRouterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.public_debug_router_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicDebugRouterFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // editText is checked before linkLoader. The root needs no lookup because it is the passed
    // view itself.
    missingId: {
      id = R.id.editText;
      AutoCompleteTextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.linkLoader;
      FrameLayout linkLoader = ViewBindings.findChildViewById(rootView, id);
      if (linkLoader == null) {
        break missingId;
      }

      // root and rootView end up as the same ConstraintLayout, so getRoot() and the root field are
      // interchangeable.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new PublicDebugRouterFragmentBinding((ConstraintLayout) rootView, editText, linkLoader,
          root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
