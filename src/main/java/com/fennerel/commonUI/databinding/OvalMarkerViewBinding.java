/*
 * Wraps oval_marker_view: the ConstraintLayout root, which doubles as the marker field, a value
 * TextView and a verticalLine view. inflate funnels into bind, which casts the root first and then
 * resolves the two children in order. A binding is returned only when all three are in place.
 */
package com.fennerel.commonUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.commonUI.R;

public final class OvalMarkerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout marker;

  @NonNull
  public final TextView value;

  @NonNull
  public final View verticalLine;

  private OvalMarkerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout marker, @NonNull TextView value, @NonNull View verticalLine) {
    this.rootView = rootView;
    this.marker = marker;
    this.value = value;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OvalMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OvalMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.oval_marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OvalMarkerViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong class throws ClassCastException
      // even when children are also missing. marker and rootView end up as the same object.
      ConstraintLayout ovalMarkerView = (ConstraintLayout) rootView;

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.verticalLine;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      return new OvalMarkerViewBinding((ConstraintLayout) rootView, ovalMarkerView, value,
          verticalLine);
    }
    // Reached only through a break: with value present and verticalLine absent, id equals
    // R.id.verticalLine and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
