/*
 * Binds the order-status screen layout, holding typed references to its close button, two status
 * texts and progress view under a ConstraintLayout root. Callers either use an inflate overload,
 * which builds the view tree and passes it to bind, or call bind directly on a tree they already
 * have. bind looks up each child by id and throws if any is absent, so a returned binding always
 * has all four fields set.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.AnimatedProgressView;
import com.fennerel.commonUI.views.FennerelButton;

public final class PrepaidTopUpPlaceOrderFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FennerelButton closeButton;

  @NonNull
  public final TextView orderStatusText;

  @NonNull
  public final TextView orderStatusTitle;

  @NonNull
  public final AnimatedProgressView progressStatus;

  private PrepaidTopUpPlaceOrderFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FennerelButton closeButton, @NonNull TextView orderStatusText,
      @NonNull TextView orderStatusTitle, @NonNull AnimatedProgressView progressStatus) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.orderStatusText = orderStatusText;
    this.orderStatusTitle = orderStatusTitle;
    this.progressStatus = progressStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrepaidTopUpPlaceOrderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, because LayoutInflater would otherwise
   * return the parent rather than the layout root. Passing parent still lets the root take layout
   * params from it. When attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static PrepaidTopUpPlaceOrderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.prepaid_top_up_place_order_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrepaidTopUpPlaceOrderFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each lookup sets id first, so a break leaves id naming the first missing view in lookup
    // order. For example, if closeButton is found but orderStatusText is not, the message names
    // orderStatusText and the later lookups are skipped.
    missingId: {
      id = R.id.closeButton;
      FennerelButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.orderStatusText;
      TextView orderStatusText = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusText == null) {
        break missingId;
      }

      id = R.id.orderStatusTitle;
      TextView orderStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusTitle == null) {
        break missingId;
      }

      id = R.id.progressStatus;
      AnimatedProgressView progressStatus = ViewBindings.findChildViewById(rootView, id);
      if (progressStatus == null) {
        break missingId;
      }

      return new PrepaidTopUpPlaceOrderFragmentBinding((ConstraintLayout) rootView, closeButton,
          orderStatusText, orderStatusTitle, progressStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
