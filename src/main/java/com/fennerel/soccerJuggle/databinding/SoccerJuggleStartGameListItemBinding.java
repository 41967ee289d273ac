/*
 * Binds one item of the soccer_juggle_start_game_list_item layout: a ConstraintLayout root holding
 * a club name text view and two images, outline and teamLogo. Both inflate overloads produce the
 * row and hand it to bind. bind finds the three children by ID and returns a binding only when all
 * are present. Otherwise it throws with the resource name of the first view it could not find.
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

import com.fennerel.commonUI.views.cmsStrings.CmsTextView;
import com.fennerel.soccerJuggle.R;

public final class SoccerJuggleStartGameListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CmsTextView clubName;

  @NonNull
  public final AppCompatImageView outline;

  @NonNull
  public final AppCompatImageView teamLogo;

  private SoccerJuggleStartGameListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CmsTextView clubName, @NonNull AppCompatImageView outline,
      @NonNull AppCompatImageView teamLogo) {
    this.rootView = rootView;
    this.clubName = clubName;
    this.outline = outline;
    this.teamLogo = teamLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoccerJuggleStartGameListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the item is inflated detached and without container-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoccerJuggleStartGameListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView below does, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.soccer_juggle_start_game_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoccerJuggleStartGameListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in the order clubName, outline, teamLogo. A message naming teamLogo means the
      // other two were found.
      id = R.id.clubName;
      CmsTextView clubName = ViewBindings.findChildViewById(rootView, id);
      if (clubName == null) {
        break missingId;
      }

      id = R.id.outline;
      AppCompatImageView outline = ViewBindings.findChildViewById(rootView, id);
      if (outline == null) {
        break missingId;
      }

      id = R.id.teamLogo;
      AppCompatImageView teamLogo = ViewBindings.findChildViewById(rootView, id);
      if (teamLogo == null) {
        break missingId;
      }

      // The root cast requires the layout to start with a ConstraintLayout; any other root throws
      // ClassCastException.
      return new SoccerJuggleStartGameListItemBinding((ConstraintLayout) rootView, clubName, outline,
          teamLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
