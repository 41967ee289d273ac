/*
 * Binds the fragment_add_number_code_input layout, rooted in a NestedScrollView, to eleven
 * required views, among them a code input, an alert banner, a Guideline, a progress container and
 * several CMS text views. Creation goes from inflate to bind, or straight to bind for an existing
 * tree. bind resolves the eleven ids in a fixed order and aborts on the first that is absent, so a
 * returned binding always has every field set. The fields are public and final, so callers work
 * with the views directly, and the binding holds no state beyond these references.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.AnimatedProgressView;
import com.fennerel.commonUI.views.FlowTextInputView;
import com.fennerel.commonUI.views.FennerelButton;
import com.fennerel.commonUI.views.alert_banner.AlertBannerView;
import com.fennerel.commonUI.views.cmsStrings.CmsTextView;

public final class FragmentAddNumberCodeInputBinding implements ViewBinding {
  /**
   * Private root exposed as a NestedScrollView through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FlowTextInputView container;

  @NonNull
  public final AlertBannerView error;

  /**
   * Guideline is a ConstraintLayout helper view, but it is required like any other child, so
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline horizontalGuideline;

  @NonNull
  public final CmsTextView number;

  @NonNull
  public final AnimatedProgressView progressStatus;

  @NonNull
  public final ConstraintLayout progressView;

  @NonNull
  public final FennerelButton sendCodeAgain;

  @NonNull
  public final CmsTextView statusText;

  @NonNull
  public final CmsTextView statusTitle;

  @NonNull
  public final CmsTextView textFillCode;

  @NonNull
  public final CmsTextView textResend;

  private FragmentAddNumberCodeInputBinding(@NonNull NestedScrollView rootView,
      @NonNull FlowTextInputView container, @NonNull AlertBannerView error,
      @NonNull Guideline horizontalGuideline, @NonNull CmsTextView number,
      @NonNull AnimatedProgressView progressStatus, @NonNull ConstraintLayout progressView,
      @NonNull FennerelButton sendCodeAgain, @NonNull CmsTextView statusText,
      @NonNull CmsTextView statusTitle, @NonNull CmsTextView textFillCode,
      @NonNull CmsTextView textResend) {
    this.rootView = rootView;
    this.container = container;
    this.error = error;
    this.horizontalGuideline = horizontalGuideline;
    this.number = number;
    this.progressStatus = progressStatus;
    this.progressView = progressView;
    this.sendCodeAgain = sendCodeAgain;
    this.statusText = statusText;
    this.statusTitle = statusTitle;
    this.textFillCode = textFillCode;
    this.textResend = textResend;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddNumberCodeInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddNumberCodeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the scroll view root that bind casts. A
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_number_code_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddNumberCodeInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Eleven lookups run in sequence, and id always reflects the one in progress. For example,
      // if progressStatus is found but progressView is missing, id stays at R.id.progressView and
      // the message names exactly that view.
      id = R.id.container;
      FlowTextInputView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.error;
      AlertBannerView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.horizontalGuideline;
      Guideline horizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline == null) {
        break missingId;
      }

      // This layout's number is a CmsTextView, whereas FragmentAddNumberBinding finds a
      // TextInputEditText under the same app-wide id. Each layout decides the type, and a mismatch
      // surfaces as a ClassCastException at this typed assignment.
      id = R.id.number;
      CmsTextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.progressStatus;
      AnimatedProgressView progressStatus = ViewBindings.findChildViewById(rootView, id);
      if (progressStatus == null) {
        break missingId;
      }

      id = R.id.progressView;
      ConstraintLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.send_code_again;
      FennerelButton sendCodeAgain = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeAgain == null) {
        break missingId;
      }

      id = R.id.statusText;
      CmsTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.statusTitle;
      CmsTextView statusTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusTitle == null) {
        break missingId;
      }

      id = R.id.text_fill_code;
      CmsTextView textFillCode = ViewBindings.findChildViewById(rootView, id);
      if (textFillCode == null) {
        break missingId;
      }

      id = R.id.text_resend;
      CmsTextView textResend = ViewBindings.findChildViewById(rootView, id);
      if (textResend == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast requires the root to be a
      // NestedScrollView.
      return new FragmentAddNumberCodeInputBinding((NestedScrollView) rootView, container, error,
          horizontalGuideline, number, progressStatus, progressView, sendCodeAgain, statusText,
          statusTitle, textFillCode, textResend);
    }
    // Only the break path gets here, and the message carries the resource name of the first view
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
