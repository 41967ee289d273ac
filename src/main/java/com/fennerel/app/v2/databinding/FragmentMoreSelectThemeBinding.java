/*
 * Binds the fragment_more_select_theme layout under a CoordinatorLayout root. It holds three
 * MaterialRadioButtons named dark, light and system, a RadioGroup named themes, a FennerelButton,
 * a FrameLayout named loader, two CmsTextViews and an AppBar named toolbar. inflate leads into
 * bind, which looks up nine children in field order and throws a NullPointerException naming the
 * first missing one. A returned binding therefore has all eleven fields set, with the root serving
 * as both rootView and coordinator.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.AppBar;
import com.fennerel.commonUI.views.FennerelButton;
import com.fennerel.commonUI.views.cmsStrings.CmsTextView;

public final class FragmentMoreSelectThemeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FennerelButton button;

  /**
   * Not looked up: bind sets it to the root itself, so it equals getRoot().
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * The three radio buttons are separate fields, and bind does not check whether they sit inside
   * themes.
   */
  @NonNull
  public final MaterialRadioButton dark;

  @NonNull
  public final MaterialRadioButton light;

  @NonNull
  public final FrameLayout loader;

  @NonNull
  public final CmsTextView sectionHeader;

  @NonNull
  public final MaterialRadioButton system;

  @NonNull
  public final CmsTextView text;

  @NonNull
  public final RadioGroup themes;

  @NonNull
  public final AppBar toolbar;

  private FragmentMoreSelectThemeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FennerelButton button, @NonNull CoordinatorLayout coordinator,
      @NonNull MaterialRadioButton dark, @NonNull MaterialRadioButton light,
      @NonNull FrameLayout loader, @NonNull CmsTextView sectionHeader,
      @NonNull MaterialRadioButton system, @NonNull CmsTextView text, @NonNull RadioGroup themes,
      @NonNull AppBar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.coordinator = coordinator;
    this.dark = dark;
    this.light = light;
    this.loader = loader;
    this.sectionHeader = sectionHeader;
    this.system = system;
    this.text = text;
    this.themes = themes;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreSelectThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreSelectThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attaching, if asked, happens through addView and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_more_select_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreSelectThemeBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // button is checked first and the cast of the root follows. A missing button is therefore
      // reported even if the root has the wrong type.
      id = R.id.button;
      FennerelButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.dark;
      MaterialRadioButton dark = ViewBindings.findChildViewById(rootView, id);
      if (dark == null) {
        break missingId;
      }

      id = R.id.light;
      MaterialRadioButton light = ViewBindings.findChildViewById(rootView, id);
      if (light == null) {
        break missingId;
      }

      id = R.id.loader;
      FrameLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.sectionHeader;
      CmsTextView sectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeader == null) {
        break missingId;
      }

      // Lookup order follows the fields, not how the views are grouped, so with light and system
      // both missing the error names light.
      id = R.id.system;
      MaterialRadioButton system = ViewBindings.findChildViewById(rootView, id);
      if (system == null) {
        break missingId;
      }

      id = R.id.text;
      CmsTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.themes;
      RadioGroup themes = ViewBindings.findChildViewById(rootView, id);
      if (themes == null) {
        break missingId;
      }

      // toolbar is the last lookup. Reaching the constructor means all nine lookups returned
      // non-null.
      id = R.id.toolbar;
      AppBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentMoreSelectThemeBinding((CoordinatorLayout) rootView, button, coordinator,
          dark, light, loader, sectionHeader, system, text, themes, toolbar);
    }
    // id here is whichever lookup broke out, for example R.id.themes when the eight lookups before
    // it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
