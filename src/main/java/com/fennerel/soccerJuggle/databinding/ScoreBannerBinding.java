/*
 * Binds the `score_banner` layout: two `CmsTextView` children, `currentPoint` and `highscore`, and
 * a `LinearLayout`, found by id under a `ConstraintLayout` root. `inflate` builds the tree and
 * delegates to `bind`. `bind` checks the three ids in that order and throws a
 * `NullPointerException` naming the first absent one.
 */
package com.fennerel.soccerJuggle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.commonUI.views.cmsStrings.CmsTextView;
import com.fennerel.soccerJuggle.R;

public final class ScoreBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CmsTextView currentPoint;

  @NonNull
  public final CmsTextView highscore;

  @NonNull
  public final LinearLayout scoreBackground;

  /**
   * `currentPoint` and `highscore` share a type, so swapping them still compiles but wires each
   * field to the other view.
   */
  private ScoreBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CmsTextView currentPoint, @NonNull CmsTextView highscore,
      @NonNull LinearLayout scoreBackground) {
    this.rootView = rootView;
    this.currentPoint = currentPoint;
    this.highscore = highscore;
    this.scoreBackground = scoreBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With `attachToRoot` false, `inflate` returns the banner root, and a given `parent` only
    // supplies its layout params. Attaching is left to `addView`, which throws
    // `NullPointerException` if `attachToParent` is true and `parent` is null.
    View root = inflater.inflate(R.layout.score_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.currentPoint;
      CmsTextView currentPoint = ViewBindings.findChildViewById(rootView, id);
      if (currentPoint == null) {
        break missingId;
      }

      id = R.id.highscore;
      CmsTextView highscore = ViewBindings.findChildViewById(rootView, id);
      if (highscore == null) {
        break missingId;
      }

      id = R.id.scoreBackground;
      LinearLayout scoreBackground = ViewBindings.findChildViewById(rootView, id);
      if (scoreBackground == null) {
        break missingId;
      }

      // The cast throws `ClassCastException` if the layout root is not a `ConstraintLayout`.
      return new ScoreBannerBinding((ConstraintLayout) rootView, currentPoint, highscore,
          scoreBackground);
    }
    // For example, if only `scoreBackground` is missing, `id` is `R.id.scoreBackground` here and
    // its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
