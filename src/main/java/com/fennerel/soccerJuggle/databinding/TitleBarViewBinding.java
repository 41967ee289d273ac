/*
 * Binds the title_bar_view layout: a ConstraintLayout root with left and right Guidelines, three
 * FrameLayouts (left and right rounding plus a top background) and a CmsTextView for the title.
 * inflate builds the tree and passes it to bind. bind resolves the six children by ID into final
 * fields and either returns a complete binding or throws naming the first missing view.
 */
package com.fennerel.soccerJuggle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.commonUI.views.cmsStrings.CmsTextView;
import com.fennerel.soccerJuggle.R;

public final class TitleBarViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline leftGuide;

  @NonNull
  public final FrameLayout leftRounding;

  @NonNull
  public final Guideline rightGuide;

  @NonNull
  public final FrameLayout rightRounding;

  @NonNull
  public final CmsTextView titleView;

  @NonNull
  public final FrameLayout topBackground;

  private TitleBarViewBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline leftGuide,
      @NonNull FrameLayout leftRounding, @NonNull Guideline rightGuide,
      @NonNull FrameLayout rightRounding, @NonNull CmsTextView titleView,
      @NonNull FrameLayout topBackground) {
    this.rootView = rootView;
    this.leftGuide = leftGuide;
    this.leftRounding = leftRounding;
    this.rightGuide = rightGuide;
    this.rightRounding = rightRounding;
    this.titleView = titleView;
    this.topBackground = topBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout parameters get no container, and the view is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand with addView rather than by the inflater, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.title_bar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Most resource IDs here are snake_case (left_guide, top_background) while the fields are
      // camelCase. The message uses the resource name, so a missing left guide is reported as
      // left_guide, not leftGuide.
      id = R.id.left_guide;
      Guideline leftGuide = ViewBindings.findChildViewById(rootView, id);
      if (leftGuide == null) {
        break missingId;
      }

      id = R.id.left_rounding;
      FrameLayout leftRounding = ViewBindings.findChildViewById(rootView, id);
      if (leftRounding == null) {
        break missingId;
      }

      id = R.id.right_guide;
      Guideline rightGuide = ViewBindings.findChildViewById(rootView, id);
      if (rightGuide == null) {
        break missingId;
      }

      id = R.id.right_rounding;
      FrameLayout rightRounding = ViewBindings.findChildViewById(rootView, id);
      if (rightRounding == null) {
        break missingId;
      }

      // titleView is the one ID in this layout not written in snake_case, so its field and
      // resource names match.
      id = R.id.titleView;
      CmsTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.top_background;
      FrameLayout topBackground = ViewBindings.findChildViewById(rootView, id);
      if (topBackground == null) {
        break missingId;
      }

      // This line is reached only after all six lookups succeeded. The root must be a
      // ConstraintLayout for the cast to hold.
      return new TitleBarViewBinding((ConstraintLayout) rootView, leftGuide, leftRounding,
          rightGuide, rightRounding, titleView, topBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
