/*
 * Holds typed references to the views of the addon_fragment layout, so callers can use them
 * without looking each one up. Both inflate overloads pass the new tree to bind. bind searches for
 * every required id in a fixed order and either builds the holder or throws, naming the first id
 * it could not find. The root must be a CoordinatorLayout, and that same object is returned by
 * getRoot and held in the coordinator field. Every reference is final and set once, so a holder
 * always describes one view tree.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.AppBar;
import com.fennerel.commonUI.views.BadgeView;
import com.fennerel.commonUI.views.FennerelButton;
import com.fennerel.commonUI.views.cmsStrings.CmsTextView;

/**
 * Instances come only from bind, because the constructor is private; getRoot fulfils the
 * ViewBinding contract so generic code can reach the top view.
 */
public final class AddonFragmentBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot and the same object as coordinator.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView about;

  @NonNull
  public final TextView aboutTitle;

  @NonNull
  public final FennerelButton activateButton;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Space barrierAnchor;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final CmsTextView cardTitle;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FennerelButton deactivateButton;

  @NonNull
  public final FrameLayout info;

  @NonNull
  public final AppCompatImageView infoIcon;

  @NonNull
  public final RecyclerView linkGroups;

  @NonNull
  public final TextView price;

  @NonNull
  public final AppCompatImageView priceIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final BadgeView statusBadge;

  /**
   * Stores the views exactly as bind found them and checks nothing itself, so bind alone ensures
   * no argument is null.
   */
  private AddonFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView about,
      @NonNull TextView aboutTitle, @NonNull FennerelButton activateButton, @NonNull AppBar appBar,
      @NonNull Barrier barrier, @NonNull Space barrierAnchor, @NonNull MaterialCardView card,
      @NonNull CmsTextView cardTitle, @NonNull ConstraintLayout constraint,
      @NonNull CoordinatorLayout coordinator, @NonNull FennerelButton deactivateButton,
      @NonNull FrameLayout info, @NonNull AppCompatImageView infoIcon,
      @NonNull RecyclerView linkGroups, @NonNull TextView price, @NonNull AppCompatImageView priceIcon,
      @NonNull ProgressBar progressBar, @NonNull BadgeView statusBadge) {
    this.rootView = rootView;
    this.about = about;
    this.aboutTitle = aboutTitle;
    this.activateButton = activateButton;
    this.appBar = appBar;
    this.barrier = barrier;
    this.barrierAnchor = barrierAnchor;
    this.card = card;
    this.cardTitle = cardTitle;
    this.constraint = constraint;
    this.coordinator = coordinator;
    this.deactivateButton = deactivateButton;
    this.info = info;
    this.infoIcon = infoIcon;
    this.linkGroups = linkGroups;
    this.price = price;
    this.priceIcon = priceIcon;
    this.progressBar = progressBar;
    this.statusBadge = statusBadge;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no container layout params and is not attached; the
   * caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static AddonFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to LayoutInflater only so the root gets layout params that suit it.
   * Attaching is then done here with addView, so the holder always wraps the inflated view rather
   * than the parent. If attachToParent is true, parent must not be null, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static AddonFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.addon_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as it holds the layout's ids.
   * ViewBindings.findChildViewById searches only the children of rootView, never rootView itself.
   * Lookups run in field order, so if both about and price are absent, the exception names about.
   */
  @NonNull
  public static AddonFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before every lookup, so on a break it holds exactly the id that failed; a full
    // pass returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.about;
      TextView about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.about_title;
      TextView aboutTitle = ViewBindings.findChildViewById(rootView, id);
      if (aboutTitle == null) {
        break missingId;
      }

      id = R.id.activateButton;
      FennerelButton activateButton = ViewBindings.findChildViewById(rootView, id);
      if (activateButton == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.barrierAnchor;
      Space barrierAnchor = ViewBindings.findChildViewById(rootView, id);
      if (barrierAnchor == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.card_title;
      CmsTextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      // The root is the coordinator view itself, so it is cast instead of searched for. A root of
      // another type fails here with ClassCastException after nine lookups have already succeeded.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.deactivateButton;
      FennerelButton deactivateButton = ViewBindings.findChildViewById(rootView, id);
      if (deactivateButton == null) {
        break missingId;
      }

      id = R.id.info;
      FrameLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.info_icon;
      AppCompatImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.linkGroups;
      RecyclerView linkGroups = ViewBindings.findChildViewById(rootView, id);
      if (linkGroups == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.priceIcon;
      AppCompatImageView priceIcon = ViewBindings.findChildViewById(rootView, id);
      if (priceIcon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.statusBadge;
      BadgeView statusBadge = ViewBindings.findChildViewById(rootView, id);
      if (statusBadge == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned views, so no field of the holder is null.
      return new AddonFragmentBinding((CoordinatorLayout) rootView, about, aboutTitle,
          activateButton, appBar, barrier, barrierAnchor, card, cardTitle, constraint, coordinator,
          deactivateButton, info, infoIcon, linkGroups, price, priceIcon, progressBar, statusBadge);
    }
    // Resolves the numeric id to its full resource name in package:type/entry form, so the message
    // says which view is missing; no partly filled holder is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
