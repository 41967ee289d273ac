/*
 * Binds the prepaid_top_up_add_new_number_fragment layout: a ConstraintLayout root with a
 * TextInputEditText, a CmsTextInputLayout, a CmsSwitchMaterial, a CmsTextView, two AlertBannerView
 * views and a FennerelButton. inflate creates the view tree and passes it to bind. bind looks up
 * seven children by id in declaration order and stops at the first absent one with a
 * NullPointerException naming it. The root itself fills two fields, rootView and
 * layoutTopUpAddNewNumber.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.FennerelButton;
import com.fennerel.commonUI.views.alert_banner.AlertBannerView;
import com.fennerel.commonUI.views.cmsStrings.CmsSwitchMaterial;
import com.fennerel.commonUI.views.cmsStrings.CmsTextInputLayout;
import com.fennerel.commonUI.views.cmsStrings.CmsTextView;

public final class PrepaidTopUpAddNewNumberFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlertBannerView alertBanner;

  @NonNull
  public final FennerelButton btnNext;

  @NonNull
  public final AlertBannerView info;

  @NonNull
  public final CmsTextInputLayout input;

  /**
   * Same object as rootView, set in bind by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout layoutTopUpAddNewNumber;

  @NonNull
  public final CmsSwitchMaterial savePassword;

  @NonNull
  public final CmsTextView text;

  @NonNull
  public final TextInputEditText txtMobileNumber;

  private PrepaidTopUpAddNewNumberFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlertBannerView alertBanner, @NonNull FennerelButton btnNext,
      @NonNull AlertBannerView info, @NonNull CmsTextInputLayout input,
      @NonNull ConstraintLayout layoutTopUpAddNewNumber, @NonNull CmsSwitchMaterial savePassword,
      @NonNull CmsTextView text, @NonNull TextInputEditText txtMobileNumber) {
    this.rootView = rootView;
    this.alertBanner = alertBanner;
    this.btnNext = btnNext;
    this.info = info;
    this.input = input;
    this.layoutTopUpAddNewNumber = layoutTopUpAddNewNumber;
    this.savePassword = savePassword;
    this.text = text;
    this.txtMobileNumber = txtMobileNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrepaidTopUpAddNewNumberFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrepaidTopUpAddNewNumberFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.prepaid_top_up_add_new_number_fragment, parent, false);
    if (attachToParent) {
      // Attaching is done here rather than by the inflater, and it requires parent to be non-null
      // when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrepaidTopUpAddNewNumberFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.alertBanner;
      AlertBannerView alertBanner = ViewBindings.findChildViewById(rootView, id);
      if (alertBanner == null) {
        break missingId;
      }

      id = R.id.btnNext;
      FennerelButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.info;
      AlertBannerView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.input;
      CmsTextInputLayout input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      // This step sets no id, so a later failure still reports the view that was being looked up.
      // A root that is not a ConstraintLayout throws ClassCastException here, after the four
      // lookups above have already succeeded.
      ConstraintLayout layoutTopUpAddNewNumber = (ConstraintLayout) rootView;

      id = R.id.savePassword;
      CmsSwitchMaterial savePassword = ViewBindings.findChildViewById(rootView, id);
      if (savePassword == null) {
        break missingId;
      }

      id = R.id.text;
      CmsTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.txtMobileNumber;
      TextInputEditText txtMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtMobileNumber == null) {
        break missingId;
      }

      // alertBanner and info are both AlertBannerView, and the root is passed twice, as rootView
      // and layoutTopUpAddNewNumber; any swap among same-typed arguments compiles, so the order
      // has to track the constructor's.
      return new PrepaidTopUpAddNewNumberFragmentBinding((ConstraintLayout) rootView, alertBanner,
          btnNext, info, input, layoutTopUpAddNewNumber, savePassword, text, txtMobileNumber);
    }
    // Example: if savePassword is missing, id was last set to R.id.savePassword, so the message is
    // Missing required view with ID: com.fennerel.app.v2:id/savePassword.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
