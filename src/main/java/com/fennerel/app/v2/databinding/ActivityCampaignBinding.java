/*
 * Binds the activity_campaign layout: a FrameLayout root holding a campaign list, a close button,
 * a flashlight animation, a progress frame and a confetti view. inflate always goes through bind.
 * bind either finds all five views or throws, so a binding it returns never holds a null field.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.core.custom.layout.RecyclerViewItemVisible;
import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.FlashlightAnimation;
import com.fennerel.commonUI.views.confetti.ConfettiView;

public final class ActivityCampaignBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerViewItemVisible campaignList;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final FlashlightAnimation flashlightAnimation;

  @NonNull
  public final FrameLayout generalProgress;

  @NonNull
  public final ConfettiView viewConfetti;

  private ActivityCampaignBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerViewItemVisible campaignList, @NonNull AppCompatImageView closeButton,
      @NonNull FlashlightAnimation flashlightAnimation, @NonNull FrameLayout generalProgress,
      @NonNull ConfettiView viewConfetti) {
    this.rootView = rootView;
    this.campaignList = campaignList;
    this.closeButton = closeButton;
    this.flashlightAnimation = flashlightAnimation;
    this.generalProgress = generalProgress;
    this.viewConfetti = viewConfetti;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards keeps parent's layout parameters
    // on root. Calling with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_campaign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCampaignBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.campaignList;
      // findChildViewById searches the children of rootView and returns null when none has the id,
      // which is what each check below tests.
      RecyclerViewItemVisible campaignList = ViewBindings.findChildViewById(rootView, id);
      if (campaignList == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.flashlightAnimation;
      FlashlightAnimation flashlightAnimation = ViewBindings.findChildViewById(rootView, id);
      if (flashlightAnimation == null) {
        break missingId;
      }

      id = R.id.generalProgress;
      FrameLayout generalProgress = ViewBindings.findChildViewById(rootView, id);
      if (generalProgress == null) {
        break missingId;
      }

      id = R.id.viewConfetti;
      ConfettiView viewConfetti = ViewBindings.findChildViewById(rootView, id);
      if (viewConfetti == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ActivityCampaignBinding((FrameLayout) rootView, campaignList, closeButton,
          flashlightAnimation, generalProgress, viewConfetti);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
