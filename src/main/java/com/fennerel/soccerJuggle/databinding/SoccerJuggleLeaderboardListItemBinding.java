/*
 * Binds one row of the soccer_juggle_leaderboard_list_item layout: alias, position and score text
 * views, a medal image, and the ConstraintLayout root. inflate creates the row and hands it to
 * bind. bind looks up the four children by ID and builds the binding, or throws with the name of
 * the first view it could not find.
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

public final class SoccerJuggleLeaderboardListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CmsTextView alias;

  @NonNull
  public final ConstraintLayout leaderBoardItemRoot;

  @NonNull
  public final AppCompatImageView medal;

  @NonNull
  public final CmsTextView position;

  @NonNull
  public final CmsTextView score;

  private SoccerJuggleLeaderboardListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CmsTextView alias, @NonNull ConstraintLayout leaderBoardItemRoot,
      @NonNull AppCompatImageView medal, @NonNull CmsTextView position, @NonNull CmsTextView score) {
    this.rootView = rootView;
    this.alias = alias;
    this.leaderBoardItemRoot = leaderBoardItemRoot;
    this.medal = medal;
    this.position = position;
    this.score = score;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoccerJuggleLeaderboardListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row gets no layout parameters from a container; the three-argument
    // form supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoccerJuggleLeaderboardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent with attachToParent false gives the row its layout parameters and leaves
    // insertion to the caller. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.soccer_juggle_leaderboard_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoccerJuggleLeaderboardListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in the order alias, medal, position, score, so a message naming medal means
      // alias was found.
      id = R.id.alias;
      CmsTextView alias = ViewBindings.findChildViewById(rootView, id);
      if (alias == null) {
        break missingId;
      }

      // leaderBoardItemRoot is the root view itself. It is taken by casting rootView rather than
      // by a lookup, since the child search does not match the root.
      ConstraintLayout leaderBoardItemRoot = (ConstraintLayout) rootView;

      id = R.id.medal;
      AppCompatImageView medal = ViewBindings.findChildViewById(rootView, id);
      if (medal == null) {
        break missingId;
      }

      id = R.id.position;
      CmsTextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.score;
      CmsTextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      // rootView and leaderBoardItemRoot are the same object here, so getRoot() and the public
      // field refer to one view.
      return new SoccerJuggleLeaderboardListItemBinding((ConstraintLayout) rootView, alias,
          leaderBoardItemRoot, medal, position, score);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
