/*
 * Gives typed access to the views of the fennerel_life_error_fragment layout: a back button, a
 * description, an image, a title and the root. Both inflate overloads inflate the layout detached,
 * attach it to the parent only on request, and hand the root to bind. bind looks up each child by
 * ID and calls the private constructor only when all of them are found. An instance therefore
 * always holds every view, and a missing child ends in a NullPointerException that names its ID.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.FennerelButton;

/**
 * A view binding pattern is used to get layout elements
 */
public final class FennerelLifeErrorFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot, so a caller can hand the whole layout to a fragment or a parent view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FennerelButton backButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView mobilePebble;

  /**
   * Same object as rootView: bind casts the one root view and passes it for both parameters.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView title;

  private FennerelLifeErrorFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FennerelButton backButton, @NonNull TextView description,
      @NonNull ImageView mobilePebble, @NonNull ConstraintLayout root, @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.description = description;
    this.mobilePebble = mobilePebble;
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FennerelLifeErrorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the view gets no layout params from a parent. Use this
    // form only when the caller adds the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FennerelLifeErrorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so the returned view is the layout
    // root itself and not the parent. The parent still supplies layout params, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.fennerel_life_error_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FennerelLifeErrorFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.backButton;
      FennerelButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.mobilePebble;
      ImageView mobilePebble = ViewBindings.findChildViewById(rootView, id);
      if (mobilePebble == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException before the
      // title lookup runs.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FennerelLifeErrorFragmentBinding((ConstraintLayout) rootView, backButton,
          description, mobilePebble, root, title);
    }
    // id still holds the lookup that failed. If title is absent, for example, the message names
    // R.id.title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
