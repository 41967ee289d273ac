/*
 * Binds the login_bank_id_other_device layout, whose ConstraintLayout root holds a button, a
 * switch, a text field and a text input layout. bind checks the four ids in field order and
 * returns a binding only when all are found, so every public field is non-null. The first absent
 * id is reported in a NullPointerException. Both inflate overloads funnel into bind, and
 * LoginFragmentBinding binds an existing subtree the same way.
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
import com.fennerel.commonUI.views.cmsStrings.CmsSwitchMaterial;
import com.fennerel.commonUI.views.cmsStrings.CmsTextInputLayout;

public final class LoginBankIdOtherDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FennerelButton loginBankIdOtherDevice;

  @NonNull
  public final CmsSwitchMaterial rememberSSN;

  /**
   * Looked up by its own id, independently of ssnInput, so the layout must give both views an id.
   */
  @NonNull
  public final TextInputEditText ssn;

  @NonNull
  public final CmsTextInputLayout ssnInput;

  private LoginBankIdOtherDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull FennerelButton loginBankIdOtherDevice, @NonNull CmsSwitchMaterial rememberSSN,
      @NonNull TextInputEditText ssn, @NonNull CmsTextInputLayout ssnInput) {
    this.rootView = rootView;
    this.loginBankIdOtherDevice = loginBankIdOtherDevice;
    this.rememberSSN = rememberSSN;
    this.ssn = ssn;
    this.ssnInput = ssnInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBankIdOtherDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBankIdOtherDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView gives the same tree as attaching during
    // inflation. It also makes inflate return the new root rather than the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.login_bank_id_other_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBankIdOtherDeviceBinding bind(@NonNull View rootView) {
    // Order matters only for the message. If both rememberSSN and ssn are missing, the break at
    // rememberSSN leaves id = R.id.rememberSSN, so only that name is reported.
    int id;
    missingId: {
      id = R.id.loginBankIdOtherDevice;
      FennerelButton loginBankIdOtherDevice = ViewBindings.findChildViewById(rootView, id);
      if (loginBankIdOtherDevice == null) {
        break missingId;
      }

      id = R.id.rememberSSN;
      CmsSwitchMaterial rememberSSN = ViewBindings.findChildViewById(rootView, id);
      if (rememberSSN == null) {
        break missingId;
      }

      id = R.id.ssn;
      TextInputEditText ssn = ViewBindings.findChildViewById(rootView, id);
      if (ssn == null) {
        break missingId;
      }

      id = R.id.ssnInput;
      CmsTextInputLayout ssnInput = ViewBindings.findChildViewById(rootView, id);
      if (ssnInput == null) {
        break missingId;
      }

      // The root cast is checked only here. A root that is not a ConstraintLayout throws
      // ClassCastException, but only after all four children were found.
      return new LoginBankIdOtherDeviceBinding((ConstraintLayout) rootView,
          loginBankIdOtherDevice, rememberSSN, ssn, ssnInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
