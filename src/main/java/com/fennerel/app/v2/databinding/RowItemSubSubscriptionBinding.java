/*
 * Gives typed access to the ten required children of the row_item_sub_subscription layout, whose
 * root is a FrameLayout. The children are text views, images, a data container, an infinity
 * container, a ProgressBar and a FennerelProgressView. inflate builds the row unattached,
 * optionally adds it to the parent, and passes it to bind. bind finds each child by ID in a fixed
 * sequence and builds the holder once all are found. Otherwise it throws a NullPointerException
 * naming the first absent ID.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.core.custom.components.FennerelProgressView;
import com.fennerel.app.v2.R;

public final class RowItemSubSubscriptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView currentData;

  @NonNull
  public final ConstraintLayout dataView;

  @NonNull
  public final AppCompatImageView imageView7;

  @NonNull
  public final FrameLayout infinityView;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final AppCompatImageView lock;

  @NonNull
  public final TextView maxData;

  @NonNull
  public final FennerelProgressView progress;

  @NonNull
  public final TextView subscriptionId;

  @NonNull
  public final TextView textView6;

  private RowItemSubSubscriptionBinding(@NonNull FrameLayout rootView,
      @NonNull TextView currentData, @NonNull ConstraintLayout dataView,
      @NonNull AppCompatImageView imageView7, @NonNull FrameLayout infinityView,
      @NonNull ProgressBar loader, @NonNull AppCompatImageView lock, @NonNull TextView maxData,
      @NonNull FennerelProgressView progress, @NonNull TextView subscriptionId,
      @NonNull TextView textView6) {
    this.rootView = rootView;
    this.currentData = currentData;
    this.dataView = dataView;
    this.imageView7 = imageView7;
    this.infinityView = infinityView;
    this.loader = loader;
    this.lock = lock;
    this.maxData = maxData;
    this.progress = progress;
    this.subscriptionId = subscriptionId;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemSubSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemSubSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the row, which bind then casts to FrameLayout.
    View root = inflater.inflate(R.layout.row_item_sub_subscription, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemSubSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order current_data, dataView, imageView7, infinityView, loader, lock,
    // max_data, progress, subscription_id, textView6, with id updated before each one. For
    // example, if loader is absent, the first four lookups succeed, id holds R.id.loader at the
    // break, and the last five children are never searched.
    missingId: {
      // Some resource IDs use underscores, such as current_data, max_data and subscription_id,
      // while their fields are camelCase. Renaming an ID in the layout therefore changes both this
      // lookup and the name shown in the error message.
      id = R.id.current_data;
      TextView currentData = ViewBindings.findChildViewById(rootView, id);
      if (currentData == null) {
        break missingId;
      }

      id = R.id.dataView;
      ConstraintLayout dataView = ViewBindings.findChildViewById(rootView, id);
      if (dataView == null) {
        break missingId;
      }

      id = R.id.imageView7;
      AppCompatImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.infinityView;
      FrameLayout infinityView = ViewBindings.findChildViewById(rootView, id);
      if (infinityView == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.lock;
      AppCompatImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.max_data;
      TextView maxData = ViewBindings.findChildViewById(rootView, id);
      if (maxData == null) {
        break missingId;
      }

      id = R.id.progress;
      // Typed as the app's own progress view, so the layout's view at this ID must be that class
      // or a subclass.
      FennerelProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.subscription_id;
      TextView subscriptionId = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionId == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; the root cast fails with
      // ClassCastException if the layout root is not a FrameLayout.
      return new RowItemSubSubscriptionBinding((FrameLayout) rootView, currentData, dataView,
          imageView7, infinityView, loader, lock, maxData, progress, subscriptionId, textView6);
    }
    // getResourceName gives the full package:type/entry name of the missing ID, which the message
    // appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
