/*
 * Wraps one inflated tooltip layout and exposes its root FrameLayout plus ten named child views as
 * final fields, so callers reach them without repeated lookups. Both inflate overloads inflate
 * R.layout.view_tool_tip and hand the result to bind. bind resolves every child by id in a fixed
 * order and builds the instance only when all ten are present. Otherwise it throws, naming the
 * first missing id.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;

public final class ViewToolTipBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the passed view to FrameLayout,
   * so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout bottomTooltipLayout;

  @NonNull
  public final Guideline horizontalGuideline;

  @NonNull
  public final ConstraintLayout topTooltipLayout;

  @NonNull
  public final LinearLayout txtLayoutBottom;

  @NonNull
  public final LinearLayout txtLayoutTop;

  @NonNull
  public final TextView txtMessageBottom;

  @NonNull
  public final TextView txtMessageTop;

  @NonNull
  public final TextView txtTitleBottom;

  @NonNull
  public final TextView txtTitleTop;

  @NonNull
  public final Guideline verticalGuideline;

  /**
   * Private so that bind is the only way in; by the time it runs, every argument has passed a null
   * check.
   */
  private ViewToolTipBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout bottomTooltipLayout, @NonNull Guideline horizontalGuideline,
      @NonNull ConstraintLayout topTooltipLayout, @NonNull LinearLayout txtLayoutBottom,
      @NonNull LinearLayout txtLayoutTop, @NonNull TextView txtMessageBottom,
      @NonNull TextView txtMessageTop, @NonNull TextView txtTitleBottom,
      @NonNull TextView txtTitleTop, @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.bottomTooltipLayout = bottomTooltipLayout;
    this.horizontalGuideline = horizontalGuideline;
    this.topTooltipLayout = topTooltipLayout;
    this.txtLayoutBottom = txtLayoutBottom;
    this.txtLayoutTop = txtLayoutTop;
    this.txtMessageBottom = txtMessageBottom;
    this.txtMessageTop = txtMessageTop;
    this.txtTitleBottom = txtTitleBottom;
    this.txtTitleTop = txtTitleTop;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root gets no layout params from a container
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the returned view is the layout root itself rather than the
    // parent, while a non-null parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.view_tool_tip, parent, false);
    // Attaching needs a non-null parent, since parent.addView is called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolTipBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the exception below can name the first missing view.
    int id;
    // Labeled block: each failed lookup breaks out with id holding that view's id, and reaching
    // the end returns a complete binding; for example, if the first three lookups succeed but
    // txtLayoutBottom is missing, id is R.id.txtLayoutBottom when the block exits.
    missingId: {
      id = R.id.bottomTooltipLayout;
      ConstraintLayout bottomTooltipLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomTooltipLayout == null) {
        break missingId;
      }

      id = R.id.horizontalGuideline;
      Guideline horizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline == null) {
        break missingId;
      }

      id = R.id.topTooltipLayout;
      ConstraintLayout topTooltipLayout = ViewBindings.findChildViewById(rootView, id);
      if (topTooltipLayout == null) {
        break missingId;
      }

      id = R.id.txtLayoutBottom;
      LinearLayout txtLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (txtLayoutBottom == null) {
        break missingId;
      }

      id = R.id.txtLayoutTop;
      LinearLayout txtLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (txtLayoutTop == null) {
        break missingId;
      }

      id = R.id.txtMessageBottom;
      TextView txtMessageBottom = ViewBindings.findChildViewById(rootView, id);
      if (txtMessageBottom == null) {
        break missingId;
      }

      id = R.id.txtMessageTop;
      TextView txtMessageTop = ViewBindings.findChildViewById(rootView, id);
      if (txtMessageTop == null) {
        break missingId;
      }

      id = R.id.txtTitleBottom;
      TextView txtTitleBottom = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleBottom == null) {
        break missingId;
      }

      id = R.id.txtTitleTop;
      TextView txtTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleTop == null) {
        break missingId;
      }

      id = R.id.verticalGuideline;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      return new ViewToolTipBinding((FrameLayout) rootView, bottomTooltipLayout,
          horizontalGuideline, topTooltipLayout, txtLayoutBottom, txtLayoutTop, txtMessageBottom,
          txtMessageTop, txtTitleBottom, txtTitleTop, verticalGuideline);
    }
    // Only reached by a break, so id is the last id tried; getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
