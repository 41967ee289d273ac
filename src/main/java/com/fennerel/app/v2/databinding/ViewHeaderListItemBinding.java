/*
 * Binds view_header_list_item, a LinearLayout row holding an icon and three text views for
 * caption, value and unit. inflate builds the layout and hands its root to bind. bind looks up the
 * four children in a fixed order. It either returns a binding holding all of them or throws a
 * NullPointerException naming the first one that is absent.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;

public final class ViewHeaderListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView iconLimited;

  @NonNull
  public final TextView txtCaption;

  @NonNull
  public final TextView txtUnit;

  @NonNull
  public final TextView txtValue;

  private ViewHeaderListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView iconLimited, @NonNull TextView txtCaption,
      @NonNull TextView txtUnit, @NonNull TextView txtValue) {
    this.rootView = rootView;
    this.iconLimited = iconLimited;
    this.txtCaption = txtCaption;
    this.txtUnit = txtUnit;
    this.txtValue = txtValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeaderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false sizes the root for that parent while bind still receives
    // the row root; addView then attaches it. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_header_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeaderListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is reassigned before each one so the error path reports
    // the one that failed. For example, if txtCaption and txtValue are both absent, the block
    // stops at txtCaption and the message ends in <package>:id/txtCaption.
    missingId: {
      id = R.id.iconLimited;
      // findChildViewById returns null rather than throwing when nothing below rootView carries
      // the ID.
      AppCompatImageView iconLimited = ViewBindings.findChildViewById(rootView, id);
      if (iconLimited == null) {
        break missingId;
      }

      id = R.id.txtCaption;
      TextView txtCaption = ViewBindings.findChildViewById(rootView, id);
      if (txtCaption == null) {
        break missingId;
      }

      id = R.id.txtUnit;
      TextView txtUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtUnit == null) {
        break missingId;
      }

      id = R.id.txtValue;
      TextView txtValue = ViewBindings.findChildViewById(rootView, id);
      if (txtValue == null) {
        break missingId;
      }

      // This line is reached only when all four lookups succeed. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new ViewHeaderListItemBinding((LinearLayout) rootView, iconLimited, txtCaption,
          txtUnit, txtValue);
    }
    // getResourceName turns the numeric ID into package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
