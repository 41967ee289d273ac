/*
 * View binding for a row holding the buy-extra button and a blocked-state text. inflate passes the
 * new root to bind, which finds both children by id under a LinearLayout root. A missing child
 * raises a NullPointerException naming its resource.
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

public final class BuyExtraSurfRowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FennerelButton btnBuyExtraSurf;

  @NonNull
  public final TextView txtBlocked;

  private BuyExtraSurfRowItemBinding(@NonNull LinearLayout rootView,
      @NonNull FennerelButton btnBuyExtraSurf, @NonNull TextView txtBlocked) {
    this.rootView = rootView;
    this.btnBuyExtraSurf = btnBuyExtraSurf;
    this.txtBlocked = txtBlocked;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyExtraSurfRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params from the XML root are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyExtraSurfRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so bind gets the row's own root; attaching happens just below.
    View root = inflater.inflate(R.layout.buy_extra_surf_row_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyExtraSurfRowItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The first null lookup breaks out with id set to the view that was not found.
    missingId: {
      id = R.id.btnBuyExtraSurf;
      FennerelButton btnBuyExtraSurf = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyExtraSurf == null) {
        break missingId;
      }

      id = R.id.txtBlocked;
      TextView txtBlocked = ViewBindings.findChildViewById(rootView, id);
      if (txtBlocked == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a different root type throws ClassCastException.
      return new BuyExtraSurfRowItemBinding((LinearLayout) rootView, btnBuyExtraSurf, txtBlocked);
    }
    // If the button is present but txtBlocked is absent, id is R.id.txtBlocked and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
