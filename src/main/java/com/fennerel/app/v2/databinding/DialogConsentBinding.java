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
 * A view binding for com.fennerel.app.v2.R.layout.dialog_consent.xml file
 */
public final class DialogConsentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CmsTextView body;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final FennerelButton nextButton;

  @NonNull
  public final CmsTextView titleView;

  /**
   * Reached only from bind, after all four lookups have succeeded, so no field is ever null.
   */
  private DialogConsentBinding(@NonNull ConstraintLayout rootView, @NonNull CmsTextView body,
      @NonNull AppCompatImageView btnClose, @NonNull FennerelButton nextButton,
      @NonNull CmsTextView titleView) {
    this.rootView = rootView;
    this.body = body;
    this.btnClose = btnClose;
    this.nextButton = nextButton;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate and bind DialogConsentBinding from {@link LayoutInflater}
   * @param layoutInflater to inflate
   * @return ViewBinding for inflated views
   */
  @NonNull
  public static DialogConsentBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  /**
   * Inflate and bind DialogConsentBinding from {@link LayoutInflater} and {@link ViewGroup}
   * @param inflater to inflate
   * @param root that view should be added to
   * @param attachToRoot to root if true
   * @return ViewBinding for inflated view
   */
  @NonNull
  public static DialogConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates without attaching, so bind sees the new layout root even when root is given. Root
    // then only supplies layout params.
    View rootView = inflater.inflate(R.layout.dialog_consent, root, false);
    // A true attachToRoot with a null root throws a NullPointerException from addView.
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Bind DialogConsentBinding from args given
   * @param rootView that root view should be used
   * @return ViewBinding for inflated view
   */
  @NonNull
  public static DialogConsentBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in the order body, btnClose, nextButton, titleView. If several are
    // missing, only the first in that order is named, because the block exits at the first
    // failure.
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

      id = R.id.nextButton;
      FennerelButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.titleView;
      CmsTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new DialogConsentBinding((ConstraintLayout) rootView, body, btnClose, nextButton,
          titleView);
    }
    // id still holds the failed lookup's id, since it is reassigned just before each search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
