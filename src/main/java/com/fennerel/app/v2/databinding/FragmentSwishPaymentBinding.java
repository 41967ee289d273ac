/*
 * Wraps the fragment_swish_payment layout, giving typed access to the pay button, the input layout
 * and its edit text, two text views, and a nested progress binding. bind checks five child ids in
 * turn and throws NullPointerException naming the first missing one; it only reaches the
 * constructor when all are found. The progress child is not kept as a raw view but handed to
 * PaymentProgressLayoutBinding.bind, so its own inner views are reached through swishProgress.
 * layoutPayWithSwish is not looked up at all: it is the root itself, cast to ConstraintLayout.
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
import com.fennerel.commonUI.views.cmsStrings.CmsTextInputLayout;
import com.fennerel.commonUI.views.cmsStrings.CmsTextView;

public final class FragmentSwishPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FennerelButton btnPay;

  @NonNull
  public final CmsTextInputLayout input;

  @NonNull
  public final ConstraintLayout layoutPayWithSwish;

  @NonNull
  public final PaymentProgressLayoutBinding swishProgress;

  @NonNull
  public final CmsTextView text;

  @NonNull
  public final CmsTextView titleSwish;

  @NonNull
  public final TextInputEditText txtMobileNumber;

  private FragmentSwishPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FennerelButton btnPay, @NonNull CmsTextInputLayout input,
      @NonNull ConstraintLayout layoutPayWithSwish,
      @NonNull PaymentProgressLayoutBinding swishProgress, @NonNull CmsTextView text,
      @NonNull CmsTextView titleSwish, @NonNull TextInputEditText txtMobileNumber) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.input = input;
    this.layoutPayWithSwish = layoutPayWithSwish;
    this.swishProgress = swishProgress;
    this.text = text;
    this.titleSwish = titleSwish;
    this.txtMobileNumber = txtMobileNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSwishPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSwishPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root correct layout params while
    // leaving attachment to the explicit step below.
    View root = inflater.inflate(R.layout.fragment_swish_payment, parent, false);
    // A null parent with attachToParent true throws NullPointerException here before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSwishPaymentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order btnPay, input, swishProgress, text, titleSwish, txtMobileNumber; id
    // is refreshed before each, so a break leaves it on the first absent one, e.g. R.id.input when
    // the input layout is missing even if later ids are missing too.
    missingId: {
      id = R.id.btnPay;
      FennerelButton btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.input;
      CmsTextInputLayout input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      // This field is the root view under another name, so layoutPayWithSwish and getRoot() return
      // the same object; a root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout layoutPayWithSwish = (ConstraintLayout) rootView;

      id = R.id.swishProgress;
      // Only presence is checked here; the view is typed as plain View because it is wrapped by
      // its own binding on the next step.
      View swishProgress = ViewBindings.findChildViewById(rootView, id);
      if (swishProgress == null) {
        break missingId;
      }
      // The nested binding is created after the null check, so it always receives a non-null view.
      PaymentProgressLayoutBinding binding_swishProgress = PaymentProgressLayoutBinding.bind(swishProgress);

      id = R.id.text;
      CmsTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.titleSwish;
      CmsTextView titleSwish = ViewBindings.findChildViewById(rootView, id);
      if (titleSwish == null) {
        break missingId;
      }

      id = R.id.txtMobileNumber;
      TextInputEditText txtMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtMobileNumber == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as layoutPayWithSwish.
      return new FragmentSwishPaymentBinding((ConstraintLayout) rootView, btnPay, input,
          layoutPayWithSwish, binding_swishProgress, text, titleSwish, txtMobileNumber);
    }
    // id still holds the value that triggered the break, giving the name of the one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
