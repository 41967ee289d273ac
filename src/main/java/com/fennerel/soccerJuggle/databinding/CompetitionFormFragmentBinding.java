/*
 * Binds the `competition_form_fragment` layout. It exposes an agree switch, three
 * `TextInputEditText` and three `CmsTextInputLayout` fields, `send` and `skip` buttons, three
 * `CmsTextView` texts, two images and a `FrameLayout`. `inflate` builds the view tree and always
 * ends in `bind`. `bind` resolves fifteen children by id in a fixed order and throws a
 * `NullPointerException` naming the first absent one; only when all are present does it construct
 * the binding. The root is cast to `ConstraintLayout`.
 */
package com.fennerel.soccerJuggle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.fennerel.commonUI.views.FennerelButton;
import com.fennerel.commonUI.views.cmsStrings.CmsTextInputLayout;
import com.fennerel.commonUI.views.cmsStrings.CmsTextView;
import com.fennerel.soccerJuggle.R;

public final class CompetitionFormFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Checked first in `bind`, so its absence is reported before any other missing view.
   */
  @NonNull
  public final SwitchMaterial agreeSwitch;

  @NonNull
  public final CmsTextView body;

  /**
   * Found through id `edittext_motivation`. Field names drop the underscores of the ids: for
   * example, `edittext_phonenumber` becomes `edittextPhonenumber` and `textfield_phone_number`
   * becomes `textfieldPhoneNumber`.
   */
  @NonNull
  public final TextInputEditText edittextMotivation;

  @NonNull
  public final TextInputEditText edittextName;

  @NonNull
  public final TextInputEditText edittextPhonenumber;

  @NonNull
  public final AppCompatImageView frontGrass;

  @NonNull
  public final CmsTextView heading;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final CmsTextView rulesText;

  @NonNull
  public final FennerelButton send;

  @NonNull
  public final FennerelButton skip;

  @NonNull
  public final CmsTextInputLayout textfieldName;

  @NonNull
  public final CmsTextInputLayout textfieldPhoneNumber;

  @NonNull
  public final CmsTextInputLayout textfieldSheerinput;

  /**
   * Checked last in `bind`, so the error names it only when every other view was found.
   */
  @NonNull
  public final FrameLayout topOffset;

  /**
   * Several parameters share a type: three TextInputEditText, three CmsTextInputLayout, three
   * CmsTextView, two FennerelButton and two AppCompatImageView. A swap still compiles but binds the
   * wrong view, so the order must match the call in bind.
   */
  private CompetitionFormFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchMaterial agreeSwitch, @NonNull CmsTextView body,
      @NonNull TextInputEditText edittextMotivation, @NonNull TextInputEditText edittextName,
      @NonNull TextInputEditText edittextPhonenumber, @NonNull AppCompatImageView frontGrass,
      @NonNull CmsTextView heading, @NonNull AppCompatImageView imageView,
      @NonNull CmsTextView rulesText, @NonNull FennerelButton send, @NonNull FennerelButton skip,
      @NonNull CmsTextInputLayout textfieldName,
      @NonNull CmsTextInputLayout textfieldPhoneNumber,
      @NonNull CmsTextInputLayout textfieldSheerinput, @NonNull FrameLayout topOffset) {
    this.rootView = rootView;
    this.agreeSwitch = agreeSwitch;
    this.body = body;
    this.edittextMotivation = edittextMotivation;
    this.edittextName = edittextName;
    this.edittextPhonenumber = edittextPhonenumber;
    this.frontGrass = frontGrass;
    this.heading = heading;
    this.imageView = imageView;
    this.rulesText = rulesText;
    this.send = send;
    this.skip = skip;
    this.textfieldName = textfieldName;
    this.textfieldPhoneNumber = textfieldPhoneNumber;
    this.textfieldSheerinput = textfieldSheerinput;
    this.topOffset = topOffset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompetitionFormFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the view is left detached and the layout's root `layout_*` attributes are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompetitionFormFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` is false, so `inflate` returns the layout root and a given `parent` only
    // supplies layout params. `addView` throws `NullPointerException` when `attachToParent` is
    // true with a null `parent`.
    View root = inflater.inflate(R.layout.competition_form_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompetitionFormFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each of the fifteen steps sets `id` before its search, so the shared error path below
      // knows which lookup failed. Reordering these steps changes which id is reported when
      // several are missing.
      id = R.id.agreeSwitch;
      SwitchMaterial agreeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (agreeSwitch == null) {
        break missingId;
      }

      id = R.id.body;
      CmsTextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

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

      id = R.id.frontGrass;
      AppCompatImageView frontGrass = ViewBindings.findChildViewById(rootView, id);
      if (frontGrass == null) {
        break missingId;
      }

      id = R.id.heading;
      CmsTextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      // `image_view` maps to `imageView`. `frontGrass` and `imageView` are both
      // `AppCompatImageView`, so mixing up these ids would compile and bind the wrong image.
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

      // `send` and `skip` share a type, so looking one up under the other's id would still
      // compile.
      id = R.id.skip;
      FennerelButton skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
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

      // This id ends in `sheerinput`, and the field keeps that spelling as `textfieldSheerinput`.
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

      // Reached only when all fifteen lookups returned non-null. The cast throws
      // `ClassCastException` if the root is not a `ConstraintLayout`.
      return new CompetitionFormFragmentBinding((ConstraintLayout) rootView, agreeSwitch, body,
          edittextMotivation, edittextName, edittextPhonenumber, frontGrass, heading, imageView,
          rulesText, send, skip, textfieldName, textfieldPhoneNumber, textfieldSheerinput,
          topOffset);
    }
    // `id` still holds the value set just before the failed lookup. For example, if `body` is
    // missing, the message carries the resource name of `R.id.body`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
