/*
 * Holds typed references to the payment progress layout: a LinearLayout root with an action
 * button, an icon, an AnimatedProgressView and three CmsTextView texts. inflate builds the tree,
 * and bind checks that all six child views exist. bind then returns the binding, or throws an
 * exception naming the first missing id.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.AnimatedProgressView;
import com.fennerel.commonUI.views.FennerelButton;
import com.fennerel.commonUI.views.cmsStrings.CmsTextView;

public final class PaymentProgressLayoutBinding implements ViewBinding {
  /**
   * Same object as paymentProgressLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FennerelButton buttonAction;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout paymentProgressLayout;

  @NonNull
  public final CmsTextView paymentStatusHeader;

  @NonNull
  public final CmsTextView paymentStatusText;

  @NonNull
  public final AnimatedProgressView statusAnimation;

  @NonNull
  public final CmsTextView text;

  private PaymentProgressLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FennerelButton buttonAction, @NonNull AppCompatImageView icon,
      @NonNull LinearLayout paymentProgressLayout, @NonNull CmsTextView paymentStatusHeader,
      @NonNull CmsTextView paymentStatusText, @NonNull AnimatedProgressView statusAnimation,
      @NonNull CmsTextView text) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.icon = icon;
    this.paymentProgressLayout = paymentProgressLayout;
    this.paymentStatusHeader = paymentStatusHeader;
    this.paymentStatusText = paymentStatusText;
    this.statusAnimation = statusAnimation;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind works on the new view. With attachToParent true the
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.payment_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentProgressLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.buttonAction;
      FennerelButton buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root itself serves as paymentProgressLayout. It is cast after the buttonAction and
      // icon lookups, so a root of the wrong type fails with ClassCastException only once those
      // two are found.
      LinearLayout paymentProgressLayout = (LinearLayout) rootView;

      id = R.id.paymentStatusHeader;
      CmsTextView paymentStatusHeader = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatusHeader == null) {
        break missingId;
      }

      id = R.id.paymentStatusText;
      CmsTextView paymentStatusText = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatusText == null) {
        break missingId;
      }

      id = R.id.statusAnimation;
      AnimatedProgressView statusAnimation = ViewBindings.findChildViewById(rootView, id);
      if (statusAnimation == null) {
        break missingId;
      }

      id = R.id.text;
      CmsTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed, so no field is null.
      return new PaymentProgressLayoutBinding((LinearLayout) rootView, buttonAction, icon,
          paymentProgressLayout, paymentStatusHeader, paymentStatusText, statusAnimation, text);
    }
    // Names the first missing view in lookup order in package:id/entry form. For example, with
    // only statusAnimation absent, the name ends in id/statusAnimation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
