/*
 * View binding for the buy-extra-or-recharge item layout. bind looks up the button and two text
 * views by id and uses the LinearLayout root itself as buyExtraOrRechargeItem, so rootView and
 * that field are one object. The first missing child stops bind with a NullPointerException naming
 * its resource.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.FennerelButton;

public final class BuyExtraOrRechargeSurfItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FennerelButton btnBuyExtraSurf;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final LinearLayout buyExtraOrRechargeItem;

  @NonNull
  public final TextView txtBlocked;

  @NonNull
  public final TextView txtUnregistered;

  private BuyExtraOrRechargeSurfItemBinding(@NonNull LinearLayout rootView,
      @NonNull FennerelButton btnBuyExtraSurf, @NonNull LinearLayout buyExtraOrRechargeItem,
      @NonNull TextView txtBlocked, @NonNull TextView txtUnregistered) {
    this.rootView = rootView;
    this.btnBuyExtraSurf = btnBuyExtraSurf;
    this.buyExtraOrRechargeItem = buyExtraOrRechargeItem;
    this.txtBlocked = txtBlocked;
    this.txtUnregistered = txtUnregistered;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyExtraOrRechargeSurfItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyExtraOrRechargeSurfItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens below so that bind receives the
    // layout root.
    View root = inflater.inflate(R.layout.buy_extra_or_recharge_surf_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyExtraOrRechargeSurfItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labelled block exits on the first null lookup, with id naming the view that failed.
    missingId: {
      id = R.id.btnBuyExtraSurf;
      FennerelButton btnBuyExtraSurf = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyExtraSurf == null) {
        break missingId;
      }

      // Taken from the root by cast with no lookup, so it is never reported missing; a
      // non-LinearLayout root throws ClassCastException.
      LinearLayout buyExtraOrRechargeItem = (LinearLayout) rootView;

      id = R.id.txtBlocked;
      TextView txtBlocked = ViewBindings.findChildViewById(rootView, id);
      if (txtBlocked == null) {
        break missingId;
      }

      id = R.id.txtUnregistered;
      TextView txtUnregistered = ViewBindings.findChildViewById(rootView, id);
      if (txtUnregistered == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as buyExtraOrRechargeItem.
      return new BuyExtraOrRechargeSurfItemBinding((LinearLayout) rootView, btnBuyExtraSurf,
          buyExtraOrRechargeItem, txtBlocked, txtUnregistered);
    }
    // For example, if txtBlocked is absent, the button lookup passes, id is R.id.txtBlocked, and
    // that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
