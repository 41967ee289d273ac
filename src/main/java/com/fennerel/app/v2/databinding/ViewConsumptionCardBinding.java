/*
 * Binds a card laid out in a ConstraintLayout: a custom AmountCounter, three TextViews and an
 * image view. inflate creates the tree, and bind resolves the five children by id in order,
 * starting with amountCounter. It either returns a binding holding all five or throws with the
 * first absent id.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.core.custom.components.AmountCounter;
import com.fennerel.app.v2.R;

public final class ViewConsumptionCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * AmountCounter is a custom view type. This binding only holds a reference to it and calls none
   * of its methods.
   */
  @NonNull
  public final AmountCounter amountCounter;

  @NonNull
  public final TextView remainingTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView unitesTextView;

  @NonNull
  public final AppCompatImageView usageImg;

  private ViewConsumptionCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AmountCounter amountCounter, @NonNull TextView remainingTextView,
      @NonNull TextView titleTextView, @NonNull TextView unitesTextView,
      @NonNull AppCompatImageView usageImg) {
    this.rootView = rootView;
    this.amountCounter = amountCounter;
    this.remainingTextView = remainingTextView;
    this.titleTextView = titleTextView;
    this.unitesTextView = unitesTextView;
    this.usageImg = usageImg;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConsumptionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConsumptionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView with NullPointerException. The
    // one-argument overload passes false, so it never attaches.
    View root = inflater.inflate(R.layout.view_consumption_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConsumptionCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If several ids are missing, only the first in this order is reported. For example, a layout
    // without both titleTextView and usageImg yields a message naming titleTextView.
    missingId: {
      id = R.id.amountCounter;
      // The lookup result is cast to the variable's type, so a view with this id that is not an
      // AmountCounter throws ClassCastException here.
      AmountCounter amountCounter = ViewBindings.findChildViewById(rootView, id);
      if (amountCounter == null) {
        break missingId;
      }

      id = R.id.remainingTextView;
      TextView remainingTextView = ViewBindings.findChildViewById(rootView, id);
      if (remainingTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.unitesTextView;
      TextView unitesTextView = ViewBindings.findChildViewById(rootView, id);
      if (unitesTextView == null) {
        break missingId;
      }

      id = R.id.usageImg;
      AppCompatImageView usageImg = ViewBindings.findChildViewById(rootView, id);
      if (usageImg == null) {
        break missingId;
      }

      // All five lookups have succeeded here. The only failure left is the ConstraintLayout cast
      // of the root.
      return new ViewConsumptionCardBinding((ConstraintLayout) rootView, amountCounter,
          remainingTextView, titleTextView, unitesTextView, usageImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
