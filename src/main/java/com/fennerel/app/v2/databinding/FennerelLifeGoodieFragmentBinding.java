/*
 * Binds the fennerel_life_goodie_fragment layout, whose root view is itself the
 * RecyclerViewItemVisible list. The inflate overloads inflate the layout, attach it only on
 * request, and pass the root to bind. bind casts the root instead of looking up a child, so there
 * is no missing-ID path.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennerel.app.core.custom.layout.RecyclerViewItemVisible;
import com.fennerel.app.v2.R;

/**
 * A view binding pattern is used to get layout elements
 */
public final class FennerelLifeGoodieFragmentBinding implements ViewBinding {
  @NonNull
  private final RecyclerViewItemVisible rootView;

  /**
   * Same object as rootView, since the list is the layout root.
   */
  @NonNull
  public final RecyclerViewItemVisible goodiesRecyclerView;

  private FennerelLifeGoodieFragmentBinding(@NonNull RecyclerViewItemVisible rootView,
      @NonNull RecyclerViewItemVisible goodiesRecyclerView) {
    this.rootView = rootView;
    this.goodiesRecyclerView = goodiesRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerViewItemVisible getRoot() {
    return rootView;
  }

  @NonNull
  public static FennerelLifeGoodieFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FennerelLifeGoodieFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the return value is the list itself; attaching to the parent
    // happens afterwards only when asked.
    View root = inflater.inflate(R.layout.fennerel_life_goodie_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FennerelLifeGoodieFragmentBinding bind(@NonNull View rootView) {
    // This null check is all the validation bind does, so a null argument fails here with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here instead of the missing-view
    // exception the other bindings use.
    RecyclerViewItemVisible goodiesRecyclerView = (RecyclerViewItemVisible) rootView;

    return new FennerelLifeGoodieFragmentBinding((RecyclerViewItemVisible) rootView, 
      goodiesRecyclerView);
  }
}
