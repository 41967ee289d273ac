/*
 * Binds the video player layout. `inflate` builds it from `R.layout.video_player_view`, and `bind`
 * finds the two `CircleIconButton` children and the `SurfaceView` by id. `bind` throws a
 * `NullPointerException` naming the first one absent. The root `ConstraintLayout` is exposed both
 * through `getRoot` and as the `constraintLayout` field.
 */
package com.fennerel.commonUI.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.commonUI.R;
import com.fennerel.commonUI.views.CircleIconButton;

public final class VideoPlayerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleIconButton audioButton;

  /**
   * Same object as `rootView`: `bind` assigns the cast root here rather than looking it up by id.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CircleIconButton playButton;

  @NonNull
  public final SurfaceView surfaceView;

  /**
   * `audioButton` and `playButton` share a type, so swapping them still compiles but wires each
   * field to the other button.
   */
  private VideoPlayerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleIconButton audioButton, @NonNull ConstraintLayout constraintLayout,
      @NonNull CircleIconButton playButton, @NonNull SurfaceView surfaceView) {
    this.rootView = rootView;
    this.audioButton = audioButton;
    this.constraintLayout = constraintLayout;
    this.playButton = playButton;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps `inflate` returning the new root. A given `parent` only supplies layout
    // params. Attaching happens in `addView`, which needs a non-null `parent` whenever
    // `attachToParent` is true.
    View root = inflater.inflate(R.layout.video_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.audioButton;
      CircleIconButton audioButton = ViewBindings.findChildViewById(rootView, id);
      if (audioButton == null) {
        break missingId;
      }

      // No id lookup or null check here. `findChildViewById` searches only below `rootView`, so
      // the root itself is taken by casting, which throws `ClassCastException` for any other root
      // type.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.playButton;
      CircleIconButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null views.
      return new VideoPlayerViewBinding((ConstraintLayout) rootView, audioButton, constraintLayout,
          playButton, surfaceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
