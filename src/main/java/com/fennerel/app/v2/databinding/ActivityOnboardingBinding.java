/*
 * Inflates the activity_onboarding layout and binds four children under a ConstraintLayout root:
 * the indicator, the two FennerelButtons and the ViewPager2. Lookups run in a fixed order:
 * indicator, nextButton, onBoardingView, skipButton. The first lookup that finds nothing aborts
 * the whole bind with a NullPointerException naming that id. A successful bind therefore always
 * yields four non-null fields.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.FennerelButton;
import me.relex.circleindicator.CircleIndicator3;

/**
 * Binds R.layout.activity_onboarding: the pager, its page indicator and the skip and next buttons.
 */
public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleIndicator3 indicator;

  @NonNull
  public final FennerelButton nextButton;

  @NonNull
  public final ViewPager2 onBoardingView;

  @NonNull
  public final FennerelButton skipButton;

  private ActivityOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleIndicator3 indicator, @NonNull FennerelButton nextButton,
      @NonNull ViewPager2 onBoardingView, @NonNull FennerelButton skipButton) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.nextButton = nextButton;
    this.onBoardingView = onBoardingView;
    this.skipButton = skipButton;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps bind working on the layout root. A true attachToParent
      // with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an already inflated view too, so a view tree built elsewhere can be bound as long as
   * it holds all four ids.
   */
  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view ends the search and is named in the exception below.
    missingId: {
      id = R.id.indicator;
      CircleIndicator3 indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.nextButton;
      FennerelButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.onBoardingView;
      ViewPager2 onBoardingView = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingView == null) {
        break missingId;
      }

      // If both buttons were missing, only nextButton would be reported, since its lookup comes
      // first.
      id = R.id.skipButton;
      FennerelButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, and it runs only
      // after all four lookups have succeeded.
      return new ActivityOnboardingBinding((ConstraintLayout) rootView, indicator, nextButton,
          onBoardingView, skipButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
