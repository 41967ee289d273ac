/*
 * Binds a layout made of a single RecyclerView that is both the root and the usageItems field.
 * inflate builds it from the usage layout, and bind wraps a given view directly, with no id
 * lookups.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fennerel.app.v2.R;

public final class PrepaidUsageFragmentBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView usageItems;

  private PrepaidUsageFragmentBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView usageItems) {
    this.rootView = rootView;
    this.usageItems = usageItems;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrepaidUsageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrepaidUsageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.prepaid_usage_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrepaidUsageFragmentBinding bind(@NonNull View rootView) {
    // The explicit check names the parameter in the exception when a null view is passed despite
    // the annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the list, so it is cast rather than searched for; a root that is not a
    // RecyclerView throws ClassCastException.
    RecyclerView usageItems = (RecyclerView) rootView;

    return new PrepaidUsageFragmentBinding((RecyclerView) rootView, usageItems);
  }
}
