/*
 * Wraps the fragment_top_tups layout, exposing its top-up button, the LinearLayout named
 * noTopUpsHistory and the RecyclerView named topUpsList under a FrameLayout root. Both inflate
 * overloads pass the inflated root to bind, which requires all three children and throws
 * NullPointerException naming the first missing id. Instances are created only by bind and hold
 * final references.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.FennerelButton;

public final class FragmentTopTupsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FennerelButton btnTopUp;

  @NonNull
  public final LinearLayout noTopUpsHistory;

  @NonNull
  public final RecyclerView topUpsList;

  private FragmentTopTupsBinding(@NonNull FrameLayout rootView, @NonNull FennerelButton btnTopUp,
      @NonNull LinearLayout noTopUpsHistory, @NonNull RecyclerView topUpsList) {
    this.rootView = rootView;
    this.btnTopUp = btnTopUp;
    this.noTopUpsHistory = noTopUpsHistory;
    this.topUpsList = topUpsList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopTupsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attaching; the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopTupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so attachment is controlled solely by the addView call
    // below.
    View root = inflater.inflate(R.layout.fragment_top_tups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopTupsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run btnTopUp, then noTopUpsHistory, then topUpsList; a missing button is reported
    // even if the list is missing too, because the first break ends the block.
    missingId: {
      id = R.id.btnTopUp;
      FennerelButton btnTopUp = ViewBindings.findChildViewById(rootView, id);
      if (btnTopUp == null) {
        break missingId;
      }

      id = R.id.noTopUpsHistory;
      LinearLayout noTopUpsHistory = ViewBindings.findChildViewById(rootView, id);
      if (noTopUpsHistory == null) {
        break missingId;
      }

      id = R.id.topUpsList;
      RecyclerView topUpsList = ViewBindings.findChildViewById(rootView, id);
      if (topUpsList == null) {
        break missingId;
      }

      // The root must be a FrameLayout or the cast throws ClassCastException before the holder is
      // built.
      return new FragmentTopTupsBinding((FrameLayout) rootView, btnTopUp, noTopUpsHistory,
          topUpsList);
    }
    // id is the last value assigned before the break, so the message names exactly the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
