/*
 * Binds the views of the item_non_paid_invoice layout to typed public fields, so callers reach its
 * texts, headers, copy icons, banners, button and dividers without their own lookups. Either
 * inflate overload builds the view tree and hands it to bind, and bind can also be called on a
 * tree inflated elsewhere. bind looks up all 31 required children in a fixed order and builds the
 * object only when every one is found; otherwise it throws naming the first missing id. getRoot
 * returns the root, which must be a MaterialCardView.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.FennerelButton;
import com.fennerel.commonUI.views.alert_banner.AlertBannerView;
import com.fennerel.commonUI.views.cmsStrings.CmsTextView;

public final class ItemNonPaidInvoiceBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. bind casts the given root to this type after
   * all lookups pass, so a layout whose root is another view class fails there with
   * ClassCastException.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final CmsTextView amountHeader;

  @NonNull
  public final TextView bankgiro;

  @NonNull
  public final ConstraintLayout bankgiroContainer;

  @NonNull
  public final CmsTextView bankgiroHeader;

  @NonNull
  public final AppCompatImageView buttonCopyAmount;

  @NonNull
  public final AppCompatImageView buttonCopyBankgiro;

  @NonNull
  public final AppCompatImageView buttonCopyleftToPayAmount;

  @NonNull
  public final FennerelButton buttonHandleInvoice;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatImageView copyOcr;

  @NonNull
  public final TextView dueDate;

  @NonNull
  public final CmsTextView dueDateHeader;

  @NonNull
  public final FrameLayout invoiceBackground;

  @NonNull
  public final AppCompatImageView invoiceIcon;

  @NonNull
  public final AlertBannerView invoiceWarningBanner;

  @NonNull
  public final TextView leftToPay;

  @NonNull
  public final ConstraintLayout leftToPayContainer;

  @NonNull
  public final CmsTextView leftToPayHeader;

  /**
   * This is a ConstraintLayout helper view, but it is looked up and required like any other child,
   * so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier middleBarrier;

  @NonNull
  public final TextView ocr;

  @NonNull
  public final CmsTextView ocrHeader;

  @NonNull
  public final CmsTextView paymentMethod;

  @NonNull
  public final AlertBannerView processingPayment;

  /**
   * Typed as plain View, so the lookup accepts whatever view class the layout uses under this id;
   * the same holds for separator1, separatorBankgiro and view4.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final View separator1;

  /**
   * Filled from R.id.separator_bankgiro. The field name and the resource id are spelled
   * differently, so a search by one spelling will not find the other.
   */
  @NonNull
  public final View separatorBankgiro;

  @NonNull
  public final TextView status;

  @NonNull
  public final CmsTextView statusHeader;

  @NonNull
  public final TextView title;

  @NonNull
  public final View view4;

  /**
   * Private, so bind is the only way to get an instance and every instance has all 31 children
   * present. Arguments are positional and many share a type, such as the TextView and CmsTextView
   * ones, so a swapped pair at the call in bind would still compile and bind the wrong view.
   */
  private ItemNonPaidInvoiceBinding(@NonNull MaterialCardView rootView, @NonNull TextView amount,
      @NonNull CmsTextView amountHeader, @NonNull TextView bankgiro,
      @NonNull ConstraintLayout bankgiroContainer, @NonNull CmsTextView bankgiroHeader,
      @NonNull AppCompatImageView buttonCopyAmount, @NonNull AppCompatImageView buttonCopyBankgiro,
      @NonNull AppCompatImageView buttonCopyleftToPayAmount, @NonNull FennerelButton buttonHandleInvoice,
      @NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView copyOcr,
      @NonNull TextView dueDate, @NonNull CmsTextView dueDateHeader,
      @NonNull FrameLayout invoiceBackground, @NonNull AppCompatImageView invoiceIcon,
      @NonNull AlertBannerView invoiceWarningBanner, @NonNull TextView leftToPay,
      @NonNull ConstraintLayout leftToPayContainer, @NonNull CmsTextView leftToPayHeader,
      @NonNull Barrier middleBarrier, @NonNull TextView ocr, @NonNull CmsTextView ocrHeader,
      @NonNull CmsTextView paymentMethod, @NonNull AlertBannerView processingPayment,
      @NonNull View separator, @NonNull View separator1, @NonNull View separatorBankgiro,
      @NonNull TextView status, @NonNull CmsTextView statusHeader, @NonNull TextView title,
      @NonNull View view4) {
    this.rootView = rootView;
    this.amount = amount;
    this.amountHeader = amountHeader;
    this.bankgiro = bankgiro;
    this.bankgiroContainer = bankgiroContainer;
    this.bankgiroHeader = bankgiroHeader;
    this.buttonCopyAmount = buttonCopyAmount;
    this.buttonCopyBankgiro = buttonCopyBankgiro;
    this.buttonCopyleftToPayAmount = buttonCopyleftToPayAmount;
    this.buttonHandleInvoice = buttonHandleInvoice;
    this.constraintLayout = constraintLayout;
    this.copyOcr = copyOcr;
    this.dueDate = dueDate;
    this.dueDateHeader = dueDateHeader;
    this.invoiceBackground = invoiceBackground;
    this.invoiceIcon = invoiceIcon;
    this.invoiceWarningBanner = invoiceWarningBanner;
    this.leftToPay = leftToPay;
    this.leftToPayContainer = leftToPayContainer;
    this.leftToPayHeader = leftToPayHeader;
    this.middleBarrier = middleBarrier;
    this.ocr = ocr;
    this.ocrHeader = ocrHeader;
    this.paymentMethod = paymentMethod;
    this.processingPayment = processingPayment;
    this.separator = separator;
    this.separator1 = separator1;
    this.separatorBankgiro = separatorBankgiro;
    this.status = status;
    this.statusHeader = statusHeader;
    this.title = title;
    this.view4 = view4;
  }

  /**
   * Returns the root passed to bind, narrowed to MaterialCardView by the covariant return type, so
   * callers can use card methods without a cast.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no parent to build layout params from and the root's
   * layout_ attributes are not applied; the caller attaches the returned root itself.
   */
  @NonNull
  public static ItemNonPaidInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNonPaidInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attach off, so the root gets layout params generated by parent;
    // it is then attached by hand only when asked. Passing true straight to inflate would return
    // the parent rather than the layout root that bind needs.
    View root = inflater.inflate(R.layout.item_non_paid_invoice, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run the same way whether or not the root was attached.
    return bind(root);
  }

  /**
   * Works on a tree inflated here or elsewhere. It searches by id under rootView only and builds
   * nothing until every lookup has passed.
   */
  @NonNull
  public static ItemNonPaidInvoiceBinding bind(@NonNull View rootView) {
    // Looks up every required child; on the first missing one, leaves the block with its id.
    int id;
    // The label and the String near the end share the name missingId; Java keeps labels in their
    // own namespace, so the two don't clash.
    missingId: {
      // Each step stores the id before searching, so when a break fires, id still holds the one
      // that was not found. For example, if both ocr and title are absent, ocr is checked first,
      // so the error names ocr.
      id = R.id.amount;
      // findChildViewById is generic, and its result is cast to the declared local type. A view of
      // the wrong class under this id therefore throws ClassCastException here instead of leaving
      // the block.
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amountHeader;
      CmsTextView amountHeader = ViewBindings.findChildViewById(rootView, id);
      if (amountHeader == null) {
        break missingId;
      }

      id = R.id.bankgiro;
      TextView bankgiro = ViewBindings.findChildViewById(rootView, id);
      if (bankgiro == null) {
        break missingId;
      }

      id = R.id.bankgiroContainer;
      ConstraintLayout bankgiroContainer = ViewBindings.findChildViewById(rootView, id);
      if (bankgiroContainer == null) {
        break missingId;
      }

      id = R.id.bankgiroHeader;
      CmsTextView bankgiroHeader = ViewBindings.findChildViewById(rootView, id);
      if (bankgiroHeader == null) {
        break missingId;
      }

      id = R.id.buttonCopyAmount;
      AppCompatImageView buttonCopyAmount = ViewBindings.findChildViewById(rootView, id);
      if (buttonCopyAmount == null) {
        break missingId;
      }

      id = R.id.buttonCopyBankgiro;
      AppCompatImageView buttonCopyBankgiro = ViewBindings.findChildViewById(rootView, id);
      if (buttonCopyBankgiro == null) {
        break missingId;
      }

      id = R.id.buttonCopyleftToPayAmount;
      AppCompatImageView buttonCopyleftToPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (buttonCopyleftToPayAmount == null) {
        break missingId;
      }

      id = R.id.buttonHandleInvoice;
      FennerelButton buttonHandleInvoice = ViewBindings.findChildViewById(rootView, id);
      if (buttonHandleInvoice == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.copyOcr;
      AppCompatImageView copyOcr = ViewBindings.findChildViewById(rootView, id);
      if (copyOcr == null) {
        break missingId;
      }

      id = R.id.dueDate;
      TextView dueDate = ViewBindings.findChildViewById(rootView, id);
      if (dueDate == null) {
        break missingId;
      }

      id = R.id.dueDateHeader;
      CmsTextView dueDateHeader = ViewBindings.findChildViewById(rootView, id);
      if (dueDateHeader == null) {
        break missingId;
      }

      id = R.id.invoiceBackground;
      FrameLayout invoiceBackground = ViewBindings.findChildViewById(rootView, id);
      if (invoiceBackground == null) {
        break missingId;
      }

      id = R.id.invoiceIcon;
      AppCompatImageView invoiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (invoiceIcon == null) {
        break missingId;
      }

      id = R.id.invoiceWarningBanner;
      AlertBannerView invoiceWarningBanner = ViewBindings.findChildViewById(rootView, id);
      if (invoiceWarningBanner == null) {
        break missingId;
      }

      id = R.id.leftToPay;
      TextView leftToPay = ViewBindings.findChildViewById(rootView, id);
      if (leftToPay == null) {
        break missingId;
      }

      id = R.id.leftToPayContainer;
      ConstraintLayout leftToPayContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftToPayContainer == null) {
        break missingId;
      }

      id = R.id.leftToPayHeader;
      CmsTextView leftToPayHeader = ViewBindings.findChildViewById(rootView, id);
      if (leftToPayHeader == null) {
        break missingId;
      }

      id = R.id.middleBarrier;
      Barrier middleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (middleBarrier == null) {
        break missingId;
      }

      id = R.id.ocr;
      TextView ocr = ViewBindings.findChildViewById(rootView, id);
      if (ocr == null) {
        break missingId;
      }

      id = R.id.ocrHeader;
      CmsTextView ocrHeader = ViewBindings.findChildViewById(rootView, id);
      if (ocrHeader == null) {
        break missingId;
      }

      id = R.id.paymentMethod;
      CmsTextView paymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethod == null) {
        break missingId;
      }

      id = R.id.processingPayment;
      AlertBannerView processingPayment = ViewBindings.findChildViewById(rootView, id);
      if (processingPayment == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.separator1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator_bankgiro;
      View separatorBankgiro = ViewBindings.findChildViewById(rootView, id);
      if (separatorBankgiro == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // Reached only after all 31 lookups returned non-null. The cast on rootView is the only
      // check on the root itself; the root's own id is never looked up.
      return new ItemNonPaidInvoiceBinding((MaterialCardView) rootView, amount, amountHeader,
          bankgiro, bankgiroContainer, bankgiroHeader, buttonCopyAmount, buttonCopyBankgiro,
          buttonCopyleftToPayAmount, buttonHandleInvoice, constraintLayout, copyOcr, dueDate,
          dueDateHeader, invoiceBackground, invoiceIcon, invoiceWarningBanner, leftToPay,
          leftToPayContainer, leftToPayHeader, middleBarrier, ocr, ocrHeader, paymentMethod,
          processingPayment, separator, separator1, separatorBankgiro, status, statusHeader, title,
          view4);
    }
    // Reached only through a break, with id set to the lookup that failed. getResourceName turns
    // it into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException, so nothing forces callers to
    // handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
