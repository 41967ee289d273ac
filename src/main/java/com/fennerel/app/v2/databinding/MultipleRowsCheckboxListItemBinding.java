/*
 * Binds a list item laid out as a MaterialCardView holding a title, a subtitle, a trailing text
 * named end, an image and a selection control. The control bound here is a MaterialRadioButton.
 * inflate creates the card and passes it to bind. bind looks up the five children in order and
 * either builds the binding or throws naming the first missing id.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.fennerel.app.v2.R;

public final class MultipleRowsCheckboxListItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView end;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialRadioButton radio;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Three parameters are TextView, so the argument order in bind (end, then subtitle, then title)
   * decides which field gets which view.
   */
  private MultipleRowsCheckboxListItemBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView end, @NonNull ImageView image, @NonNull MaterialRadioButton radio,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.end = end;
    this.image = image;
    this.radio = radio;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MultipleRowsCheckboxListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultipleRowsCheckboxListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the card itself, which bind then casts. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.multiple_rows_checkbox_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultipleRowsCheckboxListItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, leaving its id for the error.
    int id;
    // Labelled block left by any failed lookup. For example, if end and image are found but radio
    // is not, id is R.id.radio when the error code below runs.
    missingId: {
      id = R.id.end;
      TextView end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.radio;
      MaterialRadioButton radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast throws ClassCastException if the
      // passed view is not a MaterialCardView.
      return new MultipleRowsCheckboxListItemBinding((MaterialCardView) rootView, end, image, radio,
          subtitle, title);
    }
    // Converts the failing id to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
