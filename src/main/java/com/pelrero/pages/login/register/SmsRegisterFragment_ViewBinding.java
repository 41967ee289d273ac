/*
 * Wires the send-to label and the login button in the SMS register layout to the fragment's
 * onSmsButtonClick and onLoginButtonClick. unbind() detaches both listeners and clears the
 * references it holds.
 */
package com.pelrero.pages.login.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennerel.selfservice.R;

public class SmsRegisterFragment_ViewBinding implements Unbinder {
  private SmsRegisterFragment target;

  private View rtvSendToView;

  private View btnLoginView;

  @UiThread
  public SmsRegisterFragment_ViewBinding(final SmsRegisterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the bound method in that error message.
    view = Utils.findRequiredView(source, R.id.rtv_send_to, "method 'onSmsButtonClick'");
    rtvSendToView = view;
    // A debouncing listener ignores a click that follows another too closely, so a double tap does
    // not fire two navigations.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onSmsButtonClick();
          }
        });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onLoginButtonClick'");
    btnLoginView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onLoginButtonClick();
          }
        });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target marks bindings that were already cleared, so a second unbind call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    rtvSendToView.setOnClickListener(null);
    rtvSendToView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
