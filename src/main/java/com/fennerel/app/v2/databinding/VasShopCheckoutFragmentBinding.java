/*
 * Gives the vas_shop_checkout_fragment layout typed access to twenty-four child views plus its
 * ConstraintLayout root. Both inflate overloads end in bind. bind looks each child up by ID in
 * field-name order and leaves the block at the first one absent, so the exception names only that
 * first gap even when several are missing. Only a complete set of lookups reaches the constructor,
 * so every public field is non-null on any instance. The fields are final and assigned once, and
 * the binding keeps no state beyond these view references.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.AnimatedProgressView;
import com.fennerel.commonUI.views.FullscreenTransactionView;
import com.fennerel.commonUI.views.SimpleListItem;
import com.fennerel.commonUI.views.FennerelButton;
import com.fennerel.commonUI.views.cmsStrings.CmsTextView;

public final class VasShopCheckoutFragmentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * bind requires the barrier just like any visible child, so removing it from the layout makes
   * bind throw.
   */
  public final Barrier barrier;

  /**
   * Typed as plain View, so any view class with this ID is accepted.
   */
  public final View bottomSpace;

  public final ConstraintLayout breakdownContainer;

  /**
   * Looked up from rootView independently of breakdownContainer. bind does not check that one sits
   * inside the other.
   */
  public final LinearLayout breakdownItemsContainer;

  public final CmsTextView commitmentTime;

  public final SimpleListItem consentLink;

  public final CmsTextView consentText;

  public final CmsTextView costTitle;

  /**
   * Typed as CmsTextView, so the view carrying this ID must be that class or a subclass.
   */
  public final CmsTextView creditCheckContainer;

  public final ImageView divider;

  public final TextInputEditText email;

  /**
   * email and emailContainer are each looked up from rootView, not one from the other.
   */
  public final TextInputLayout emailContainer;

  public final CmsTextView errorCmsText;

  public final ImageView icon;

  public final ConstraintLayout legalContainer;

  public final AnimatedProgressView loader;

  public final FennerelButton orderButton;

  public final TextInputEditText phone;

  public final TextInputLayout phoneContainer;

  public final CmsTextView privacyPolicyLink;

  public final SwitchCompat switchButton;

  public final CmsTextView title;

  public final ConstraintLayout topContainer;

  public final FullscreenTransactionView transactionView;

  /**
   * Takes twenty-five parameters in field order, and bind passes them by position. Swapping two of
   * the same type, such as email and phone, would still compile but bind the wrong view.
   */
  private VasShopCheckoutFragmentBinding(ConstraintLayout rootView, Barrier barrier,
      View bottomSpace, ConstraintLayout breakdownContainer, LinearLayout breakdownItemsContainer,
      CmsTextView commitmentTime, SimpleListItem consentLink, CmsTextView consentText,
      CmsTextView costTitle, CmsTextView creditCheckContainer, ImageView divider,
      TextInputEditText email, TextInputLayout emailContainer, CmsTextView errorCmsText,
      ImageView icon, ConstraintLayout legalContainer, AnimatedProgressView loader,
      FennerelButton orderButton, TextInputEditText phone, TextInputLayout phoneContainer,
      CmsTextView privacyPolicyLink, SwitchCompat switchButton, CmsTextView title,
      ConstraintLayout topContainer, FullscreenTransactionView transactionView) {
    // Plain assignments with no null checks; the constructor relies on bind to pass only views it
    // has found.
    this.rootView = rootView;
    this.barrier = barrier;
    this.bottomSpace = bottomSpace;
    this.breakdownContainer = breakdownContainer;
    this.breakdownItemsContainer = breakdownItemsContainer;
    this.commitmentTime = commitmentTime;
    this.consentLink = consentLink;
    this.consentText = consentText;
    this.costTitle = costTitle;
    this.creditCheckContainer = creditCheckContainer;
    this.divider = divider;
    this.email = email;
    this.emailContainer = emailContainer;
    this.errorCmsText = errorCmsText;
    this.icon = icon;
    this.legalContainer = legalContainer;
    this.loader = loader;
    this.orderButton = orderButton;
    this.phone = phone;
    this.phoneContainer = phoneContainer;
    this.privacyPolicyLink = privacyPolicyLink;
    this.switchButton = switchButton;
    this.title = title;
    this.topContainer = topContainer;
    this.transactionView = transactionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VasShopCheckoutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VasShopCheckoutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root for bind. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.vas_shop_checkout_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VasShopCheckoutFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // Worked example: if both email and phone are absent, id is R.id.email at the break, because
      // email is tried eleventh and phone eighteenth.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      // The inferred type here is View, so this lookup checks nothing beyond the ID.
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.breakdownContainer;
      ConstraintLayout breakdownContainer = ViewBindings.findChildViewById(rootView, id);
      if (breakdownContainer == null) {
        break missingId;
      }

      id = R.id.breakdownItemsContainer;
      LinearLayout breakdownItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (breakdownItemsContainer == null) {
        break missingId;
      }

      id = R.id.commitmentTime;
      CmsTextView commitmentTime = ViewBindings.findChildViewById(rootView, id);
      if (commitmentTime == null) {
        break missingId;
      }

      id = R.id.consentLink;
      SimpleListItem consentLink = ViewBindings.findChildViewById(rootView, id);
      if (consentLink == null) {
        break missingId;
      }

      id = R.id.consentText;
      CmsTextView consentText = ViewBindings.findChildViewById(rootView, id);
      if (consentText == null) {
        break missingId;
      }

      id = R.id.costTitle;
      CmsTextView costTitle = ViewBindings.findChildViewById(rootView, id);
      if (costTitle == null) {
        break missingId;
      }

      id = R.id.creditCheckContainer;
      // The result is cast to CmsTextView at this assignment. A view of another class with this ID
      // throws ClassCastException rather than taking the null branch.
      CmsTextView creditCheckContainer = ViewBindings.findChildViewById(rootView, id);
      if (creditCheckContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      ImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailContainer;
      TextInputLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.errorCmsText;
      CmsTextView errorCmsText = ViewBindings.findChildViewById(rootView, id);
      if (errorCmsText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.legalContainer;
      ConstraintLayout legalContainer = ViewBindings.findChildViewById(rootView, id);
      if (legalContainer == null) {
        break missingId;
      }

      id = R.id.loader;
      AnimatedProgressView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.orderButton;
      FennerelButton orderButton = ViewBindings.findChildViewById(rootView, id);
      if (orderButton == null) {
        break missingId;
      }

      id = R.id.phone;
      TextInputEditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phoneContainer;
      TextInputLayout phoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneContainer == null) {
        break missingId;
      }

      id = R.id.privacyPolicyLink;
      CmsTextView privacyPolicyLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyLink == null) {
        break missingId;
      }

      id = R.id.switchButton;
      SwitchCompat switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.title;
      CmsTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topContainer;
      ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // This is the last of the twenty-four lookups, so getting past it means all of them
      // succeeded.
      id = R.id.transactionView;
      FullscreenTransactionView transactionView = ViewBindings.findChildViewById(rootView, id);
      if (transactionView == null) {
        break missingId;
      }

      // The root cast happens only after every lookup, so a wrong root type surfaces as
      // ClassCastException and not as the missing-view message.
      return new VasShopCheckoutFragmentBinding((ConstraintLayout) rootView, barrier, bottomSpace,
          breakdownContainer, breakdownItemsContainer, commitmentTime, consentLink, consentText,
          costTitle, creditCheckContainer, divider, email, emailContainer, errorCmsText, icon,
          legalContainer, loader, orderButton, phone, phoneContainer, privacyPolicyLink,
          switchButton, title, topContainer, transactionView);
    }
    // getResourceName turns the failing int ID into package:id/entry form; for example, the entry
    // is phoneContainer when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
