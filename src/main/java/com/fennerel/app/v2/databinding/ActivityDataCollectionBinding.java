/*
 * Gives typed access to the views of the data-collection screen. inflate builds the layout and
 * passes its root to bind, which looks up each required view by id under that root and builds the
 * binding only when all five are found; otherwise it throws a NullPointerException.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.FennerelButton;

/**
 * Binds R.layout.activity_data_collection: the links container, the two fixed policy links, the
 * progress bar and the approve button.
 */
public final class ActivityDataCollectionBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FennerelButton approve;

  @NonNull
  public final ProgressBar dataCollectionProgress;

  @NonNull
  public final TextView dataProtectionPolicy;

  @NonNull
  public final LinearLayout links;

  @NonNull
  public final TextView termsAndConditions;

  private ActivityDataCollectionBinding(@NonNull LinearLayout rootView,
      @NonNull FennerelButton approve, @NonNull ProgressBar dataCollectionProgress,
      @NonNull TextView dataProtectionPolicy, @NonNull LinearLayout links,
      @NonNull TextView termsAndConditions) {
    this.rootView = rootView;
    this.approve = approve;
    this.dataCollectionProgress = dataCollectionProgress;
    this.dataProtectionPolicy = dataProtectionPolicy;
    this.links = links;
    this.termsAndConditions = termsAndConditions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDataCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached and added by hand, so parent only supplies layout params;
    // attachToParent true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.activity_data_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDataCollectionBinding bind(@NonNull View rootView) {
    // Holds the id tried last, which is the missing one whenever the block is left early.
    int id;
    // The first missing view ends the search and is named in the exception below.
    missingId: {
      // The lookup order decides which id is reported: with approve and links both missing, only
      // approve is named.
      id = R.id.approve;
      FennerelButton approve = ViewBindings.findChildViewById(rootView, id);
      if (approve == null) {
        break missingId;
      }

      id = R.id.dataCollectionProgress;
      ProgressBar dataCollectionProgress = ViewBindings.findChildViewById(rootView, id);
      if (dataCollectionProgress == null) {
        break missingId;
      }

      id = R.id.dataProtectionPolicy;
      TextView dataProtectionPolicy = ViewBindings.findChildViewById(rootView, id);
      if (dataProtectionPolicy == null) {
        break missingId;
      }

      id = R.id.links;
      LinearLayout links = ViewBindings.findChildViewById(rootView, id);
      if (links == null) {
        break missingId;
      }

      id = R.id.termsAndConditions;
      TextView termsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditions == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityDataCollectionBinding((LinearLayout) rootView, approve,
          dataCollectionProgress, dataProtectionPolicy, links, termsAndConditions);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
