/*
 * Ties the views of the theme_selector_dialog_fragment layout to typed final fields, so callers
 * reach them without repeated lookups. Both inflate overloads end in bind, and callers can also
 * pass an already inflated tree straight to bind. bind resolves seven child views by ID and builds
 * the object only when all of them are found, so every field is non-null on any instance.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.fennerel.app.v2.R;

public final class ThemeSelectorDialogFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to ConstraintLayout, so a root of another
   * type fails with ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final TextView cancel;

  public final MaterialRadioButton darkTheme;

  public final MaterialRadioButton deviceDefault;

  public final MaterialRadioButton lightTheme;

  public final TextView ok;

  public final RadioGroup radioGroup;

  public final TextView title;

  /**
   * Private, so instances come only from bind, which passes in views it has already found.
   */
  private ThemeSelectorDialogFragmentBinding(ConstraintLayout rootView, TextView cancel,
      MaterialRadioButton darkTheme, MaterialRadioButton deviceDefault,
      MaterialRadioButton lightTheme, TextView ok, RadioGroup radioGroup, TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.darkTheme = darkTheme;
    this.deviceDefault = deviceDefault;
    this.lightTheme = lightTheme;
    this.ok = ok;
    this.radioGroup = radioGroup;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeSelectorDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeSelectorDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the layout's own root rather than parent,
    // and a non-null parent still supplies layout parameters. That keeps bind working on the right
    // view. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.theme_selector_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeSelectorDialogFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // Lookups run in field-name order. If both ok and title are absent, id holds R.id.ok at the
      // break and the message names ok.
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.darkTheme;
      MaterialRadioButton darkTheme = ViewBindings.findChildViewById(rootView, id);
      if (darkTheme == null) {
        break missingId;
      }

      id = R.id.deviceDefault;
      MaterialRadioButton deviceDefault = ViewBindings.findChildViewById(rootView, id);
      if (deviceDefault == null) {
        break missingId;
      }

      id = R.id.lightTheme;
      MaterialRadioButton lightTheme = ViewBindings.findChildViewById(rootView, id);
      if (lightTheme == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ThemeSelectorDialogFragmentBinding((ConstraintLayout) rootView, cancel, darkTheme,
          deviceDefault, lightTheme, ok, radioGroup, title);
    }
    // id still holds the ID that failed, and getResourceName turns it into the package:id/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
