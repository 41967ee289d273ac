/*
 * Holds typed references to the item_goodie_info views: a RelativeLayout root with a plain
 * TextView description and a GradientTextView title. The inflate overloads build the tree
 * unattached, attach it only when asked, and then call bind. bind finds both children by id and
 * throws a NullPointerException naming the first one absent.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.core.custom.components.GradientTextView;
import com.fennerel.app.v2.R;

public final class ItemGoodieInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final GradientTextView title;

  private ItemGoodieInfoBinding(@NonNull RelativeLayout rootView, @NonNull TextView description,
      @NonNull GradientTextView title) {
    this.rootView = rootView;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodieInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodieInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach off so that bind receives this layout's root. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_goodie_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodieInfoBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.title;
      // The result is typed by the receiving variable, so a view with this id that is not a
      // GradientTextView throws ClassCastException instead of the missing-view error.
      GradientTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, only after both
      // children were found.
      return new ItemGoodieInfoBinding((RelativeLayout) rootView, description, title);
    }
    // Reached only by a break, with the id of whichever of description or title was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
