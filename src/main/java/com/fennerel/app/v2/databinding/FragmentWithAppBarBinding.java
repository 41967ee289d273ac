/*
 * Inflates or binds the fragment_with_app_bar layout, exposing its app bar and a ComposeView named
 * compose under a FrameLayout root that is also exposed as coordinator. bind looks up appBar and
 * compose in order and throws NullPointerException naming the first missing one; coordinator is
 * the root cast to FrameLayout rather than a looked-up child. All three fields are final and set
 * once by the private constructor.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.AppBar;

public final class FragmentWithAppBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final ComposeView compose;

  /**
   * Holds the root view, so coordinator and getRoot() return the same object.
   */
  @NonNull
  public final FrameLayout coordinator;

  private FragmentWithAppBarBinding(@NonNull FrameLayout rootView, @NonNull AppBar appBar,
      @NonNull ComposeView compose, @NonNull FrameLayout coordinator) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.compose = compose;
    this.coordinator = coordinator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; whether the view is attached depends on
    // attachToParent alone, and a true value needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_with_app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithAppBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If appBar is missing, compose is not searched and the message names appBar.
    missingId: {
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.compose;
      ComposeView compose = ViewBindings.findChildViewById(rootView, id);
      if (compose == null) {
        break missingId;
      }

      // No lookup is needed since this is the root; a root that is not a FrameLayout fails here
      // with ClassCastException.
      FrameLayout coordinator = (FrameLayout) rootView;

      return new FragmentWithAppBarBinding((FrameLayout) rootView, appBar, compose, coordinator);
    }
    // id holds whichever of the two lookups failed, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
