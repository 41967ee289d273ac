/*
 * Binds the soccer_juggle_start_game_fragment layout, exposing eleven child views of a
 * ConstraintLayout root as final fields. These are a ball and a close image, three text input
 * fields in an inputs LinearLayout group, goal and selectInitials text views, highscore and start
 * buttons, and a TitleBar. inflate produces the tree and passes it to bind. bind resolves every
 * child by ID before constructing the binding, so a layout without any one of them fails with an
 * exception instead of yielding a partly filled object.
 */
package com.fennerel.soccerJuggle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.fennerel.commonUI.views.FennerelButton;
import com.fennerel.commonUI.views.cmsStrings.CmsTextView;
import com.fennerel.soccerJuggle.R;
import com.fennerel.soccerJuggle.views.TitleBar;

public final class SoccerJuggleStartGameFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ball;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final TextInputEditText field1;

  @NonNull
  public final TextInputEditText field2;

  @NonNull
  public final TextInputEditText field3;

  @NonNull
  public final CmsTextView goal;

  @NonNull
  public final FennerelButton highscore;

  @NonNull
  public final LinearLayout inputs;

  @NonNull
  public final CmsTextView selectInitials;

  @NonNull
  public final FennerelButton start;

  @NonNull
  public final TitleBar title;

  private SoccerJuggleStartGameFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ball, @NonNull AppCompatImageView closeButton,
      @NonNull TextInputEditText field1, @NonNull TextInputEditText field2,
      @NonNull TextInputEditText field3, @NonNull CmsTextView goal, @NonNull FennerelButton highscore,
      @NonNull LinearLayout inputs, @NonNull CmsTextView selectInitials,
      @NonNull FennerelButton start, @NonNull TitleBar title) {
    this.rootView = rootView;
    this.ball = ball;
    this.closeButton = closeButton;
    this.field1 = field1;
    this.field2 = field2;
    this.field3 = field3;
    this.goal = goal;
    this.highscore = highscore;
    this.inputs = inputs;
    this.selectInitials = selectInitials;
    this.start = start;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoccerJuggleStartGameFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false flag produce a detached view whose root layout parameters come from
    // no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoccerJuggleStartGameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; it happens by the addView call below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.soccer_juggle_start_game_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoccerJuggleStartGameFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // The eleven lookups run in the order ball, closeButton, field1, field2, field3, goal,
      // highscore, inputs, selectInitials, start, title. The first failure skips the rest, so with
      // field2 and title both missing only field2 is reported.
      id = R.id.ball;
      AppCompatImageView ball = ViewBindings.findChildViewById(rootView, id);
      if (ball == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.field1;
      // The three fields are found by ID anywhere under the root. Whether they actually sit inside
      // the inputs layout is not checked here.
      TextInputEditText field1 = ViewBindings.findChildViewById(rootView, id);
      if (field1 == null) {
        break missingId;
      }

      id = R.id.field2;
      TextInputEditText field2 = ViewBindings.findChildViewById(rootView, id);
      if (field2 == null) {
        break missingId;
      }

      id = R.id.field3;
      TextInputEditText field3 = ViewBindings.findChildViewById(rootView, id);
      if (field3 == null) {
        break missingId;
      }

      id = R.id.goal;
      CmsTextView goal = ViewBindings.findChildViewById(rootView, id);
      if (goal == null) {
        break missingId;
      }

      id = R.id.highscore;
      FennerelButton highscore = ViewBindings.findChildViewById(rootView, id);
      if (highscore == null) {
        break missingId;
      }

      id = R.id.inputs;
      LinearLayout inputs = ViewBindings.findChildViewById(rootView, id);
      if (inputs == null) {
        break missingId;
      }

      id = R.id.selectInitials;
      CmsTextView selectInitials = ViewBindings.findChildViewById(rootView, id);
      if (selectInitials == null) {
        break missingId;
      }

      id = R.id.start;
      FennerelButton start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.title;
      // The lookup only checks that a view with this ID exists. The TitleBar type is enforced by
      // the assignment, so a view of another class with this ID throws ClassCastException.
      TitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This line is reached only when all eleven lookups succeeded. The cast requires a
      // ConstraintLayout root.
      return new SoccerJuggleStartGameFragmentBinding((ConstraintLayout) rootView, ball, closeButton,
          field1, field2, field3, goal, highscore, inputs, selectInitials, start, title);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. It throws
    // Resources.NotFoundException if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
