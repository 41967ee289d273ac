/*
 * View binding for the buyback info screen. inflate passes the root to bind, which finds the body
 * and title text views by id under a LinearLayout root. A missing view raises a
 * NullPointerException naming its resource, so a mismatched layout fails at bind time.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.cmsStrings.CmsTextView;

public final class BuybackInfoFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CmsTextView buybackInfoBody;

  @NonNull
  public final CmsTextView buybackInfoTitle;

  private BuybackInfoFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CmsTextView buybackInfoBody, @NonNull CmsTextView buybackInfoTitle) {
    this.rootView = rootView;
    this.buybackInfoBody = buybackInfoBody;
    this.buybackInfoTitle = buybackInfoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuybackInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuybackInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; attaching is manual below so that bind sees the
    // layout root.
    View root = inflater.inflate(R.layout.buyback_info_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuybackInfoFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The body is checked before the title, so if both are missing the message names
    // buybackInfoBody.
    missingId: {
      id = R.id.buybackInfoBody;
      CmsTextView buybackInfoBody = ViewBindings.findChildViewById(rootView, id);
      if (buybackInfoBody == null) {
        break missingId;
      }

      id = R.id.buybackInfoTitle;
      CmsTextView buybackInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (buybackInfoTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a different root type throws ClassCastException.
      return new BuybackInfoFragmentBinding((LinearLayout) rootView, buybackInfoBody,
          buybackInfoTitle);
    }
    // id holds the lookup that failed; for example, a missing title leaves R.id.buybackInfoTitle
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
