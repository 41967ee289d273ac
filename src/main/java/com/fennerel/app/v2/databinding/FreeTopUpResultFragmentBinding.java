/*
 * Holds typed references to the views of the free top-up result layout: a progress view, a status
 * title and text, and a subscription row item. Either inflate overload builds the view tree and
 * passes its root to bind. bind looks up each child by id and calls the private constructor only
 * after every lookup succeeds, so a binding never holds a missing view. getRoot returns the
 * layout's ConstraintLayout root.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;
import com.fennerel.app.views.free_topup.MultipleRowsRadioButtonListItem;
import com.fennerel.commonUI.views.AnimatedProgressView;
import com.fennerel.commonUI.views.cmsStrings.CmsTextView;

public final class FreeTopUpResultFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimatedProgressView progressStatus;

  @NonNull
  public final CmsTextView statusText;

  @NonNull
  public final CmsTextView statusTitle;

  @NonNull
  public final MultipleRowsRadioButtonListItem subscription;

  private FreeTopUpResultFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimatedProgressView progressStatus, @NonNull CmsTextView statusText,
      @NonNull CmsTextView statusTitle, @NonNull MultipleRowsRadioButtonListItem subscription) {
    this.rootView = rootView;
    this.progressStatus = progressStatus;
    this.statusText = statusText;
    this.statusTitle = statusTitle;
    this.subscription = subscription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreeTopUpResultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreeTopUpResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent so it can build layout params for the root, but attachToParent
    // is forced to false here so the returned view is the layout root itself. Attaching is then
    // done by hand below, which fails with a NullPointerException at addView when attachToParent
    // is true and parent is null.
    View root = inflater.inflate(R.layout.free_top_up_result_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreeTopUpResultFragmentBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so when a check breaks out of the labelled
    // block the error names the first view that was not found. Views are checked in field order:
    // progressStatus, statusText, statusTitle, subscription.
    int id;
    missingId: {
      id = R.id.progressStatus;
      AnimatedProgressView progressStatus = ViewBindings.findChildViewById(rootView, id);
      if (progressStatus == null) {
        break missingId;
      }

      id = R.id.statusText;
      CmsTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.statusTitle;
      CmsTextView statusTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusTitle == null) {
        break missingId;
      }

      id = R.id.subscription;
      MultipleRowsRadioButtonListItem subscription = ViewBindings.findChildViewById(rootView, id);
      if (subscription == null) {
        break missingId;
      }

      return new FreeTopUpResultFragmentBinding((ConstraintLayout) rootView, progressStatus,
          statusText, statusTitle, subscription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
