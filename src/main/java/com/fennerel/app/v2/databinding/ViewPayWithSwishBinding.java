/*
 * Binds the payment layout, a LinearLayout root holding a pay button and a mobile-number text
 * input. bind requires both children and uses the root itself as layoutPayWithSwish. If a child is
 * absent, it throws naming the first missing ID. Both inflate overloads end in bind.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.FennerelButton;

public final class ViewPayWithSwishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FennerelButton btnPay;

  /**
   * This is the same object as rootView, exposed under the root's ID name.
   */
  @NonNull
  public final LinearLayout layoutPayWithSwish;

  @NonNull
  public final TextInputEditText txtMobileNumber;

  private ViewPayWithSwishBinding(@NonNull LinearLayout rootView, @NonNull FennerelButton btnPay,
      @NonNull LinearLayout layoutPayWithSwish, @NonNull TextInputEditText txtMobileNumber) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.layoutPayWithSwish = layoutPayWithSwish;
    this.txtMobileNumber = txtMobileNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPayWithSwishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPayWithSwishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is added afterwards when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_pay_with_swish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPayWithSwishBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btnPay is looked up first, so if both children are absent the error names btnPay.
      id = R.id.btnPay;
      FennerelButton btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because the child search does not match
      // rootView itself. A root that is not a LinearLayout throws ClassCastException here, after
      // btnPay has been found.
      LinearLayout layoutPayWithSwish = (LinearLayout) rootView;

      id = R.id.txtMobileNumber;
      TextInputEditText txtMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtMobileNumber == null) {
        break missingId;
      }

      return new ViewPayWithSwishBinding((LinearLayout) rootView, btnPay, layoutPayWithSwish,
          txtMobileNumber);
    }
    // For example, if btnPay exists but txtMobileNumber does not, id still holds
    // R.id.txtMobileNumber and the message ends in <package>:id/txtMobileNumber.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
