/*
 * Holds typed references to the views of the paid invoices item layout: a ConstraintLayout root
 * with chevron, status, date and amount views, three CmsTextView headers, a guideline and two more
 * images. Both inflate overloads end in bind, which looks up each required child by id and builds
 * the binding only when all are present. The instance does not change after construction, and
 * every public field points into the one view tree held by rootView.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.cmsStrings.CmsTextView;

public final class PaidInvoicesItemFragmentBinding implements ViewBinding {
  /**
   * Same object as constraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView dueDate;

  @NonNull
  public final CmsTextView expirationDateHeader;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView status;

  @NonNull
  public final CmsTextView statusHeader;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final CmsTextView textView2;

  @NonNull
  public final TextView tvAmout;

  private PaidInvoicesItemFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView chevron, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView dueDate, @NonNull CmsTextView expirationDateHeader,
      @NonNull Guideline guideLine, @NonNull ImageView imageView,
      @NonNull LinearLayout linearLayout, @NonNull TextView status,
      @NonNull CmsTextView statusHeader, @NonNull ImageView statusImage,
      @NonNull CmsTextView textView2, @NonNull TextView tvAmout) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.constraintLayout = constraintLayout;
    this.dueDate = dueDate;
    this.expirationDateHeader = expirationDateHeader;
    this.guideLine = guideLine;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.status = status;
    this.statusHeader = statusHeader;
    this.statusImage = statusImage;
    this.textView2 = textView2;
    this.tvAmout = tvAmout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaidInvoicesItemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaidInvoicesItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind runs on the new view itself. With attachToParent true
    // the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.paid_invoices_item_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaidInvoicesItemFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.chevron;
      // findChildViewById searches only below rootView, so a match by id is a descendant and never
      // the root itself.
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root of another type fails with
      // ClassCastException rather than with the missing-id message.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.dueDate;
      TextView dueDate = ViewBindings.findChildViewById(rootView, id);
      if (dueDate == null) {
        break missingId;
      }

      id = R.id.expirationDateHeader;
      CmsTextView expirationDateHeader = ViewBindings.findChildViewById(rootView, id);
      if (expirationDateHeader == null) {
        break missingId;
      }

      id = R.id.guideLine;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.statusHeader;
      CmsTextView statusHeader = ViewBindings.findChildViewById(rootView, id);
      if (statusHeader == null) {
        break missingId;
      }

      id = R.id.statusImage;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.textView2;
      CmsTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tvAmout;
      TextView tvAmout = ViewBindings.findChildViewById(rootView, id);
      if (tvAmout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups above succeed, so every @NonNull field is set.
      return new PaidInvoicesItemFragmentBinding((ConstraintLayout) rootView, chevron,
          constraintLayout, dueDate, expirationDateHeader, guideLine, imageView, linearLayout,
          status, statusHeader, statusImage, textView2, tvAmout);
    }
    // Turns the id of the first missing view, in the order above, into a name of the form
    // package:id/entry. For example, the name ends in id/dueDate when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
