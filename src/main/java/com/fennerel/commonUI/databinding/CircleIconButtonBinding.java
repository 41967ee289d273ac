/*
 * Binds the circular icon button layout: a FrameLayout root containing one AppCompatImageView.
 * bind looks up that icon by id and exposes the root both through getRoot and as the root field.
 * If the icon is absent, bind throws a NullPointerException naming its id.
 */
package com.fennerel.commonUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.commonUI.R;

public final class CircleIconButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final FrameLayout root;

  private CircleIconButtonBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.icon = icon;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleIconButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleIconButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the button root itself; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.circle_icon_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleIconButtonBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the exception below can name the first missing view.
    int id;
    // With a single lookup, any failure reports R.id.icon.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root field is the root view cast, not a lookup, so root and rootView are one object; a
      // root of another type throws ClassCastException here.
      FrameLayout root = (FrameLayout) rootView;

      return new CircleIconButtonBinding((FrameLayout) rootView, icon, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
