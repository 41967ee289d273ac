/*
 * Binds view_detail_list_item_header, whose root is the text view itself, so no child lookup is
 * needed and both fields refer to the same TextView.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennerel.app.v2.R;

public final class ViewDetailListItemHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView twinHeadline;

  private ViewDetailListItemHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView twinHeadline) {
    this.rootView = rootView;
    this.twinHeadline = twinHeadline;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailListItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailListItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent set layout params while bind still gets the
    // inflated TextView. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_detail_list_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailListItemHeaderBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException named rootView instead of a failure at the
    // cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // twinHeadline is the root itself. A root that is not a TextView fails here with
    // ClassCastException.
    TextView twinHeadline = (TextView) rootView;
    return new ViewDetailListItemHeaderBinding((TextView) rootView, twinHeadline);
  }
}
