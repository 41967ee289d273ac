/*
 * View binding for the broadband details screen. inflate loads the layout and hands its root to
 * bind, which resolves ten child views by id and takes the scroll-view root itself as mainScroll.
 * Lookups run in field order and stop at the first missing view, whose resource name goes into a
 * NullPointerException, so no partly built binding is returned. The fields are final and point
 * into the inflated tree, so a caller updates the screen by writing to these views.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;

public final class BroadbandDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView bbSupport;

  @NonNull
  public final LinearLayout bindingView;

  @NonNull
  public final TextView broadbandType;

  @NonNull
  public final TextView cancelNotice;

  @NonNull
  public final TextView cancelNoticePeriod;

  @NonNull
  public final LinearLayout cancelNoticePeriodView;

  @NonNull
  public final TextView country;

  /**
   * Refers to the same object as rootView, since bind uses the root for it.
   */
  @NonNull
  public final NestedScrollView mainScroll;

  @NonNull
  public final TextView postalCode;

  @NonNull
  public final TextView settings;

  @NonNull
  public final TextView street;

  private BroadbandDetailsFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView bbSupport, @NonNull LinearLayout bindingView,
      @NonNull TextView broadbandType, @NonNull TextView cancelNotice,
      @NonNull TextView cancelNoticePeriod, @NonNull LinearLayout cancelNoticePeriodView,
      @NonNull TextView country, @NonNull NestedScrollView mainScroll,
      @NonNull TextView postalCode, @NonNull TextView settings, @NonNull TextView street) {
    this.rootView = rootView;
    this.bbSupport = bbSupport;
    this.bindingView = bindingView;
    this.broadbandType = broadbandType;
    this.cancelNotice = cancelNotice;
    this.cancelNoticePeriod = cancelNoticePeriod;
    this.cancelNoticePeriodView = cancelNoticePeriodView;
    this.country = country;
    this.mainScroll = mainScroll;
    this.postalCode = postalCode;
    this.settings = settings;
    this.street = street;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BroadbandDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BroadbandDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done manually below so that bind always
    // sees the layout root.
    View root = inflater.inflate(R.layout.broadband_details_fragment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BroadbandDetailsFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order only affects reporting: when several views are missing, the exception names the
    // earliest one in this sequence.
    missingId: {
      id = R.id.bb_support;
      // findChildViewById returns null when no descendant of the root has the id, which sends
      // control to the error path.
      TextView bbSupport = ViewBindings.findChildViewById(rootView, id);
      if (bbSupport == null) {
        break missingId;
      }

      id = R.id.bindingView;
      LinearLayout bindingView = ViewBindings.findChildViewById(rootView, id);
      if (bindingView == null) {
        break missingId;
      }

      id = R.id.broadband_type;
      TextView broadbandType = ViewBindings.findChildViewById(rootView, id);
      if (broadbandType == null) {
        break missingId;
      }

      id = R.id.cancel_notice;
      TextView cancelNotice = ViewBindings.findChildViewById(rootView, id);
      if (cancelNotice == null) {
        break missingId;
      }

      id = R.id.cancelNoticePeriod;
      TextView cancelNoticePeriod = ViewBindings.findChildViewById(rootView, id);
      if (cancelNoticePeriod == null) {
        break missingId;
      }

      id = R.id.cancelNoticePeriodView;
      LinearLayout cancelNoticePeriodView = ViewBindings.findChildViewById(rootView, id);
      if (cancelNoticePeriodView == null) {
        break missingId;
      }

      id = R.id.country;
      TextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      // mainScroll has no lookup and no id assignment, so it can never be reported missing; a root
      // that is not a NestedScrollView fails with ClassCastException.
      NestedScrollView mainScroll = (NestedScrollView) rootView;

      id = R.id.postalCode;
      TextView postalCode = ViewBindings.findChildViewById(rootView, id);
      if (postalCode == null) {
        break missingId;
      }

      id = R.id.settings;
      TextView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.street;
      TextView street = ViewBindings.findChildViewById(rootView, id);
      if (street == null) {
        break missingId;
      }

      // The same root object is passed both as rootView and as mainScroll.
      return new BroadbandDetailsFragmentBinding((NestedScrollView) rootView, bbSupport,
          bindingView, broadbandType, cancelNotice, cancelNoticePeriod, cancelNoticePeriodView,
          country, mainScroll, postalCode, settings, street);
    }
    // id still holds the failed lookup; for example, if only street is absent, the nine earlier
    // lookups succeed and the message names R.id.street.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so the failure reaches the caller of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
