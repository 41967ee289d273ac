/*
 * Binds the activity_contest layout. Its CoordinatorLayout root holds an app bar; heading, body
 * and rules text; name, phone number and motivation edit texts with three input layouts; an
 * agreement switch; an image; a send button; and a top offset frame. inflate always ends in bind,
 * which looks up fourteen child views one by one and throws on the first absent one, so a returned
 * binding has every field set. The coordinator field is not looked up; it is the root itself.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.AppBar;
import com.fennerel.commonUI.views.FennerelButton;
import com.fennerel.commonUI.views.cmsStrings.CmsTextInputLayout;
import com.fennerel.commonUI.views.cmsStrings.CmsTextView;

public final class ActivityContestBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SwitchMaterial agreeSwitch;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final CmsTextView body;

  /**
   * Same object as getRoot(), since both are set from the cast root in bind.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextInputEditText edittextMotivation;

  @NonNull
  public final TextInputEditText edittextName;

  @NonNull
  public final TextInputEditText edittextPhonenumber;

  @NonNull
  public final CmsTextView heading;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final CmsTextView rulesText;

  @NonNull
  public final FennerelButton send;

  @NonNull
  public final CmsTextInputLayout textfieldName;

  @NonNull
  public final CmsTextInputLayout textfieldPhoneNumber;

  @NonNull
  public final CmsTextInputLayout textfieldSheerinput;

  @NonNull
  public final FrameLayout topOffset;

  private ActivityContestBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SwitchMaterial agreeSwitch, @NonNull AppBar appBar, @NonNull CmsTextView body,
      @NonNull CoordinatorLayout coordinator, @NonNull TextInputEditText edittextMotivation,
      @NonNull TextInputEditText edittextName, @NonNull TextInputEditText edittextPhonenumber,
      @NonNull CmsTextView heading, @NonNull AppCompatImageView imageView,
      @NonNull CmsTextView rulesText, @NonNull FennerelButton send,
      @NonNull CmsTextInputLayout textfieldName,
      @NonNull CmsTextInputLayout textfieldPhoneNumber,
      @NonNull CmsTextInputLayout textfieldSheerinput, @NonNull FrameLayout topOffset) {
    this.rootView = rootView;
    this.agreeSwitch = agreeSwitch;
    this.appBar = appBar;
    this.body = body;
    this.coordinator = coordinator;
    this.edittextMotivation = edittextMotivation;
    this.edittextName = edittextName;
    this.edittextPhonenumber = edittextPhonenumber;
    this.heading = heading;
    this.imageView = imageView;
    this.rulesText = rulesText;
    this.send = send;
    this.textfieldName = textfieldName;
    this.textfieldPhoneNumber = textfieldPhoneNumber;
    this.textfieldSheerinput = textfieldSheerinput;
    this.topOffset = topOffset;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so parent only contributes layout parameters. The view is added
    // by hand when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_contest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContestBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below, with id
    // still set to the missing view. For example, with agreeSwitch present but appBar absent, id
    // equals R.id.appBar when the block is left, and the exception message carries its resource
    // name.
    missingId: {
      id = R.id.agreeSwitch;
      // findChildViewById searches under rootView rather than rootView itself, and returns null
      // when no child has the id.
      SwitchMaterial agreeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (agreeSwitch == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.body;
      CmsTextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      // The coordinator is the root itself, so it is cast instead of searched for. This cast
      // throws ClassCastException if the layout root is not a CoordinatorLayout, before any later
      // lookup runs.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      // The three edit texts and, further down, the three input layouts are separate lookups, each
      // with its own id and its own failure point.
      id = R.id.edittext_motivation;
      TextInputEditText edittextMotivation = ViewBindings.findChildViewById(rootView, id);
      if (edittextMotivation == null) {
        break missingId;
      }

      id = R.id.edittext_name;
      TextInputEditText edittextName = ViewBindings.findChildViewById(rootView, id);
      if (edittextName == null) {
        break missingId;
      }

      id = R.id.edittext_phonenumber;
      TextInputEditText edittextPhonenumber = ViewBindings.findChildViewById(rootView, id);
      if (edittextPhonenumber == null) {
        break missingId;
      }

      id = R.id.heading;
      CmsTextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.rulesText;
      CmsTextView rulesText = ViewBindings.findChildViewById(rootView, id);
      if (rulesText == null) {
        break missingId;
      }

      id = R.id.send;
      FennerelButton send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.textfield_name;
      CmsTextInputLayout textfieldName = ViewBindings.findChildViewById(rootView, id);
      if (textfieldName == null) {
        break missingId;
      }

      id = R.id.textfield_phone_number;
      CmsTextInputLayout textfieldPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (textfieldPhoneNumber == null) {
        break missingId;
      }

      id = R.id.textfield_sheerinput;
      CmsTextInputLayout textfieldSheerinput = ViewBindings.findChildViewById(rootView, id);
      if (textfieldSheerinput == null) {
        break missingId;
      }

      id = R.id.topOffset;
      FrameLayout topOffset = ViewBindings.findChildViewById(rootView, id);
      if (topOffset == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order. Several share a type (three
      // TextInputEditText, three CmsTextView, three CmsTextInputLayout), so swapping two would
      // still compile but wire fields to the wrong views.
      return new ActivityContestBinding((CoordinatorLayout) rootView, agreeSwitch, appBar, body,
          coordinator, edittextMotivation, edittextName, edittextPhonenumber, heading, imageView,
          rulesText, send, textfieldName, textfieldPhoneNumber, textfieldSheerinput, topOffset);
    }
    // getResourceName converts the numeric id to its full resource name for the message. The
    // exception is a NullPointerException rather than a lookup-specific type, so a caller that
    // handles it must catch that class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
