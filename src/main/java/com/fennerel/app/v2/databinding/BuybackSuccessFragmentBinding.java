/*
 * Gives typed access to the buyback_success_fragment layout: the buy button, the currency, info,
 * model name, overline and valuation text views, the valuation container, and the root under the
 * name buybackRoot. The inflate overloads inflate the layout and defer to bind. bind resolves each
 * child by id in a fixed order and either returns a fully populated binding or throws a
 * NullPointerException carrying the name of the first missing id.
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

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.FennerelButton;
import com.fennerel.commonUI.views.cmsStrings.CmsTextView;

public final class BuybackSuccessFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FennerelButton buyButton;

  @NonNull
  public final ConstraintLayout buybackRoot;

  @NonNull
  public final CmsTextView currency;

  @NonNull
  public final CmsTextView info;

  @NonNull
  public final CmsTextView modelName;

  @NonNull
  public final CmsTextView overline;

  @NonNull
  public final ConstraintLayout valuationContainer;

  @NonNull
  public final CmsTextView valuationText;

  /**
   * Stores the root twice, as rootView for getRoot and as the public buybackRoot field; bind
   * passes the same object for both.
   */
  private BuybackSuccessFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FennerelButton buyButton, @NonNull ConstraintLayout buybackRoot,
      @NonNull CmsTextView currency, @NonNull CmsTextView info, @NonNull CmsTextView modelName,
      @NonNull CmsTextView overline, @NonNull ConstraintLayout valuationContainer,
      @NonNull CmsTextView valuationText) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.buybackRoot = buybackRoot;
    this.currency = currency;
    this.info = info;
    this.modelName = modelName;
    this.overline = overline;
    this.valuationContainer = valuationContainer;
    this.valuationText = valuationText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuybackSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, for callers that place the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuybackSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is used only to build the root's layout parameters here; the root is added to
    // the parent afterwards only if attachToParent is true.
    View root = inflater.inflate(R.layout.buyback_success_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuybackSuccessFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The button is the first check, so a layout missing every view reports buyButton.
      id = R.id.buyButton;
      FennerelButton buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it cannot be missing; it sits between the
      // button and currency checks without changing which id a failure reports.
      ConstraintLayout buybackRoot = (ConstraintLayout) rootView;

      id = R.id.currency;
      CmsTextView currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.info;
      CmsTextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.modelName;
      CmsTextView modelName = ViewBindings.findChildViewById(rootView, id);
      if (modelName == null) {
        break missingId;
      }

      id = R.id.overline;
      CmsTextView overline = ViewBindings.findChildViewById(rootView, id);
      if (overline == null) {
        break missingId;
      }

      id = R.id.valuationContainer;
      // The container is a ConstraintLayout child separate from the root, and is looked up like
      // any other view.
      ConstraintLayout valuationContainer = ViewBindings.findChildViewById(rootView, id);
      if (valuationContainer == null) {
        break missingId;
      }

      id = R.id.valuationText;
      CmsTextView valuationText = ViewBindings.findChildViewById(rootView, id);
      if (valuationText == null) {
        break missingId;
      }

      return new BuybackSuccessFragmentBinding((ConstraintLayout) rootView, buyButton, buybackRoot,
          currency, info, modelName, overline, valuationContainer, valuationText);
    }
    // Only the break statements reach this line, with id still holding the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
