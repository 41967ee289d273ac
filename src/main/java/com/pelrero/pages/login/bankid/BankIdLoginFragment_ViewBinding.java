/*
 * Connects BankIdLoginFragment to its layout. The constructor looks up the three text views and
 * the two buttons in the given root view and stores the text views in the fragment. It also
 * attaches debounced click listeners that call continueClicked and anotherDeviceClicked, and
 * unbind undoes all of it once.
 */
package com.pelrero.pages.login.bankid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennerel.selfservice.R;
import com.pelrero.tools.fonts.RobotoTextView;

public class BankIdLoginFragment_ViewBinding implements Unbinder {
  private BankIdLoginFragment target;

  /**
   * Continue button, kept so unbind can detach its listener.
   */
  private View view2131296320;

  /**
   * Other-device button, kept for the same reason.
   */
  private View view2131296316;

  @UiThread
  public BankIdLoginFragment_ViewBinding(final BankIdLoginFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at once if a view is missing or has the wrong type; the quoted text
    // names the field in that error.
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.about, "field 'tvAbout'", RobotoTextView.class);
    target.tvAppVersionName = Utils.findRequiredViewAsType(source, R.id.appVersionName, "field 'tvAppVersionName'", RobotoTextView.class);
    target.tvAppVersionNumber = Utils.findRequiredViewAsType(source, R.id.appVersionNumber, "field 'tvAppVersionNumber'", RobotoTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_continue, "method 'continueClicked'");
    view2131296320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continueClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_another_device, "method 'anotherDeviceClicked'");
    view2131296316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.anotherDeviceClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankIdLoginFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAbout = null;
    target.tvAppVersionName = null;
    target.tvAppVersionNumber = null;

    view2131296320.setOnClickListener(null);
    view2131296320 = null;
    view2131296316.setOnClickListener(null);
    view2131296316 = null;
  }
}
