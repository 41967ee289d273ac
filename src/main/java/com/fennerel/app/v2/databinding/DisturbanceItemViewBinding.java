/*
 * Inflates the disturbance_item_view layout and exposes its three CmsTextView and three TextView
 * children as fields, alongside the root ConstraintLayout. Both inflate overloads end in bind,
 * which resolves each id beneath the root. If one is missing, bind fails with that view's resource
 * name. So a binding either has every field set or is never created.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.cmsStrings.CmsTextView;

/**
 * A view binding for com.fennerel.app.v2.R.layout.disturbance_item_view.xml file
 */
public final class DisturbanceItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView expectedEndTime;

  @NonNull
  public final CmsTextView expectedEndTimeTitle;

  @NonNull
  public final CmsTextView title;

  @NonNull
  public final TextView type;

  @NonNull
  public final CmsTextView typeTitle;

  private DisturbanceItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull TextView expectedEndTime,
      @NonNull CmsTextView expectedEndTimeTitle, @NonNull CmsTextView title, @NonNull TextView type,
      @NonNull CmsTextView typeTitle) {
    this.rootView = rootView;
    this.description = description;
    this.expectedEndTime = expectedEndTime;
    this.expectedEndTimeTitle = expectedEndTimeTitle;
    this.title = title;
    this.type = type;
    this.typeTitle = typeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate and bind DisturbanceItemViewBinding from {@link LayoutInflater}
   * @param layoutInflater to inflate
   * @return ViewBinding for inflated views
   */
  @NonNull
  public static DisturbanceItemViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // Passes a null parent and false, so the root element's layout_ attributes are not turned into
    // layout parameters and the view stays detached until the caller adds it.
    return inflate(layoutInflater, null, false);
  }

  /**
   * Inflate and bind DisturbanceItemViewBinding from {@link LayoutInflater} and {@link ViewGroup}
   * @param inflater to inflate
   * @param root that view should be added to
   * @param attachToRoot to root if true
   * @return ViewBinding for inflated view
   */
  @NonNull
  public static DisturbanceItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent is given only to build layout parameters; attaching happens through addView below
    // so this method can still return and bind the inflated view itself.
    View rootView = inflater.inflate(R.layout.disturbance_item_view, root, false);
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Bind DisturbanceItemViewBinding from args given
   * @param rootView that root view should be used
   * @return ViewBinding for inflated view
   */
  @NonNull
  public static DisturbanceItemViewBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so a failed lookup leaves it holding the id that was not found.
    int id;
    missingId: {
      // Lookups follow field order: if both title and type are missing, the exception names title,
      // because it is checked first.
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.expectedEndTime;
      TextView expectedEndTime = ViewBindings.findChildViewById(rootView, id);
      if (expectedEndTime == null) {
        break missingId;
      }

      id = R.id.expectedEndTimeTitle;
      CmsTextView expectedEndTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (expectedEndTimeTitle == null) {
        break missingId;
      }

      id = R.id.title;
      CmsTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.typeTitle;
      CmsTextView typeTitle = ViewBindings.findChildViewById(rootView, id);
      if (typeTitle == null) {
        break missingId;
      }

      // Casts the given view itself as the root; a root of any other class throws
      // ClassCastException here.
      return new DisturbanceItemViewBinding((ConstraintLayout) rootView, description,
          expectedEndTime, expectedEndTimeTitle, title, type, typeTitle);
    }
    // Reached only through a break; the id becomes a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
