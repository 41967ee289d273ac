/*
 * Binds the soccer_juggle_game_fragment layout, exposing its ConstraintLayout root plus the
 * countdown TextView, the GameView and the ScoreBanner as final fields. inflate builds the view
 * tree without attaching it, adds it to the parent if asked, and then passes it to bind. bind
 * looks up the three children by ID in a fixed order and constructs the binding only if all of
 * them are found.
 */
package com.fennerel.soccerJuggle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.soccerJuggle.R;
import com.fennerel.soccerJuggle.views.GameView;
import com.fennerel.soccerJuggle.views.ScoreBanner;

public final class SoccerJuggleGameFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countDownText;

  @NonNull
  public final GameView gameView;

  @NonNull
  public final ScoreBanner score;

  private SoccerJuggleGameFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView countDownText, @NonNull GameView gameView, @NonNull ScoreBanner score) {
    this.rootView = rootView;
    this.countDownText = countDownText;
    this.gameView = gameView;
    this.score = score;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoccerJuggleGameFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout parameters have no container to come from, and the
    // view stays detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoccerJuggleGameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView call below rather than by the inflater, so parent
    // must be non-null whenever it is true.
    View root = inflater.inflate(R.layout.soccer_juggle_game_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoccerJuggleGameFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // The lookups run in the order countDownText, gameView, score, and id keeps the last one
      // tried. When several views are missing, only the first one reached is named. For example,
      // with gameView and score both absent, the message names gameView.
      id = R.id.countDownText;
      TextView countDownText = ViewBindings.findChildViewById(rootView, id);
      if (countDownText == null) {
        break missingId;
      }

      id = R.id.gameView;
      GameView gameView = ViewBindings.findChildViewById(rootView, id);
      if (gameView == null) {
        break missingId;
      }

      id = R.id.score;
      ScoreBanner score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      // This line is reached only when all three lookups succeeded. The cast requires the layout's
      // root to be a ConstraintLayout.
      return new SoccerJuggleGameFragmentBinding((ConstraintLayout) rootView, countDownText,
          gameView, score);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
