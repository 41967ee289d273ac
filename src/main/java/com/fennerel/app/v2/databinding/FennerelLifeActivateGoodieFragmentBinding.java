/*
 * Binds R.layout.fennerel_life_activate_goodie_fragment: a ConstraintLayout root holding an
 * AnimatedProgressView and two TextViews. inflate creates the view tree and calls bind, which
 * looks up each required child by id and builds the binding only when all three are found. A
 * missing child ends in a NullPointerException naming its resource.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.AnimatedProgressView;

public final class FennerelLifeActivateGoodieFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by R.id.animation; non-null once the binding exists, since bind refuses to build one
   * otherwise.
   */
  @NonNull
  public final AnimatedProgressView animation;

  @NonNull
  public final TextView animationStatus;

  @NonNull
  public final TextView animationSubText;

  private FennerelLifeActivateGoodieFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimatedProgressView animation, @NonNull TextView animationStatus,
      @NonNull TextView animationSubText) {
    this.rootView = rootView;
    this.animation = animation;
    this.animationStatus = animationStatus;
    this.animationSubText = animationSubText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FennerelLifeActivateGoodieFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FennerelLifeActivateGoodieFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fennerel_life_activate_goodie_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FennerelLifeActivateGoodieFragmentBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    // Children are checked in the order animation, animationStatus, animationSubText; if two are
    // missing, the message names the earlier one, e.g. animationStatus over animationSubText.
    missingId: {
      id = R.id.animation;
      AnimatedProgressView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.animationStatus;
      TextView animationStatus = ViewBindings.findChildViewById(rootView, id);
      if (animationStatus == null) {
        break missingId;
      }

      id = R.id.animationSubText;
      TextView animationSubText = ViewBindings.findChildViewById(rootView, id);
      if (animationSubText == null) {
        break missingId;
      }

      // The root cast runs only after all three children are found, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new FennerelLifeActivateGoodieFragmentBinding((ConstraintLayout) rootView, animation,
          animationStatus, animationSubText);
    }
    // id still holds the last id tried, which is the one that came back null; getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
