/*
 * Binds the flow_zebra_text_rows_view layout, a ConstraintLayout root holding one required
 * TextView, by inflating it, optionally attaching it, and resolving that single child in bind.
 */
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

public final class FlowZebraTextRowsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView zebraRow;

  private FlowZebraTextRowsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView zebraRow) {
    this.rootView = rootView;
    this.zebraRow = zebraRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlowZebraTextRowsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlowZebraTextRowsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps the returned view the layout root, which
    // bind needs for its cast.
    View root = inflater.inflate(R.layout.flow_zebra_text_rows_view, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlowZebraTextRowsViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // With a single lookup, any failure always reports zebraRow.
      id = R.id.zebraRow;
      TextView zebraRow = ViewBindings.findChildViewById(rootView, id);
      if (zebraRow == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FlowZebraTextRowsViewBinding((ConstraintLayout) rootView, zebraRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
