/*
 * Binds the alert banner layout: inflate creates it from R.layout.alert_banner_view, and bind
 * collects the exit and message text views and the image view beneath the ConstraintLayout root.
 * The root is also exposed as the root field, so getRoot and root return the same object. A
 * missing child makes bind throw a NullPointerException naming it.
 */
package com.fennerel.commonUI.databinding;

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

import com.fennerel.commonUI.R;

public final class AlertBannerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView exit;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView message;

  @NonNull
  public final ConstraintLayout root;

  private AlertBannerViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView exit,
      @NonNull AppCompatImageView image, @NonNull TextView message,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.exit = exit;
    this.image = image;
    this.message = message;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand below, so the binding always wraps the layout's own
    // root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.alert_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertBannerViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the exception below can name the first missing view.
    int id;
    // Lookups run in the order exit, image, message; for example, if exit is present but image is
    // not, the block exits with id set to R.id.image, and that name goes in the message.
    missingId: {
      id = R.id.exit;
      TextView exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // Not a lookup, so id is left unchanged and nothing here can fail except the cast.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new AlertBannerViewBinding((ConstraintLayout) rootView, exit, image, message, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
