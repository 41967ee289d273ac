/*
 * Binds the collapsing app bar layout: inflate builds it from R.layout.app_bar_view, and bind
 * resolves ten descendant views by id, including the Toolbar, the back and end buttons, the title
 * texts and the toolbar container. The CollapsingToolbarLayout root is exposed twice, through
 * getRoot and the collapsingToolbarLayout field. bind returns a binding only when every lookup
 * succeeds. Otherwise it throws a NullPointerException naming the first id it could not find.
 */
package com.fennerel.commonUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.fennerel.commonUI.R;
import com.fennerel.commonUI.views.cmsStrings.CmsTextView;

public final class AppBarViewBinding implements ViewBinding {
  @NonNull
  private final CollapsingToolbarLayout rootView;

  @NonNull
  public final Toolbar actualToolbar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ImageView endIconButton;

  @NonNull
  public final CmsTextView endTextButton;

  /**
   * Held as a plain View, so the lookup succeeds whatever concrete view type carries this id.
   */
  @NonNull
  public final View expandedSpace;

  @NonNull
  public final CmsTextView expandedTitle;

  @NonNull
  public final CmsTextView startTextButton;

  @NonNull
  public final CmsTextView title;

  @NonNull
  public final ImageView titleStartIcon;

  @NonNull
  public final ConstraintLayout toolbarContainer;

  /**
   * Private: only bind creates instances, after every child has been found, which is what lets
   * every field be marked non-null.
   */
  private AppBarViewBinding(@NonNull CollapsingToolbarLayout rootView,
      @NonNull Toolbar actualToolbar, @NonNull ImageView backButton,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull ImageView endIconButton,
      @NonNull CmsTextView endTextButton, @NonNull View expandedSpace,
      @NonNull CmsTextView expandedTitle, @NonNull CmsTextView startTextButton,
      @NonNull CmsTextView title, @NonNull ImageView titleStartIcon,
      @NonNull ConstraintLayout toolbarContainer) {
    this.rootView = rootView;
    this.actualToolbar = actualToolbar;
    this.backButton = backButton;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.endIconButton = endIconButton;
    this.endTextButton = endTextButton;
    this.expandedSpace = expandedSpace;
    this.expandedTitle = expandedTitle;
    this.startTextButton = startTextButton;
    this.title = title;
    this.titleStartIcon = titleStartIcon;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public CollapsingToolbarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the app bar root, not the parent;
    // the parent only provides layout params here and, when attachToParent is true, must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.app_bar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the exception below can name the first missing view.
    int id;
    // Lookups follow the field order, and a miss breaks out with id still set to that view; for
    // example, a layout that has the three looked-up views before endTextButton but lacks
    // endTextButton reports R.id.endTextButton.
    missingId: {
      id = R.id.actualToolbar;
      Toolbar actualToolbar = ViewBindings.findChildViewById(rootView, id);
      if (actualToolbar == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The root doubles as collapsingToolbarLayout, so it is cast rather than looked up and id
      // keeps R.id.backButton; if the cast fails the exception is ClassCastException, not the
      // missing-view message.
      CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) rootView;

      id = R.id.endIconButton;
      ImageView endIconButton = ViewBindings.findChildViewById(rootView, id);
      if (endIconButton == null) {
        break missingId;
      }

      id = R.id.endTextButton;
      CmsTextView endTextButton = ViewBindings.findChildViewById(rootView, id);
      if (endTextButton == null) {
        break missingId;
      }

      id = R.id.expandedSpace;
      View expandedSpace = ViewBindings.findChildViewById(rootView, id);
      if (expandedSpace == null) {
        break missingId;
      }

      id = R.id.expandedTitle;
      CmsTextView expandedTitle = ViewBindings.findChildViewById(rootView, id);
      if (expandedTitle == null) {
        break missingId;
      }

      id = R.id.startTextButton;
      CmsTextView startTextButton = ViewBindings.findChildViewById(rootView, id);
      if (startTextButton == null) {
        break missingId;
      }

      id = R.id.title;
      CmsTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleStartIcon;
      ImageView titleStartIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleStartIcon == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      ConstraintLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      return new AppBarViewBinding((CollapsingToolbarLayout) rootView, actualToolbar, backButton,
          collapsingToolbarLayout, endIconButton, endTextButton, expandedSpace, expandedTitle,
          startTextButton, title, titleStartIcon, toolbarContainer);
    }
    // Only reached after a break, so id holds the view that was null; getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
