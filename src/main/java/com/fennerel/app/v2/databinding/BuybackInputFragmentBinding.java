/*
 * Holds typed references to the views of the buyback_input_fragment layout: the button, the text
 * field and its container, the list item, the text view and the root. Callers either use one of
 * the inflate overloads, which both end in bind, or pass an already inflated view to bind
 * directly. bind looks up every required child by id. It either returns a binding with all fields
 * set or throws a NullPointerException naming the first missing id, so a binding object never
 * holds a null view.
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
import com.fennerel.commonUI.views.SimpleListItem;
import com.fennerel.commonUI.views.FennerelButton;
import com.fennerel.commonUI.views.cmsStrings.CmsTextInputLayout;
import com.fennerel.commonUI.views.cmsStrings.CmsTextView;

public final class BuybackInputFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FennerelButton buybackInputButton;

  @NonNull
  public final TextInputEditText buybackInputField;

  @NonNull
  public final CmsTextInputLayout buybackInputFieldContainer;

  @NonNull
  public final SimpleListItem buybackInputSimpleListItem;

  @NonNull
  public final CmsTextView buybackInputText;

  @NonNull
  public final ConstraintLayout buybackRoot;

  /**
   * Private, so instances come only from bind, after every view has been checked.
   */
  private BuybackInputFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FennerelButton buybackInputButton, @NonNull TextInputEditText buybackInputField,
      @NonNull CmsTextInputLayout buybackInputFieldContainer,
      @NonNull SimpleListItem buybackInputSimpleListItem, @NonNull CmsTextView buybackInputText,
      @NonNull ConstraintLayout buybackRoot) {
    this.rootView = rootView;
    this.buybackInputButton = buybackInputButton;
    this.buybackInputField = buybackInputField;
    this.buybackInputFieldContainer = buybackInputFieldContainer;
    this.buybackInputSimpleListItem = buybackInputSimpleListItem;
    this.buybackInputText = buybackInputText;
    this.buybackRoot = buybackRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuybackInputFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuybackInputFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still build the root's
    // layout parameters from it. The root is then added by hand only when attachToParent asks for
    // it, and bind runs either way.
    View root = inflater.inflate(R.layout.buyback_input_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuybackInputFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Views are checked in this fixed order, and id is reassigned before each lookup so the code
      // after the block reports the one that failed; if both the button and the text are missing,
      // the message names buyback_input_button.
      id = R.id.buyback_input_button;
      FennerelButton buybackInputButton = ViewBindings.findChildViewById(rootView, id);
      if (buybackInputButton == null) {
        break missingId;
      }

      id = R.id.buybackInputField;
      TextInputEditText buybackInputField = ViewBindings.findChildViewById(rootView, id);
      if (buybackInputField == null) {
        break missingId;
      }

      id = R.id.buybackInputFieldContainer;
      CmsTextInputLayout buybackInputFieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (buybackInputFieldContainer == null) {
        break missingId;
      }

      id = R.id.buybackInputSimpleListItem;
      SimpleListItem buybackInputSimpleListItem = ViewBindings.findChildViewById(rootView, id);
      if (buybackInputSimpleListItem == null) {
        break missingId;
      }

      id = R.id.buybackInputText;
      CmsTextView buybackInputText = ViewBindings.findChildViewById(rootView, id);
      if (buybackInputText == null) {
        break missingId;
      }

      // The root itself serves as buybackRoot without a lookup, so buybackRoot and getRoot()
      // return the same object; the cast throws ClassCastException if the layout's root is not a
      // ConstraintLayout.
      ConstraintLayout buybackRoot = (ConstraintLayout) rootView;

      return new BuybackInputFragmentBinding((ConstraintLayout) rootView, buybackInputButton,
          buybackInputField, buybackInputFieldContainer, buybackInputSimpleListItem,
          buybackInputText, buybackRoot);
    }
    // Reached only through a break; the numeric id is turned into its resource name so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
