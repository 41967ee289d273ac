/*
 * Binds a consent category row: a ConstraintLayout root with two CmsTextViews, categoryText and
 * categoryTitle. inflate builds R.layout.consent_category_row_item and passes the result to bind.
 * bind finds categoryText and then categoryTitle by id and returns a binding only when both exist.
 * Otherwise it throws a NullPointerException naming the missing one.
 */
package com.fennerel.commonUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.commonUI.R;
import com.fennerel.commonUI.views.cmsStrings.CmsTextView;

public final class ConsentCategoryRowItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CmsTextView categoryText;

  @NonNull
  public final CmsTextView categoryTitle;

  private ConsentCategoryRowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CmsTextView categoryText, @NonNull CmsTextView categoryTitle) {
    this.rootView = rootView;
    this.categoryText = categoryText;
    this.categoryTitle = categoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsentCategoryRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsentCategoryRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the row's own root is returned; with attachToParent true the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.consent_category_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsentCategoryRowItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the exception below can name the first missing view.
    int id;
    // categoryText is looked up first, so a row lacking both views reports R.id.categoryText.
    missingId: {
      id = R.id.categoryText;
      CmsTextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.categoryTitle;
      CmsTextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ConsentCategoryRowItemBinding((ConstraintLayout) rootView, categoryText,
          categoryTitle);
    }
    // getResourceName converts the failing id to its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
