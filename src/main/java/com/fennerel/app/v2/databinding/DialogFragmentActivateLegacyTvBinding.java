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

/**
 * A view binding for com.fennerel.app.v2.R.layout.dialog_fragment_activate_legacy_tv.xml file
 */
public final class DialogFragmentActivateLegacyTvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All four views are plain TextViews, including the two button views. Any click handling must be
   * attached to them directly.
   */
  @NonNull
  public final TextView legacyTvDescription;

  @NonNull
  public final TextView legacyTvNegativeButton;

  @NonNull
  public final TextView legacyTvPositiveButton;

  @NonNull
  public final TextView legacyTvTitle;

  /**
   * Private. bind is the only caller and guarantees every argument is non-null.
   */
  private DialogFragmentActivateLegacyTvBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView legacyTvDescription, @NonNull TextView legacyTvNegativeButton,
      @NonNull TextView legacyTvPositiveButton, @NonNull TextView legacyTvTitle) {
    this.rootView = rootView;
    this.legacyTvDescription = legacyTvDescription;
    this.legacyTvNegativeButton = legacyTvNegativeButton;
    this.legacyTvPositiveButton = legacyTvPositiveButton;
    this.legacyTvTitle = legacyTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate and bind DialogFragmentActivateLegacyTvBinding from {@link LayoutInflater}
   * @param layoutInflater to inflate
   * @return ViewBinding for inflated views
   */
  @NonNull
  public static DialogFragmentActivateLegacyTvBinding inflate(
      @NonNull LayoutInflater layoutInflater) {
    // No parent is passed, so layout params declared on the layout's root are not applied.
    return inflate(layoutInflater, null, false);
  }

  /**
   * Inflate and bind DialogFragmentActivateLegacyTvBinding from {@link LayoutInflater} and {@link ViewGroup}
   * @param inflater to inflate
   * @param root that view should be added to
   * @param attachToRoot to root if true
   * @return ViewBinding for inflated view
   */
  @NonNull
  public static DialogFragmentActivateLegacyTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflated view is never attached by the inflater itself. This lets bind run on the layout
    // root rather than on root.
    View rootView = inflater.inflate(R.layout.dialog_fragment_activate_legacy_tv, root, false);
    // root must be non-null when attachToRoot is true. Otherwise addView throws a
    // NullPointerException.
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Bind DialogFragmentActivateLegacyTvBinding from args given
   * @param rootView that root view should be used
   * @return ViewBinding for inflated view
   */
  @NonNull
  public static DialogFragmentActivateLegacyTvBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported. With both button views missing, only
    // legacyTvNegativeButton is named.
    missingId: {
      id = R.id.legacyTvDescription;
      TextView legacyTvDescription = ViewBindings.findChildViewById(rootView, id);
      if (legacyTvDescription == null) {
        break missingId;
      }

      id = R.id.legacyTvNegativeButton;
      TextView legacyTvNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (legacyTvNegativeButton == null) {
        break missingId;
      }

      id = R.id.legacyTvPositiveButton;
      TextView legacyTvPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (legacyTvPositiveButton == null) {
        break missingId;
      }

      id = R.id.legacyTvTitle;
      TextView legacyTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (legacyTvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new DialogFragmentActivateLegacyTvBinding((ConstraintLayout) rootView,
          legacyTvDescription, legacyTvNegativeButton, legacyTvPositiveButton, legacyTvTitle);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to these resources,
    // replacing the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
