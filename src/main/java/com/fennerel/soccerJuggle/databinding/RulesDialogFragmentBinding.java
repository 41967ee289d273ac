/*
 * Binds the `rules_dialog_fragment` layout, whose root is a `ScrollView` holding two `CmsTextView`
 * children found by id as `ok` and `text`. `inflate` builds the tree and always passes it to
 * `bind`. `bind` throws a `NullPointerException` naming the first missing id, or a
 * `ClassCastException` if the root is not a `ScrollView`.
 */
package com.fennerel.soccerJuggle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.commonUI.views.cmsStrings.CmsTextView;
import com.fennerel.soccerJuggle.R;

public final class RulesDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CmsTextView ok;

  @NonNull
  public final CmsTextView text;

  /**
   * `ok` and `text` are both `CmsTextView`, so a swapped argument compiles but binds each field to
   * the other view.
   */
  private RulesDialogFragmentBinding(@NonNull ScrollView rootView, @NonNull CmsTextView ok,
      @NonNull CmsTextView text) {
    this.rootView = rootView;
    this.ok = ok;
    this.text = text;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RulesDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RulesDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the `ScrollView` as the returned view. `addView` needs a non-null `parent` when
    // `attachToParent` is true.
    View root = inflater.inflate(R.layout.rules_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RulesDialogFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // `ok` is checked before `text`, so when both are missing the message names `ok`.
      id = R.id.ok;
      CmsTextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.text;
      CmsTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new RulesDialogFragmentBinding((ScrollView) rootView, ok, text);
    }
    // Reached only through `break`. `getResourceName` expands the int id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
