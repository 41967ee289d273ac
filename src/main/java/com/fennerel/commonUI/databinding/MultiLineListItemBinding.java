package com.fennerel.commonUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennerel.commonUI.R;
import com.fennerel.commonUI.views.list_views.MultiLinesRowItem;

/**
 * A view binding class for the multi_line_list_item layout.
 * This binding gives access to the views in the layout,
 * and provides convenient methods for inflating and binding the layout.
 */
public final class MultiLineListItemBinding implements ViewBinding {
  /**
   * The layout is a single MultiLinesRowItem. rootView and mlListItem are the same object.
   */
  @NonNull
  private final MultiLinesRowItem rootView;

  /**
   * The {@code mlListItem} view.
   */
  @NonNull
  public final MultiLinesRowItem mlListItem;

  private MultiLineListItemBinding(@NonNull MultiLinesRowItem rootView,
      @NonNull MultiLinesRowItem mlListItem) {
    this.rootView = rootView;
    this.mlListItem = mlListItem;
  }

  @Override
  @NonNull
  public MultiLinesRowItem getRoot() {
    return rootView;
  }

  /**
   * Inflates {@code MultiLineListItemBinding} from the supplied {@code LayoutInflater}.
   *
   * @param inflater The inflater to be used to inflate the layout.
   * @return A {@code MultiLineListItemBinding} instance containing the inflated layout.
   */
  @NonNull
  public static MultiLineListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@code MultiLineListItemBinding} from the supplied {@code LayoutInflater}.
   *
   * @param inflater The inflater to be used to inflate the layout.
   * @param parent The {@code ViewGroup} into which the inflated view should be added.
   * @param attachToParent Whether the inflated view should be attached to the parent view.
   * @return A {@code MultiLineListItemBinding} instance containing the inflated layout.
   */
  @NonNull
  public static MultiLineListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the new root rather than parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.multi_line_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a {@code MultiLineListItemBinding} to the given {@code View}.
   *
   * @param rootView The root {@code View} of the layout.
   * @return A {@code MultiLineListItemBinding} bound to the given {@code View}.
   */
  @NonNull
  public static MultiLineListItemBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, so null is rejected here by name rather than
    // failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view, so it is taken by cast and never looked up by id. A root of
    // another type throws ClassCastException. This method never reports a missing id.
    MultiLinesRowItem mlListItem = (MultiLinesRowItem) rootView;

    return new MultiLineListItemBinding((MultiLinesRowItem) rootView, mlListItem);
  }
}
