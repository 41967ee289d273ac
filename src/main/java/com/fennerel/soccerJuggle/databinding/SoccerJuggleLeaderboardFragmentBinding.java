/*
 * Binds the soccer_juggle_leaderboard_fragment layout: a ConstraintLayout root with back, done and
 * playAgain buttons, a frontGrass image, a guideline, a RecyclerView and a ScoreBanner. Every
 * inflate call goes through bind, which looks up the seven children under the root by ID and
 * stores them in final public fields. Once bind returns, every field is non-null. If any view is
 * missing, no binding is created and an exception names the missing view.
 */
package com.fennerel.soccerJuggle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.commonUI.views.FennerelButton;
import com.fennerel.soccerJuggle.R;
import com.fennerel.soccerJuggle.views.ScoreBanner;

public final class SoccerJuggleLeaderboardFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FennerelButton back;

  @NonNull
  public final FennerelButton done;

  @NonNull
  public final AppCompatImageView frontGrass;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RecyclerView leaderBoardList;

  @NonNull
  public final FennerelButton playAgain;

  @NonNull
  public final ScoreBanner score;

  private SoccerJuggleLeaderboardFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FennerelButton back, @NonNull FennerelButton done, @NonNull AppCompatImageView frontGrass,
      @NonNull Guideline guideline, @NonNull RecyclerView leaderBoardList,
      @NonNull FennerelButton playAgain, @NonNull ScoreBanner score) {
    this.rootView = rootView;
    this.back = back;
    this.done = done;
    this.frontGrass = frontGrass;
    this.guideline = guideline;
    this.leaderBoardList = leaderBoardList;
    this.playAgain = playAgain;
    this.score = score;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoccerJuggleLeaderboardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached and without container-derived layout
    // parameters; use the three-argument form to get them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoccerJuggleLeaderboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attachment is done with addView below. A true
    // attachToParent with a null parent therefore fails at that call.
    View root = inflater.inflate(R.layout.soccer_juggle_leaderboard_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoccerJuggleLeaderboardFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // The seven lookups run in declaration order: back, done, frontGrass, guideline,
      // leaderBoardList, playAgain, score. id always holds the ID of the last lookup attempted, so
      // the exception below reports the first view that is missing.
      id = R.id.back;
      FennerelButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.done;
      FennerelButton done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.frontGrass;
      AppCompatImageView frontGrass = ViewBindings.findChildViewById(rootView, id);
      if (frontGrass == null) {
        break missingId;
      }

      id = R.id.guideline;
      // The Guideline is looked up like any other child, so the layout must give it this ID for
      // bind to succeed.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.leaderBoardList;
      RecyclerView leaderBoardList = ViewBindings.findChildViewById(rootView, id);
      if (leaderBoardList == null) {
        break missingId;
      }

      id = R.id.playAgain;
      FennerelButton playAgain = ViewBindings.findChildViewById(rootView, id);
      if (playAgain == null) {
        break missingId;
      }

      id = R.id.score;
      // The generic lookup takes its type from the assignment. A view with this ID but of another
      // class fails with ClassCastException rather than the missing-view exception.
      ScoreBanner score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      // This line is reached only after all seven children were found. The root must be a
      // ConstraintLayout or the cast throws.
      return new SoccerJuggleLeaderboardFragmentBinding((ConstraintLayout) rootView, back, done,
          frontGrass, guideline, leaderBoardList, playAgain, score);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
