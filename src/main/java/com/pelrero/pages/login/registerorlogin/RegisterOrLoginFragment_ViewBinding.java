/*
 * Binds clicks on btn_login and btn_register to the fragment's onLoginButtonClick and
 * onRegisterButtonClick through ButterKnife's DebouncingOnClickListener, and undoes that in
 * unbind. The found views are held in fields so unbind can clear their listeners.
 */
package com.pelrero.pages.login.registerorlogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennerel.selfservice.R;

public class RegisterOrLoginFragment_ViewBinding implements Unbinder {
  private RegisterOrLoginFragment target;

  private View view2131296322;

  private View view2131296325;

  @UiThread
  public RegisterOrLoginFragment_ViewBinding(final RegisterOrLoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source, and the message string names the
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onLoginButtonClick'");
    view2131296322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onRegisterButtonClick'");
    view2131296325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296322.setOnClickListener(null);
    view2131296322 = null;
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
  }
}
