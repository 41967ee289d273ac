/*
 * Gives typed access to the create-password screen: an app bar, a scrolling container, an alert
 * banner, a text view, a send button and a loading frame. inflate creates the layout, attaches it
 * only on request, and passes the root to bind. bind resolves each child by id in a fixed order
 * and throws a NullPointerException naming the first absent id. The CoordinatorLayout root is kept
 * both as the private rootView and as the public coordinator field.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.AppBar;
import com.fennerel.commonUI.views.FennerelButton;
import com.fennerel.commonUI.views.alert_banner.AlertBannerView;

public final class CreatePasswordFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final FennerelButton btnSendSms;

  /**
   * Holds the same object as rootView, since bind casts the root rather than looking up a child
   * with this id.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final LinearLayout loginContainer;

  @NonNull
  public final FrameLayout mainloading;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final AlertBannerView numberLogin;

  @NonNull
  public final TextView textView;

  private CreatePasswordFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBar appBar, @NonNull FennerelButton btnSendSms,
      @NonNull CoordinatorLayout coordinator, @NonNull LinearLayout loginContainer,
      @NonNull FrameLayout mainloading, @NonNull NestedScrollView nestedScroll,
      @NonNull AlertBannerView numberLogin, @NonNull TextView textView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnSendSms = btnSendSms;
    this.coordinator = coordinator;
    this.loginContainer = loginContainer;
    this.mainloading = mainloading;
    this.nestedScroll = nestedScroll;
    this.numberLogin = numberLogin;
    this.textView = textView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatePasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatePasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so it returns the layout root. Attaching
    // happens by hand below.
    View root = inflater.inflate(R.layout.create_password_fragment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatePasswordFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // Lookups follow this order, so only the first missing view in it is reported.
    missingId: {
      id = R.id.appBar;
      // findChildViewById searches the descendants of rootView, not rootView itself.
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_send_sms;
      FennerelButton btnSendSms = ViewBindings.findChildViewById(rootView, id);
      if (btnSendSms == null) {
        break missingId;
      }

      // There is no lookup for this field. A root that is not a CoordinatorLayout throws
      // ClassCastException here, before the remaining lookups run.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.login_container;
      LinearLayout loginContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginContainer == null) {
        break missingId;
      }

      id = R.id.mainloading;
      FrameLayout mainloading = ViewBindings.findChildViewById(rootView, id);
      if (mainloading == null) {
        break missingId;
      }

      id = R.id.nestedScroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.number_login;
      AlertBannerView numberLogin = ViewBindings.findChildViewById(rootView, id);
      if (numberLogin == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed, so every public field is non-null.
      return new CreatePasswordFragmentBinding((CoordinatorLayout) rootView, appBar, btnSendSms,
          coordinator, loginContainer, mainloading, nestedScroll, numberLogin, textView);
    }
    // getResourceName converts the failed id to its package:type/name text. It throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
