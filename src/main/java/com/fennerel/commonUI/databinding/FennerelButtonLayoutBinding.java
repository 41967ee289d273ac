/*
 * Wraps fennerel_button_layout, whose FrameLayout root is exposed both through getRoot and through
 * the public root field, along with its required progress child. inflate builds the tree and hands
 * it to bind, which is also the entry point for a view already inflated from this layout.
 */
package com.fennerel.commonUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.commonUI.R;
import com.fennerel.commonUI.views.AnimatedProgressView;

/**
 * Binding for fennerel_button_layout. root is the FrameLayout root itself, and progress is its one
 * required child.
 */
public final class FennerelButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AnimatedProgressView progress;

  @NonNull
  public final FrameLayout root;

  private FennerelButtonLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AnimatedProgressView progress, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.progress = progress;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FennerelButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FennerelButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fennerel_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FennerelButtonLayoutBinding bind(@NonNull View rootView) {
    // progress is the only child looked up, so a missing one fails at once, with its resource name
    // in the NullPointerException message and no labeled break.
    int id = R.id.progress;
    AnimatedProgressView progress = ViewBindings.findChildViewById(rootView, id);
    if (progress == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // root is the same object as rootView, not a child view, and a root of another class fails
    // this cast with ClassCastException.
    FrameLayout root = (FrameLayout) rootView;

    return new FennerelButtonLayoutBinding((FrameLayout) rootView, progress, root);
  }
}
