/*
 * Wraps the buyback_start_fragment layout, exposing its start button, description text and phone
 * image as non-null fields. Both inflate overloads inflate the layout and hand the root to bind.
 * bind checks the three children in order and either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.FennerelButton;
import com.fennerel.commonUI.views.cmsStrings.CmsTextView;

public final class BuybackStartFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FennerelButton buybackStartButton;

  @NonNull
  public final CmsTextView buybackStartDescription;

  @NonNull
  public final ImageView buybackStartRecyclePhoneImage;

  /**
   * Private; bind is the only caller and supplies views it has already null-checked.
   */
  private BuybackStartFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FennerelButton buybackStartButton, @NonNull CmsTextView buybackStartDescription,
      @NonNull ImageView buybackStartRecyclePhoneImage) {
    this.rootView = rootView;
    this.buybackStartButton = buybackStartButton;
    this.buybackStartDescription = buybackStartDescription;
    this.buybackStartRecyclePhoneImage = buybackStartRecyclePhoneImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuybackStartFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent supplies layout parameters and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuybackStartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; a non-null parent only shapes the root's layout
    // parameters, and attachToParent decides whether the root is added to it afterwards.
    View root = inflater.inflate(R.layout.buyback_start_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuybackStartFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.buybackStartButton;
      FennerelButton buybackStartButton = ViewBindings.findChildViewById(rootView, id);
      if (buybackStartButton == null) {
        break missingId;
      }

      id = R.id.buybackStartDescription;
      CmsTextView buybackStartDescription = ViewBindings.findChildViewById(rootView, id);
      if (buybackStartDescription == null) {
        break missingId;
      }

      id = R.id.buybackStartRecyclePhoneImage;
      ImageView buybackStartRecyclePhoneImage = ViewBindings.findChildViewById(rootView, id);
      if (buybackStartRecyclePhoneImage == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root is cast to ConstraintLayout here,
      // so a layout with a different root type fails with ClassCastException rather than the
      // missing-view error.
      return new BuybackStartFragmentBinding((ConstraintLayout) rootView, buybackStartButton,
          buybackStartDescription, buybackStartRecyclePhoneImage);
    }
    // Converts the id kept from the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
