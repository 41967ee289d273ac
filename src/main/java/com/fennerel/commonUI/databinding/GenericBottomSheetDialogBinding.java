package com.fennerel.commonUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.commonUI.R;
import com.fennerel.commonUI.views.AppBar;
import com.fennerel.commonUI.views.BottomSheetNestedScrollView;

/**
 * A view binding class for the generic_bottom_sheet_dialog layout.
 * This binding gives access to the views in the layout,
 * and provides convenient methods for inflating and binding the layout.
 */
public final class GenericBottomSheetDialogBinding implements ViewBinding {
  /**
   * Same object as bottomSheetRoot, because the layout's root carries that id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The {@code appBar} view.
   */
  @NonNull
  public final AppBar appBar;

  /**
   * The {@code bottomSheetRoot} view.
   */
  @NonNull
  public final ConstraintLayout bottomSheetRoot;

  /**
   * The {@code fragmentContainer} view.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * The {@code handle} view.
   */
  @NonNull
  public final AppCompatImageView handle;

  /**
   * The {@code nestedScroll} view.
   */
  @NonNull
  public final BottomSheetNestedScrollView nestedScroll;

  /**
   * The {@code scrollDownNudge} view.
   */
  @NonNull
  public final FrameLayout scrollDownNudge;

  /**
   * The {@code wrapper} view.
   */
  @NonNull
  public final LinearLayout wrapper;

  /**
   * Parameters follow the alphabetical order of the field names. rootView and bottomSheetRoot take
   * the same view.
   */
  private GenericBottomSheetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBar appBar, @NonNull ConstraintLayout bottomSheetRoot,
      @NonNull FragmentContainerView fragmentContainer, @NonNull AppCompatImageView handle,
      @NonNull BottomSheetNestedScrollView nestedScroll, @NonNull FrameLayout scrollDownNudge,
      @NonNull LinearLayout wrapper) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomSheetRoot = bottomSheetRoot;
    this.fragmentContainer = fragmentContainer;
    this.handle = handle;
    this.nestedScroll = nestedScroll;
    this.scrollDownNudge = scrollDownNudge;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@code GenericBottomSheetDialogBinding} from the supplied {@code LayoutInflater}.
   *
   * @param inflater The inflater to be used to inflate the layout.
   * @return A {@code GenericBottomSheetDialogBinding} instance containing the inflated layout.
   */
  @NonNull
  public static GenericBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@code GenericBottomSheetDialogBinding} from the supplied {@code LayoutInflater}.
   *
   * @param inflater The inflater to be used to inflate the layout.
   * @param parent The {@code ViewGroup} into which the inflated view should be added.
   * @param attachToParent Whether the inflated view should be attached to the parent view.
   * @return A {@code GenericBottomSheetDialogBinding} instance containing the inflated layout.
   */
  @NonNull
  public static GenericBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the new root. Passing true would return parent and
    // bind would search the wrong tree. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.generic_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a {@code GenericBottomSheetDialogBinding} to the given {@code View}.
   *
   * @param rootView The root {@code View} of the layout.
   * @return A {@code GenericBottomSheetDialogBinding} bound to the given {@code View}.
   */
  @NonNull
  public static GenericBottomSheetDialogBinding bind(@NonNull View rootView) {
    // id tracks the last lookup, so a break reports the first missing view in this order.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // findChildViewById skips the root, so the root's id is taken by cast. A wrong root type
      // throws ClassCastException here, after only appBar was checked.
      ConstraintLayout bottomSheetRoot = (ConstraintLayout) rootView;

      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.handle;
      AppCompatImageView handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.nestedScroll;
      // The cast type must match the view declared for this id, or the assignment fails with
      // ClassCastException.
      BottomSheetNestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      // The resource id is snake_case while the field is camelCase. A missing view is reported by
      // its resource name, e.g. ending in "id/scroll_down_nudge".
      id = R.id.scroll_down_nudge;
      FrameLayout scrollDownNudge = ViewBindings.findChildViewById(rootView, id);
      if (scrollDownNudge == null) {
        break missingId;
      }

      id = R.id.wrapper;
      LinearLayout wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      // The root cast already succeeded above. All six children were found by this point.
      return new GenericBottomSheetDialogBinding((ConstraintLayout) rootView, appBar,
          bottomSheetRoot, fragmentContainer, handle, nestedScroll, scrollDownNudge, wrapper);
    }
    // Reached only when a lookup returned null. getResourceName gives the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
