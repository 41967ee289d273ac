/*
 * Inflates the dialog_you_have_benefits layout and keeps typed references to six of its views plus
 * the root ConstraintLayout. Both inflate overloads end in bind, which looks up each required view
 * by id in a fixed order. It either builds the binding or throws, naming the first id it could not
 * find. Once built, the fields never change, so callers read them directly after inflate or bind
 * returns.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.FennerelButton;
import com.fennerel.commonUI.views.cmsStrings.CmsTextView;

/**
 * A view binding for com.fennerel.app.v2.R.layout.dialog_you_have_benefits.xml file
 */
public final class DialogYouHaveBenefitsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CmsTextView body;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final FennerelButton btnReadMore;

  /**
   * Found by id beneath the root, so this is a descendant layout and not the view returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView headerImage;

  @NonNull
  public final CmsTextView titleView;

  /**
   * Private so instances come only from bind, which passes a constructor argument only after its
   * lookup returned non-null.
   */
  private DialogYouHaveBenefitsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CmsTextView body, @NonNull AppCompatImageView btnClose,
      @NonNull FennerelButton btnReadMore, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView headerImage, @NonNull CmsTextView titleView) {
    this.rootView = rootView;
    this.body = body;
    this.btnClose = btnClose;
    this.btnReadMore = btnReadMore;
    this.container = container;
    this.headerImage = headerImage;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate and bind DialogYouHaveBenefitsBinding from {@link LayoutInflater}
   * @param layoutInflater to inflate
   * @return ViewBinding for inflated views
   */
  @NonNull
  public static DialogYouHaveBenefitsBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  /**
   * Inflate and bind DialogYouHaveBenefitsBinding from {@link LayoutInflater} and {@link ViewGroup}
   * @param inflater to inflate
   * @param root that view should be added to
   * @param attachToRoot to root if true
   * @return ViewBinding for inflated view
   */
  @NonNull
  public static DialogYouHaveBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with false so root only supplies layout parameters. Attaching is done by addView
    // below, so the returned view stays the layout's own root instead of the parent.
    View rootView = inflater.inflate(R.layout.dialog_you_have_benefits, root, false);
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Bind DialogYouHaveBenefitsBinding from args given
   * @param rootView that root view should be used
   * @return ViewBinding for inflated view
   */
  @NonNull
  public static DialogYouHaveBenefitsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a failed lookup breaks out, the code below the block
    // knows which view was missing.
    int id;
    // Any break skips the constructor and falls through to the exception; reaching the return
    // means all six lookups succeeded. Lookups follow field order, so with body and titleView both
    // absent only body is reported.
    missingId: {
      id = R.id.body;
      CmsTextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnReadMore;
      FennerelButton btnReadMore = ViewBindings.findChildViewById(rootView, id);
      if (btnReadMore == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.headerImage;
      AppCompatImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.titleView;
      CmsTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even when
      // every child was found.
      return new DialogYouHaveBenefitsBinding((ConstraintLayout) rootView, body, btnClose,
          btnReadMore, container, headerImage, titleView);
    }
    // Turns the numeric id into its full resource name, in the form package:id/entry, so the
    // message names the view instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
