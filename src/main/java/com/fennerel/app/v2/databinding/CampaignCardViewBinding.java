/*
 * Holds the views of the campaign_card_view layout, whose root is a MaterialCardView: a close
 * button, an inner ConstraintLayout, a call-to-action button, title, subtitle and description
 * texts, a CampaignItemImageView header, a small image and a FrameLayout for video. The inflate
 * overloads inflate the layout and pass the root to bind, which looks up all nine children in a
 * fixed order. bind returns a binding only when every one is present, so each public field is
 * non-null. Otherwise it throws a NullPointerException naming the first id it failed to find.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.fennerel.app.v2.R;
import com.fennerel.app.views.home.view.CampaignItemImageView;
import com.fennerel.commonUI.views.CircleIconButton;
import com.fennerel.commonUI.views.FennerelButton;

/**
 * Fields are final and set once, so the binding keeps the views found at bind time; views added or
 * replaced in the tree later are not picked up.
 */
public final class CampaignCardViewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final CircleIconButton closeButton;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FennerelButton ctaButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final CampaignItemImageView header;

  @NonNull
  public final ImageView imageSmall;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout videoContainer;

  /**
   * Private; only bind constructs it, after all nine lookups have succeeded.
   */
  private CampaignCardViewBinding(@NonNull MaterialCardView rootView,
      @NonNull CircleIconButton closeButton, @NonNull ConstraintLayout constraintLayout,
      @NonNull FennerelButton ctaButton, @NonNull TextView description,
      @NonNull CampaignItemImageView header, @NonNull ImageView imageSmall,
      @NonNull TextView subTitle, @NonNull TextView title, @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.constraintLayout = constraintLayout;
    this.ctaButton = ctaButton;
    this.description = description;
    this.header = header;
    this.imageSmall = imageSmall;
    this.subTitle = subTitle;
    this.title = title;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater derive the card's layout
    // parameters from it, while bind still receives the card itself and not the parent.
    View root = inflater.inflate(R.layout.campaign_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignCardViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, and each reassigns id first, so a failure names exactly the
      // view that came back null; a layout lacking both header and title reports header.
      id = R.id.closeButton;
      CircleIconButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.ctaButton;
      FennerelButton ctaButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.header;
      CampaignItemImageView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageSmall;
      ImageView imageSmall = ViewBindings.findChildViewById(rootView, id);
      if (imageSmall == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      // videoContainer is the last check; reaching the constructor means all nine views were
      // found.
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws ClassCastException.
      return new CampaignCardViewBinding((MaterialCardView) rootView, closeButton, constraintLayout,
          ctaButton, description, header, imageSmall, subTitle, title, videoContainer);
    }
    // The id left over from the failed lookup is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
