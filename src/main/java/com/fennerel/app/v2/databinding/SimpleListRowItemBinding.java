/*
 * Wraps the simple_list_row_item layout, whose top view is a SimpleListItem, by casting that root
 * directly; no children are searched. The root doubles as the simpleListItem field, and each
 * inflate overload finishes in bind.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.SimpleListItem;

public final class SimpleListRowItemBinding implements ViewBinding {
  @NonNull
  private final SimpleListItem rootView;

  @NonNull
  public final SimpleListItem simpleListItem;

  private SimpleListRowItemBinding(@NonNull SimpleListItem rootView,
      @NonNull SimpleListItem simpleListItem) {
    this.rootView = rootView;
    this.simpleListItem = simpleListItem;
  }

  @Override
  @NonNull
  public SimpleListItem getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleListRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleListRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView instead of by the inflater, so the binding always wraps
    // the layout root and not the parent; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.simple_list_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleListRowItemBinding bind(@NonNull View rootView) {
    // An explicit check turns null input into a NullPointerException with the message rootView;
    // any other view type fails at the cast that follows.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SimpleListItem simpleListItem = (SimpleListItem) rootView;

    // The same reference fills both fields, so getRoot() and simpleListItem never differ.
    return new SimpleListRowItemBinding((SimpleListItem) rootView, simpleListItem);
  }
}
