/*
 * Binds view_roaming_week, a LinearLayout holding a buy button, a consumption card, an expiry-date
 * text and an icon. bind looks up the four children in order, takes the root itself as
 * roamingWeekLayout, and returns a binding holding all six references. The first absent child
 * stops the search and is named in a NullPointerException. Both inflate overloads end in bind, so
 * callers get the same checks however the binding is created.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.core.custom.cards.ConsumptionCard;
import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.FennerelButton;

public final class ViewRoamingWeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FennerelButton btnBuyExtraSurf;

  @NonNull
  public final ConsumptionCard dataCard;

  @NonNull
  public final TextView roamingWeekExpireDate;

  @NonNull
  public final AppCompatImageView roamingWeekIcon;

  @NonNull
  public final LinearLayout roamingWeekLayout;

  private ViewRoamingWeekBinding(@NonNull LinearLayout rootView,
      @NonNull FennerelButton btnBuyExtraSurf, @NonNull ConsumptionCard dataCard,
      @NonNull TextView roamingWeekExpireDate, @NonNull AppCompatImageView roamingWeekIcon,
      @NonNull LinearLayout roamingWeekLayout) {
    this.rootView = rootView;
    this.btnBuyExtraSurf = btnBuyExtraSurf;
    this.dataCard = dataCard;
    this.roamingWeekExpireDate = roamingWeekExpireDate;
    this.roamingWeekIcon = roamingWeekIcon;
    this.roamingWeekLayout = roamingWeekLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoamingWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoamingWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent set layout params while bind gets this layout's
    // root. addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_roaming_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoamingWeekBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checks run in the order button, card, date, icon. id is updated before each one so the
      // error path names the one that failed.
      id = R.id.btn_buy_extra_surf;
      FennerelButton btnBuyExtraSurf = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyExtraSurf == null) {
        break missingId;
      }

      id = R.id.dataCard;
      // The result is cast to the assigned type, so a view with this ID of a different class
      // throws ClassCastException instead of returning null.
      ConsumptionCard dataCard = ViewBindings.findChildViewById(rootView, id);
      if (dataCard == null) {
        break missingId;
      }

      id = R.id.roaming_week_expire_date;
      TextView roamingWeekExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (roamingWeekExpireDate == null) {
        break missingId;
      }

      id = R.id.roaming_week_icon;
      AppCompatImageView roamingWeekIcon = ViewBindings.findChildViewById(rootView, id);
      if (roamingWeekIcon == null) {
        break missingId;
      }

      // The root is taken by cast because the child search skips rootView itself. A root that is
      // not a LinearLayout fails here, after all four children are found.
      LinearLayout roamingWeekLayout = (LinearLayout) rootView;

      return new ViewRoamingWeekBinding((LinearLayout) rootView, btnBuyExtraSurf, dataCard,
          roamingWeekExpireDate, roamingWeekIcon, roamingWeekLayout);
    }
    // For example, if only roaming_week_icon is absent, the first three lookups pass, id holds
    // R.id.roaming_week_icon, and the message ends in <package>:id/roaming_week_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
