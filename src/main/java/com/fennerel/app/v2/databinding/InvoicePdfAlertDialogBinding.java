/*
 * Holds typed references to the four TextViews of the invoice_pdf_alert_dialog layout: cancel,
 * open_pdf, share_pdf and text. Only getRoot exposes the ConstraintLayout root, which has no field
 * of its own here. Inflating creates the tree unattached, adds it to parent on request and passes
 * it to bind. bind checks the four ids in order and throws a NullPointerException naming the first
 * one missing.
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

public final class InvoicePdfAlertDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView openPdf;

  @NonNull
  public final TextView sharePdf;

  @NonNull
  public final TextView text;

  private InvoicePdfAlertDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull TextView openPdf, @NonNull TextView sharePdf, @NonNull TextView text) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.openPdf = openPdf;
    this.sharePdf = sharePdf;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoicePdfAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoicePdfAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the returned root is this layout's view. Adding it
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.invoice_pdf_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoicePdfAlertDialogBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked in the order cancel, open_pdf, share_pdf, text. With open_pdf and text both
      // absent, for example, the error names open_pdf.
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.open_pdf;
      TextView openPdf = ViewBindings.findChildViewById(rootView, id);
      if (openPdf == null) {
        break missingId;
      }

      id = R.id.share_pdf;
      TextView sharePdf = ViewBindings.findChildViewById(rootView, id);
      if (sharePdf == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a missing view is reported before
      // a wrong root type.
      return new InvoicePdfAlertDialogBinding((ConstraintLayout) rootView, cancel, openPdf,
          sharePdf, text);
    }
    // The id still holds the lookup that failed, and getResourceName expands it into a full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
