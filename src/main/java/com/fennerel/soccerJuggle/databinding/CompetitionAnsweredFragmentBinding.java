/*
 * Binds the `competition_answered_fragment` layout, exposing two `FennerelButton` views, an
 * `AppCompatImageView` and a `CmsTextView`. `inflate` builds the tree and always delegates to
 * `bind`. `bind` looks up the four children by id in the order `back`, `checkMark`, `heading`,
 * `share`, and throws a `NullPointerException` naming the first missing one. The root is cast to
 * `ConstraintLayout`, so any other root type throws `ClassCastException`.
 */
package com.fennerel.soccerJuggle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.commonUI.views.FennerelButton;
import com.fennerel.commonUI.views.cmsStrings.CmsTextView;
import com.fennerel.soccerJuggle.R;

public final class CompetitionAnsweredFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FennerelButton back;

  @NonNull
  public final AppCompatImageView checkMark;

  @NonNull
  public final CmsTextView heading;

  @NonNull
  public final FennerelButton share;

  /**
   * back and share are both FennerelButton. A swapped argument still compiles but wires each field to
   * the other button.
   */
  private CompetitionAnsweredFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FennerelButton back, @NonNull AppCompatImageView checkMark,
      @NonNull CmsTextView heading, @NonNull FennerelButton share) {
    this.rootView = rootView;
    this.back = back;
    this.checkMark = checkMark;
    this.heading = heading;
    this.share = share;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompetitionAnsweredFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the returned view stays detached, and `layout_*` attributes on the
    // layout's root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompetitionAnsweredFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the returned view the layout root. `addView` below needs a non-null
    // `parent` whenever `attachToParent` is true.
    View root = inflater.inflate(R.layout.competition_answered_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompetitionAnsweredFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // If both `back` and `share` are missing, `id` is `R.id.back` when the block exits, because
      // `back` is checked first.
      id = R.id.back;
      FennerelButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.checkMark;
      AppCompatImageView checkMark = ViewBindings.findChildViewById(rootView, id);
      if (checkMark == null) {
        break missingId;
      }

      id = R.id.heading;
      CmsTextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.share;
      FennerelButton share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      return new CompetitionAnsweredFragmentBinding((ConstraintLayout) rootView, back, checkMark,
          heading, share);
    }
    // Reached only through `break`. `getResourceName` gives the full resource name, so the message
    // ends with a name of the form `package:id/back`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
