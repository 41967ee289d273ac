/*
 * Binds the language_dialog_fragment layout: a ConstraintLayout root with a title, a RadioGroup,
 * two MaterialRadioButtons, and TextViews for cancel and ok. inflate builds the tree and calls
 * bind, which requires all six children and throws naming the first missing id.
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

public final class LanguageDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All six fields are final and set only by the private constructor after bind's null checks, so
   * callers may use them without null checks.
   */
  @NonNull
  public final TextView cancel;

  @NonNull
  public final MaterialRadioButton english;

  /**
   * The RadioGroup and the two buttons are looked up separately; bind does not check that english
   * and swedish sit inside group.
   */
  @NonNull
  public final RadioGroup group;

  @NonNull
  public final TextView ok;

  @NonNull
  public final MaterialRadioButton swedish;

  @NonNull
  public final TextView title;

  private LanguageDialogFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull MaterialRadioButton english, @NonNull RadioGroup group, @NonNull TextView ok,
      @NonNull MaterialRadioButton swedish, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.english = english;
    this.group = group;
    this.ok = ok;
    this.swedish = swedish;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is off during inflation, so parent only supplies layout params. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.language_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageDialogFragmentBinding bind(@NonNull View rootView) {
    // Looks up every required child; on the first missing one, leaves the block with its id.
    int id;
    missingId: {
      // Order is cancel, english, group, ok, swedish, title. If both ok and title are missing, the
      // message names ok.
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.english;
      MaterialRadioButton english = ViewBindings.findChildViewById(rootView, id);
      if (english == null) {
        break missingId;
      }

      id = R.id.group;
      RadioGroup group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.swedish;
      MaterialRadioButton swedish = ViewBindings.findChildViewById(rootView, id);
      if (swedish == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only with all six found. The root cast throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      return new LanguageDialogFragmentBinding((ConstraintLayout) rootView, cancel, english, group,
          ok, swedish, title);
    }
    // Reached only through a break, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
