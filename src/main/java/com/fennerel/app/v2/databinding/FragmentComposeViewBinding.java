/*
 * Wraps the fragment_compose_view layout, whose root is itself a ComposeView, so binding involves
 * no child lookups.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.fennerel.app.v2.R;

public final class FragmentComposeViewBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView compose;

  private FragmentComposeViewBinding(@NonNull ComposeView rootView, @NonNull ComposeView compose) {
    this.rootView = rootView;
    this.compose = compose;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComposeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComposeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached means the returned view is the ComposeView itself. Attaching happens
    // separately and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.fragment_compose_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComposeViewBinding bind(@NonNull View rootView) {
    // bind checks for null explicitly and never consults resources, because it performs no id
    // lookup that could report a missing view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // compose and the root are the same object, so both fields refer to the one ComposeView. If
    // the layout root is some other view, this cast fails with ClassCastException.
    ComposeView compose = (ComposeView) rootView;

    return new FragmentComposeViewBinding((ComposeView) rootView, compose);
  }
}
