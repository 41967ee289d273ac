/*
 * Holds typed references to the views of the services_fragment layout, whose top view is a
 * FrameLayout. Either inflate overload reads the layout and passes its root to bind. bind looks up
 * each of the eight child views by id and builds the instance through the private constructor only
 * after all of them are found. A layout lacking any of them ends in a NullPointerException rather
 * than a half-filled binding. The fields are final and set once, so callers read views straight
 * from them after binding.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;

public final class ServicesFragmentBinding implements ViewBinding {
  /**
   * The layout's own top view, obtained by casting in bind; unlike the public fields it is not
   * looked up by id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView activeServices;

  @NonNull
  public final View activeServicesSeparator;

  @NonNull
  public final TextView empty;

  @NonNull
  public final TextView inactiveServices;

  @NonNull
  public final View inactiveServicesSeparator;

  @NonNull
  public final RecyclerView myServicesList;

  @NonNull
  public final RecyclerView servicesList;

  @NonNull
  public final NestedScrollView servicesView;

  private ServicesFragmentBinding(@NonNull FrameLayout rootView, @NonNull TextView activeServices,
      @NonNull View activeServicesSeparator, @NonNull TextView empty,
      @NonNull TextView inactiveServices, @NonNull View inactiveServicesSeparator,
      @NonNull RecyclerView myServicesList, @NonNull RecyclerView servicesList,
      @NonNull NestedScrollView servicesView) {
    this.rootView = rootView;
    this.activeServices = activeServices;
    this.activeServicesSeparator = activeServicesSeparator;
    this.empty = empty;
    this.inactiveServices = inactiveServices;
    this.inactiveServicesSeparator = inactiveServicesSeparator;
    this.myServicesList = myServicesList;
    this.servicesList = servicesList;
    this.servicesView = servicesView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServicesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout parameters are not resolved against any container
    // and nothing is attached; the caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServicesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attachment is done by hand below, so bind
    // always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.services_fragment, parent, false);
    // When attachToParent is true, parent must be non-null or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServicesFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so when a break leaves the block, id names the
    // view that was not found. The lookups run in this fixed order and stop at the first absent
    // view, so only that one is reported.
    missingId: {
      id = R.id.active_services;
      TextView activeServices = ViewBindings.findChildViewById(rootView, id);
      if (activeServices == null) {
        break missingId;
      }

      id = R.id.active_services_separator;
      View activeServicesSeparator = ViewBindings.findChildViewById(rootView, id);
      if (activeServicesSeparator == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.inactive_services;
      TextView inactiveServices = ViewBindings.findChildViewById(rootView, id);
      if (inactiveServices == null) {
        break missingId;
      }

      id = R.id.inactive_services_separator;
      View inactiveServicesSeparator = ViewBindings.findChildViewById(rootView, id);
      if (inactiveServicesSeparator == null) {
        break missingId;
      }

      id = R.id.myServicesList;
      RecyclerView myServicesList = ViewBindings.findChildViewById(rootView, id);
      if (myServicesList == null) {
        break missingId;
      }

      id = R.id.servicesList;
      RecyclerView servicesList = ViewBindings.findChildViewById(rootView, id);
      if (servicesList == null) {
        break missingId;
      }

      id = R.id.servicesView;
      NestedScrollView servicesView = ViewBindings.findChildViewById(rootView, id);
      if (servicesView == null) {
        break missingId;
      }

      // The cast to FrameLayout means a layout whose top view is another type fails here with
      // ClassCastException, even though every child was found.
      return new ServicesFragmentBinding((FrameLayout) rootView, activeServices,
          activeServicesSeparator, empty, inactiveServices, inactiveServicesSeparator,
          myServicesList, servicesList, servicesView);
    }
    // Example: if active_services and active_services_separator are found but empty is not, id
    // still holds R.id.empty, and the message ends with that resource's full name in
    // package:id/empty form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
