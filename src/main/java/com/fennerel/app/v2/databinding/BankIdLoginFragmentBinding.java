/*
 * Gives typed access to the eight required views of the bank_id_login_fragment layout under a
 * ConstraintLayout root. inflate creates the tree and passes it to bind. bind looks up each child
 * in turn and either returns a fully populated holder or throws, naming the first missing id.
 * Several of the fields share the CmsTextView type, so they differ only by the id each was bound
 * to.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.AnimatedProgressView;
import com.fennerel.commonUI.views.alert_banner.AlertBannersView;
import com.fennerel.commonUI.views.cmsStrings.CmsTextView;

/**
 * The constructor is private, so bind is the only way to get an instance, and its checks guarantee
 * every field is non-null.
 */
public final class BankIdLoginFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CmsTextView actionButton;

  @NonNull
  public final AlertBannersView alert;

  @NonNull
  public final AppCompatImageView bankIdLogo;

  @NonNull
  public final CmsTextView cancel;

  @NonNull
  public final CmsTextView description;

  @NonNull
  public final CmsTextView downloadBankID;

  @NonNull
  public final AnimatedProgressView progress;

  @NonNull
  public final CmsTextView title;

  /**
   * Stores each view as found; the argument order must match the call in bind, because five
   * arguments share the CmsTextView type and a swap would still compile.
   */
  private BankIdLoginFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CmsTextView actionButton, @NonNull AlertBannersView alert,
      @NonNull AppCompatImageView bankIdLogo, @NonNull CmsTextView cancel,
      @NonNull CmsTextView description, @NonNull CmsTextView downloadBankID,
      @NonNull AnimatedProgressView progress, @NonNull CmsTextView title) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.alert = alert;
    this.bankIdLogo = bankIdLogo;
    this.cancel = cancel;
    this.description = description;
    this.downloadBankID = downloadBankID;
    this.progress = progress;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankIdLoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for the root's layout params during inflation; attachment is a
   * separate addView, and parent must not be null when attachToParent is true, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static BankIdLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bank_id_login_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches beneath rootView, never
   * rootView itself. Lookups run in field order, so if both cancel and title are absent, the
   * exception names cancel.
   */
  @NonNull
  public static BankIdLoginFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id always holds the id being looked up, which is the value the code after the block reports
    // on a break.
    missingId: {
      id = R.id.actionButton;
      CmsTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.alert;
      AlertBannersView alert = ViewBindings.findChildViewById(rootView, id);
      if (alert == null) {
        break missingId;
      }

      id = R.id.bankIdLogo;
      AppCompatImageView bankIdLogo = ViewBindings.findChildViewById(rootView, id);
      if (bankIdLogo == null) {
        break missingId;
      }

      id = R.id.cancel;
      CmsTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.description;
      CmsTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.downloadBankID;
      CmsTextView downloadBankID = ViewBindings.findChildViewById(rootView, id);
      if (downloadBankID == null) {
        break missingId;
      }

      id = R.id.progress;
      AnimatedProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title;
      CmsTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only once all eight lookups have returned views. The cast requires a
      // ConstraintLayout root and throws ClassCastException for any other type.
      return new BankIdLoginFragmentBinding((ConstraintLayout) rootView, actionButton, alert,
          bankIdLogo, cancel, description, downloadBankID, progress, title);
    }
    // Turns the numeric id into its resource name so the NullPointerException identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
