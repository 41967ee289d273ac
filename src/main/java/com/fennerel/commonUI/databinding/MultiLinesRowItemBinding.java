package com.fennerel.commonUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.commonUI.R;

/**
 * A view binding class for the multi_lines_row_item layout.
 * This binding gives access to the views in the layout,
 * and provides convenient methods for inflating and binding the layout.
 */
public final class MultiLinesRowItemBinding implements ViewBinding {
  /**
   * The layout's root. It is cast to FrameLayout in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The {@code descriptionLineOne} view.
   */
  @NonNull
  public final TextView descriptionLineOne;

  /**
   * The {@code descriptionLineThree} view.
   */
  @NonNull
  public final TextView descriptionLineThree;

  /**
   * The {@code descriptionLineTwo} view.
   */
  @NonNull
  public final TextView descriptionLineTwo;

  /**
   * The {@code title} view.
   */
  @NonNull
  public final TextView title;

  /**
   * Parameters follow the alphabetical order of the field names, so descriptionLineThree comes
   * before descriptionLineTwo. All four are TextView, so swapped arguments still compile.
   */
  private MultiLinesRowItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView descriptionLineOne, @NonNull TextView descriptionLineThree,
      @NonNull TextView descriptionLineTwo, @NonNull TextView title) {
    this.rootView = rootView;
    this.descriptionLineOne = descriptionLineOne;
    this.descriptionLineThree = descriptionLineThree;
    this.descriptionLineTwo = descriptionLineTwo;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@code MultiLinesRowItemBinding} from the supplied {@code LayoutInflater}.
   *
   * @param inflater The inflater to be used to inflate the layout.
   * @return A {@code MultiLinesRowItemBinding} instance containing the inflated layout.
   */
  @NonNull
  public static MultiLinesRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@code MultiLinesRowItemBinding} from the supplied {@code LayoutInflater}.
   *
   * @param inflater The inflater to be used to inflate the layout.
   * @param parent The {@code ViewGroup} into which the inflated view should be added.
   * @param attachToParent Whether the inflated view should be attached to the parent view.
   * @return A {@code MultiLinesRowItemBinding} instance containing the inflated layout.
   */
  @NonNull
  public static MultiLinesRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the new root. Passing true would return parent.
    // When attaching, parent must be non-null.
    View root = inflater.inflate(R.layout.multi_lines_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a {@code MultiLinesRowItemBinding} to the given {@code View}.
   *
   * @param rootView The root {@code View} of the layout.
   * @return A {@code MultiLinesRowItemBinding} bound to the given {@code View}.
   */
  @NonNull
  public static MultiLinesRowItemBinding bind(@NonNull View rootView) {
    // id tracks the last lookup. The order is One, Three, Two, title, so if Two and Three are both
    // missing, Three is reported.
    int id;
    missingId: {
      id = R.id.descriptionLineOne;
      TextView descriptionLineOne = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLineOne == null) {
        break missingId;
      }

      id = R.id.descriptionLineThree;
      TextView descriptionLineThree = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLineThree == null) {
        break missingId;
      }

      id = R.id.descriptionLineTwo;
      TextView descriptionLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLineTwo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException, but only after all four
      // children were found.
      return new MultiLinesRowItemBinding((FrameLayout) rootView, descriptionLineOne,
          descriptionLineThree, descriptionLineTwo, title);
    }
    // Reached only when a lookup returned null. The message ends with the entry, e.g.
    // "id/descriptionLineTwo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
