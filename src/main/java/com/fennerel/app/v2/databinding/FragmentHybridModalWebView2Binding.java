/*
 * Gives typed access to the fragment_hybrid_modal_web_view2 layout, whose root is a single
 * FragmentContainerView. That root also fills the container field, so getRoot and container return
 * the same object. The inflate overloads inflate unattached, optionally add the view to the
 * parent, and then call bind.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.fennerel.app.v2.R;

public final class FragmentHybridModalWebView2Binding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView container;

  private FragmentHybridModalWebView2Binding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHybridModalWebView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHybridModalWebView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not told to attach, so it returns the container view itself for bind to
    // cast.
    View root = inflater.inflate(R.layout.fragment_hybrid_modal_web_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHybridModalWebView2Binding bind(@NonNull View rootView) {
    // Checked explicitly because there is no child lookup here that would fail first. A null root
    // is reported under the name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout has no children to resolve, so the root is cast directly. Any root that is not a
    // FragmentContainerView throws ClassCastException.
    FragmentContainerView container = (FragmentContainerView) rootView;

    return new FragmentHybridModalWebView2Binding((FragmentContainerView) rootView, container);
  }
}
