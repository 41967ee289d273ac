/*
 * Holds typed references to the invoice_help_row_item views: a ConstraintLayout root, a
 * LinearLayout item and an AnimatedProgressView. The inflate overloads create the tree unattached
 * and optionally add it to parent, then call bind. bind resolves the children by id and throws a
 * NullPointerException naming the first one it cannot find. The root is exposed both by getRoot
 * and as invoiceHelpRowItem.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.AnimatedProgressView;

public final class InvoiceHelpRowItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout invoiceHelpItem;

  /**
   * The same object as rootView, taken from the root instead of found by id.
   */
  @NonNull
  public final ConstraintLayout invoiceHelpRowItem;

  @NonNull
  public final AnimatedProgressView progress;

  private InvoiceHelpRowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout invoiceHelpItem, @NonNull ConstraintLayout invoiceHelpRowItem,
      @NonNull AnimatedProgressView progress) {
    this.rootView = rootView;
    this.invoiceHelpItem = invoiceHelpItem;
    this.invoiceHelpRowItem = invoiceHelpRowItem;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceHelpRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceHelpRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives this layout's root. It is added to parent only
    // when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.invoice_help_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceHelpRowItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The id is set before each lookup so that a break leaves it pointing at the view that was
      // absent.
      id = R.id.invoice_help_item;
      LinearLayout invoiceHelpItem = ViewBindings.findChildViewById(rootView, id);
      if (invoiceHelpItem == null) {
        break missingId;
      }

      // The root cast sits between the two lookups. With a root of the wrong type,
      // ClassCastException is thrown here even if progress is also absent.
      ConstraintLayout invoiceHelpRowItem = (ConstraintLayout) rootView;

      id = R.id.progress;
      AnimatedProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new InvoiceHelpRowItemBinding((ConstraintLayout) rootView, invoiceHelpItem,
          invoiceHelpRowItem, progress);
    }
    // getResourceName turns the failing id into a readable name, so the message identifies either
    // invoice_help_item or progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
