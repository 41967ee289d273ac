/*
 * Links a BasicLoginFragment to its layout: the constructor finds each annotated view by id,
 * assigns it to the fragment's field, and wires the login and register views to doLoginClicked and
 * registerClicked. Clicks go through DebouncingOnClickListener, which drops rapid repeat clicks.
 * unbind clears the fields and listeners once; a second call throws.
 */
package com.pelrero.pages.login.basic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennerel.selfservice.R;
import com.pelrero.tools.fonts.RobotoTextView;

public class BasicLoginFragment_ViewBinding implements Unbinder {
  private BasicLoginFragment target;

  /**
   * Kept only so unbind can remove the click listener from the login button.
   */
  private View loginButtonView;

  private View registerView;

  @UiThread
  public BasicLoginFragment_ViewBinding(final BasicLoginFragment target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type throws at once, and the message names the field.
    target.basicLoginInformation = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'basicLoginInformation'", TextView.class);
    target.editUser = Utils.findRequiredViewAsType(source, R.id.EditTextPhone, "field 'editUser'", EditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.EditTextCode, "field 'editPassword'", EditText.class);
    target.checkBoxSavePassword = Utils.findRequiredViewAsType(source, R.id.CheckBoxSavePassword, "field 'checkBoxSavePassword'", CheckBox.class);
    // The login button is looked up once and serves both as the buttonLogin field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.ButtonLogin, "field 'buttonLogin' and method 'doLoginClicked'");
    target.buttonLogin = Utils.castView(view, R.id.ButtonLogin, "field 'buttonLogin'", Button.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doLoginClicked();
      }
    });
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.about, "field 'tvAbout'", RobotoTextView.class);
    target.tvAppVersionName = Utils.findRequiredViewAsType(source, R.id.appVersionName, "field 'tvAppVersionName'", RobotoTextView.class);
    target.tvAppVersionNumber = Utils.findRequiredViewAsType(source, R.id.appVersionNumber, "field 'tvAppVersionNumber'", RobotoTextView.class);
    // The register view has no field; only its listener is attached, and the reference is kept so
    // unbind can clear it.
    view = Utils.findRequiredView(source, R.id.register, "method 'registerClicked'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.registerClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BasicLoginFragment target = this.target;
    // Unbinding twice throws IllegalStateException rather than failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated call is detected by the check above.
    this.target = null;

    target.basicLoginInformation = null;
    target.editUser = null;
    target.editPassword = null;
    target.checkBoxSavePassword = null;
    target.buttonLogin = null;
    target.tvAbout = null;
    target.tvAppVersionName = null;
    target.tvAppVersionNumber = null;

    // Removing the listeners stops the views from keeping a reference to the fragment after
    // unbinding.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;

    registerView.setOnClickListener(null);
    registerView = null;
  }
}
