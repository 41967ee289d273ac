package com.fennerel.commonUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.commonUI.R;
import com.fennerel.commonUI.views.cmsStrings.CmsTextView;

/**
 * A view binding class for the distribute_data_view layout.
 * This binding gives access to the views in the layout,
 * and provides convenient methods for inflating and binding the layout.
 */
public final class DistributeDataViewBinding implements ViewBinding {
  /**
   * The layout's root view. getRoot returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The {@code currentAmount} view.
   */
  @NonNull
  public final CmsTextView currentAmount;

  /**
   * The {@code maxAmount} view.
   */
  @NonNull
  public final TextView maxAmount;

  /**
   * The {@code minAmount} view.
   */
  @NonNull
  public final TextView minAmount;

  /**
   * The {@code seekBar} view.
   */
  @NonNull
  public final AppCompatSeekBar seekBar;

  /**
   * bind resolves every view before this runs. The constructor only stores them and checks none
   * for null.
   */
  private DistributeDataViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CmsTextView currentAmount, @NonNull TextView maxAmount,
      @NonNull TextView minAmount, @NonNull AppCompatSeekBar seekBar) {
    this.rootView = rootView;
    this.currentAmount = currentAmount;
    this.maxAmount = maxAmount;
    this.minAmount = minAmount;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@code DistributeDataViewBinding} from the supplied {@code LayoutInflater}.
   *
   * @param inflater The inflater to be used to inflate the layout.
   * @return A {@code DistributeDataViewBinding} instance containing the inflated layout.
   */
  @NonNull
  public static DistributeDataViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have no container to resolve against, so the
    // caller sets layout params when adding the view.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@code DistributeDataViewBinding} from the supplied {@code LayoutInflater}.
   *
   * @param inflater The inflater to be used to inflate the layout.
   * @param parent The {@code ViewGroup} into which the inflated view should be added.
   * @param attachToParent Whether the inflated view should be attached to the parent view.
   * @return A {@code DistributeDataViewBinding} instance containing the inflated layout.
   */
  @NonNull
  public static DistributeDataViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the new root. Passing true would return parent, and
    // bind would then search the wrong tree. Parent is still passed so that layout params are
    // built for the root.
    View root = inflater.inflate(R.layout.distribute_data_view, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a {@code DistributeDataViewBinding} to the given {@code View}.
   *
   * @param rootView The root {@code View} of the layout.
   * @return A {@code DistributeDataViewBinding} bound to the given {@code View}.
   */
  @NonNull
  public static DistributeDataViewBinding bind(@NonNull View rootView) {
    // id holds the last id looked up. After a break it names the first missing view, in lookup
    // order.
    int id;
    missingId: {
      id = R.id.currentAmount;
      // findChildViewById searches only the descendants of rootView, not rootView itself.
      CmsTextView currentAmount = ViewBindings.findChildViewById(rootView, id);
      if (currentAmount == null) {
        break missingId;
      }

      id = R.id.maxAmount;
      TextView maxAmount = ViewBindings.findChildViewById(rootView, id);
      if (maxAmount == null) {
        break missingId;
      }

      id = R.id.minAmount;
      TextView minAmount = ViewBindings.findChildViewById(rootView, id);
      if (minAmount == null) {
        break missingId;
      }

      id = R.id.seekBar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, but only after all
      // four children were found.
      return new DistributeDataViewBinding((ConstraintLayout) rootView, currentAmount, maxAmount,
          minAmount, seekBar);
    }
    // Reached only when a lookup returned null. The message ends with the resource entry, e.g.
    // "id/seekBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
