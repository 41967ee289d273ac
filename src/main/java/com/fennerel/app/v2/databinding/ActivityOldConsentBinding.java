/*
 * Builds a binding for the activity_old_consent layout by inflating it and then resolving three
 * child views by id under a CoordinatorLayout root. Both inflate overloads end in bind. bind
 * either returns an object with every field set or throws, so a binding never holds a null view.
 * Callers reach the views through the public fields and the root through getRoot.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.AppBar;

/**
 * Binds R.layout.activity_old_consent: the app bar, the consent list and the loading overlay.
 */
public final class ActivityOldConsentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final RecyclerView consentList;

  @NonNull
  public final FrameLayout generalProgress;

  /**
   * Private, so bind is the only way in and every field refers to a view it found.
   */
  private ActivityOldConsentBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBar appBar,
      @NonNull RecyclerView consentList, @NonNull FrameLayout generalProgress) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.consentList = consentList;
    this.generalProgress = generalProgress;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOldConsentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOldConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_old_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOldConsentBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // The first missing view ends the search and is named in the exception below.
    missingId: {
      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.consentList;
      RecyclerView consentList = ViewBindings.findChildViewById(rootView, id);
      if (consentList == null) {
        break missingId;
      }

      id = R.id.generalProgress;
      FrameLayout generalProgress = ViewBindings.findChildViewById(rootView, id);
      if (generalProgress == null) {
        break missingId;
      }

      return new ActivityOldConsentBinding((CoordinatorLayout) rootView, appBar, consentList,
          generalProgress);
    }
    // For example, if appBar is found but consentList is not, id still holds R.id.consentList, and
    // the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
