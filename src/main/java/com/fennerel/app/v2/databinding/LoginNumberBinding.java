/*
 * Binds the login_number layout, a ConstraintLayout with a text view, a button, two text fields,
 * two text input layouts and a switch. bind looks up the seven ids in field order, stops at the
 * first one that is absent and throws with its resource name. Otherwise it returns a binding whose
 * fields are all non-null. It can run on a freshly inflated layout through either inflate
 * overload, or on an existing subtree, as LoginFragmentBinding does for its numberLogin view.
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
import com.fennerel.commonUI.views.cmsStrings.CmsTextView;

public final class LoginNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CmsTextView createPassword;

  @NonNull
  public final FennerelButton login;

  /**
   * The edit field itself. numberInput is a separate view found by its own id, and the same split
   * holds for password and passwordInput.
   */
  @NonNull
  public final TextInputEditText number;

  @NonNull
  public final CmsTextInputLayout numberInput;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final CmsTextInputLayout passwordInput;

  @NonNull
  public final CmsSwitchMaterial savePassword;

  /**
   * Private, so instances come only from bind, which guarantees every argument was found.
   */
  private LoginNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull CmsTextView createPassword, @NonNull FennerelButton login,
      @NonNull TextInputEditText number, @NonNull CmsTextInputLayout numberInput,
      @NonNull TextInputEditText password, @NonNull CmsTextInputLayout passwordInput,
      @NonNull CmsSwitchMaterial savePassword) {
    this.rootView = rootView;
    this.createPassword = createPassword;
    this.login = login;
    this.number = number;
    this.numberInput = numberInput;
    this.password = password;
    this.passwordInput = passwordInput;
    this.savePassword = savePassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into layout params, so its
    // sizing depends on whoever adds the view later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false makes inflate return the new root rather than
    // the parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.login_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginNumberBinding bind(@NonNull View rootView) {
    // Trace: if createPassword, login and number exist but numberInput does not, id ends as
    // R.id.numberInput and the block is left at that break. The message then ends in
    // id/numberInput, and password and the later ids are never looked up.
    int id;
    missingId: {
      id = R.id.createPassword;
      CmsTextView createPassword = ViewBindings.findChildViewById(rootView, id);
      if (createPassword == null) {
        break missingId;
      }

      id = R.id.login;
      FennerelButton login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.number;
      TextInputEditText number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.numberInput;
      CmsTextInputLayout numberInput = ViewBindings.findChildViewById(rootView, id);
      if (numberInput == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      CmsTextInputLayout passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.savePassword;
      CmsSwitchMaterial savePassword = ViewBindings.findChildViewById(rootView, id);
      if (savePassword == null) {
        break missingId;
      }

      return new LoginNumberBinding((ConstraintLayout) rootView, createPassword, login, number,
          numberInput, password, passwordInput, savePassword);
    }
    // The exception type is NullPointerException even though nothing was dereferenced. It signals
    // that a required view is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
