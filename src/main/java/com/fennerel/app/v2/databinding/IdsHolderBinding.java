/*
 * Binds the ids_holder layout, a FrameLayout root holding one SurfaceView with id videoSurface.
 * bind looks that child up and throws a NullPointerException naming videoSurface when it is
 * absent. Otherwise bind casts the root to FrameLayout and returns the binding, and getRoot hands
 * that frame back.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;

public final class IdsHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SurfaceView videoSurface;

  private IdsHolderBinding(@NonNull FrameLayout rootView, @NonNull SurfaceView videoSurface) {
    this.rootView = rootView;
    this.videoSurface = videoSurface;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdsHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdsHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind works on the FrameLayout root. When attachToParent
    // is true, the root is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.ids_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdsHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.videoSurface;
      SurfaceView videoSurface = ViewBindings.findChildViewById(rootView, id);
      if (videoSurface == null) {
        break missingId;
      }

      return new IdsHolderBinding((FrameLayout) rootView, videoSurface);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
