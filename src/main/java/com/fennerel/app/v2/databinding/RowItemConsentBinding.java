/*
 * Binds the row_item_consent layout, a MaterialCardView root with one SwitchMaterial child. bind
 * casts the root, then finds the switch by id. It either returns a binding holding both views or
 * throws with a message naming the switch id when the switch is absent.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.fennerel.app.v2.R;

public final class RowItemConsentBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The root itself; bind passes the cast rootView both for this field and for rootView.
   */
  @NonNull
  public final MaterialCardView mainCard;

  @NonNull
  public final SwitchMaterial switcher;

  private RowItemConsentBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView mainCard, @NonNull SwitchMaterial switcher) {
    this.rootView = rootView;
    this.mainCard = mainCard;
    this.switcher = switcher;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemConsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params; the next step does the attaching.
    View root = inflater.inflate(R.layout.row_item_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemConsentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it.
    int id;
    missingId: {
      // This cast comes before id is set, yet the code compiles: the only break follows id =
      // R.id.switcher, which satisfies Java's definite-assignment rule for the read after the
      // block.
      MaterialCardView mainCard = (MaterialCardView) rootView;

      id = R.id.switcher;
      SwitchMaterial switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      return new RowItemConsentBinding((MaterialCardView) rootView, mainCard, switcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
