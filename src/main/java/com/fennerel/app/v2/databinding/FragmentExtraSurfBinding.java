/*
 * Gives typed access to the views of the fragment_extra_surf layout. It follows the same flow:
 * inflate unattached, optionally add to the parent, then bind. bind resolves ten children by ID in
 * a fixed order and throws on the first missing one. The root field is filled by casting the root
 * view, so it and getRoot return the same ConstraintLayout.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.FullscreenTransactionView;
import com.fennerel.commonUI.views.SimpleListItem;
import com.fennerel.commonUI.views.FennerelButton;

public final class FragmentExtraSurfBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as the public root field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FennerelButton activateButton;

  @NonNull
  public final SimpleListItem audioSurf;

  @NonNull
  public final TextView dataInfoSectionHeader;

  @NonNull
  public final RecyclerView extraSurfItems;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Filled by casting the root view in bind rather than by ID lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Typed as plain View, so any view class carrying this ID satisfies the lookup; the same holds
   * for view2.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final ConstraintLayout traficInfoWrapper;

  @NonNull
  public final FullscreenTransactionView transactionView;

  @NonNull
  public final SimpleListItem videoSurf;

  @NonNull
  public final View view2;

  /**
   * Private, so only bind can build an instance, after every lookup has succeeded.
   */
  private FragmentExtraSurfBinding(@NonNull ConstraintLayout rootView,
      @NonNull FennerelButton activateButton, @NonNull SimpleListItem audioSurf,
      @NonNull TextView dataInfoSectionHeader, @NonNull RecyclerView extraSurfItems,
      @NonNull NestedScrollView nestedScrollView, @NonNull ConstraintLayout root,
      @NonNull View separator, @NonNull ConstraintLayout traficInfoWrapper,
      @NonNull FullscreenTransactionView transactionView, @NonNull SimpleListItem videoSurf,
      @NonNull View view2) {
    this.rootView = rootView;
    this.activateButton = activateButton;
    this.audioSurf = audioSurf;
    this.dataInfoSectionHeader = dataInfoSectionHeader;
    this.extraSurfItems = extraSurfItems;
    this.nestedScrollView = nestedScrollView;
    this.root = root;
    this.separator = separator;
    this.traficInfoWrapper = traficInfoWrapper;
    this.transactionView = transactionView;
    this.videoSurf = videoSurf;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExtraSurfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtraSurfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not told to attach, so it returns the layout root that bind expects. When
    // attachToParent is set, the parent receives the view in the next step.
    View root = inflater.inflate(R.layout.fragment_extra_surf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExtraSurfBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id is set before each search, so breaking out of this block leaves it holding the ID that
    // came back null. For example, if nestedScrollView is absent, the five lookups before it have
    // passed and id equals R.id.nestedScrollView.
    missingId: {
      id = R.id.activateButton;
      // The generic lookup's result is cast to the declared type when assigned, so a wrong view
      // class with this ID throws ClassCastException.
      FennerelButton activateButton = ViewBindings.findChildViewById(rootView, id);
      if (activateButton == null) {
        break missingId;
      }

      id = R.id.audioSurf;
      SimpleListItem audioSurf = ViewBindings.findChildViewById(rootView, id);
      if (audioSurf == null) {
        break missingId;
      }

      id = R.id.dataInfoSectionHeader;
      TextView dataInfoSectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (dataInfoSectionHeader == null) {
        break missingId;
      }

      id = R.id.extraSurfItems;
      RecyclerView extraSurfItems = ViewBindings.findChildViewById(rootView, id);
      if (extraSurfItems == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // The root view owns this ID, so it is cast instead of searched for. A root of another class
      // throws ClassCastException at this point.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.traficInfoWrapper;
      ConstraintLayout traficInfoWrapper = ViewBindings.findChildViewById(rootView, id);
      if (traficInfoWrapper == null) {
        break missingId;
      }

      id = R.id.transactionView;
      FullscreenTransactionView transactionView = ViewBindings.findChildViewById(rootView, id);
      if (transactionView == null) {
        break missingId;
      }

      id = R.id.videoSurf;
      SimpleListItem videoSurf = ViewBindings.findChildViewById(rootView, id);
      if (videoSurf == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Runs only once every child has been found.
      return new FragmentExtraSurfBinding((ConstraintLayout) rootView, activateButton, audioSurf,
          dataInfoSectionHeader, extraSurfItems, nestedScrollView, root, separator,
          traficInfoWrapper, transactionView, videoSurf, view2);
    }
    // Builds the message from the resource name of the ID that failed, not from its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
