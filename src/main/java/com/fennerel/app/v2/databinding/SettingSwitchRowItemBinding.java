/*
 * Gives typed access to the six views of the setting_switch_row_item layout under its
 * ConstraintLayout root: a Barrier, four TextViews and a SwitchCompat. inflate produces the root
 * and hands it to bind. bind resolves each view by id in turn and builds the binding only if all
 * six exist; otherwise it throws a NullPointerException naming the first absent id. Instances do
 * not change after construction.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;

public final class SettingSwitchRowItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A constraint helper that is checked like any visible child, so a layout without it fails
   * binding.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView expandButton;

  @NonNull
  public final TextView longDescription;

  @NonNull
  public final SwitchCompat switchButton;

  @NonNull
  public final TextView title;

  private SettingSwitchRowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull TextView description, @NonNull TextView expandButton,
      @NonNull TextView longDescription, @NonNull SwitchCompat switchButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.description = description;
    this.expandButton = expandButton;
    this.longDescription = longDescription;
    this.switchButton = switchButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingSwitchRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row detached, with no parent used for its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingSwitchRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_switch_row_item, parent, false);
    // The view is added here rather than by the inflater, so a true attachToParent requires a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingSwitchRowItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call to the shared error
    // path, with id still set to the view that was being sought.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.expand_button;
      TextView expandButton = ViewBindings.findChildViewById(rootView, id);
      if (expandButton == null) {
        break missingId;
      }

      id = R.id.longDescription;
      TextView longDescription = ViewBindings.findChildViewById(rootView, id);
      if (longDescription == null) {
        break missingId;
      }

      id = R.id.switchButton;
      SwitchCompat switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast succeeds only when the layout's top view is a ConstraintLayout; the six child
      // references were all checked non-null before this point.
      return new SettingSwitchRowItemBinding((ConstraintLayout) rootView, barrier, description,
          expandButton, longDescription, switchButton, title);
    }
    // Example: with barrier, description and expand_button present but longDescription absent, the
    // checks stop at the fourth step and the message reports the longDescription resource name;
    // switchButton and title are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
