/*
 * Binds the prepaid_top_up_categories_fragment layout: a ConstraintLayout root with a RecyclerView
 * of categories, an AnimatedProgressView loader and a description TextView. inflate creates the
 * tree and passes it to bind. bind looks up category_list, loader and topUpDescription in that
 * order and throws NullPointerException naming the first one missing. The root is exposed twice,
 * as rootView and categoryRoot.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.AnimatedProgressView;

public final class PrepaidTopUpCategoriesFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView categoryList;

  /**
   * Same object as rootView, taken by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout categoryRoot;

  @NonNull
  public final AnimatedProgressView loader;

  @NonNull
  public final TextView topUpDescription;

  private PrepaidTopUpCategoriesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView categoryList, @NonNull ConstraintLayout categoryRoot,
      @NonNull AnimatedProgressView loader, @NonNull TextView topUpDescription) {
    this.rootView = rootView;
    this.categoryList = categoryList;
    this.categoryRoot = categoryRoot;
    this.loader = loader;
    this.topUpDescription = topUpDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrepaidTopUpCategoriesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrepaidTopUpCategoriesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; when attachToParent is true it must be non-null,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.prepaid_top_up_categories_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrepaidTopUpCategoriesFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The resource id is category_list while the field is categoryList. A failure message names
      // the resource form, for example "com.fennerel.app.v2:id/category_list".
      id = R.id.category_list;
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      // categoryRoot needs no lookup because it is the root; a root of another type throws
      // ClassCastException here, not the missing-view exception.
      ConstraintLayout categoryRoot = (ConstraintLayout) rootView;

      id = R.id.loader;
      AnimatedProgressView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.topUpDescription;
      TextView topUpDescription = ViewBindings.findChildViewById(rootView, id);
      if (topUpDescription == null) {
        break missingId;
      }

      return new PrepaidTopUpCategoriesFragmentBinding((ConstraintLayout) rootView, categoryList,
          categoryRoot, loader, topUpDescription);
    }
    // Reached only through a break, with id left at the failed lookup; a missing loader gives
    // Missing required view with ID: com.fennerel.app.v2:id/loader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
