/*
 * Binds the fragment_relogin_info layout under a ConstraintLayout root: three CmsTextViews, an
 * AppCompatImageView and a LoginBankIdBinding held in loginButton. inflate leads into bind, which
 * looks up body, button, image, loginButton and title in that order and throws a
 * NullPointerException naming the first one missing. The loginButton view is first found as a
 * plain View and then handed to LoginBankIdBinding.bind, so that nested binding is built inside
 * this one.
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
import com.fennerel.commonUI.views.cmsStrings.CmsTextView;

public final class FragmentReloginInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CmsTextView body;

  @NonNull
  public final CmsTextView button;

  @NonNull
  public final AppCompatImageView image;

  /**
   * A binding, not a view: it is built by LoginBankIdBinding.bind from the child with id
   * loginButton.
   */
  @NonNull
  public final LoginBankIdBinding loginButton;

  @NonNull
  public final CmsTextView title;

  private FragmentReloginInfoBinding(@NonNull ConstraintLayout rootView, @NonNull CmsTextView body,
      @NonNull CmsTextView button, @NonNull AppCompatImageView image,
      @NonNull LoginBankIdBinding loginButton, @NonNull CmsTextView title) {
    this.rootView = rootView;
    this.body = body;
    this.button = button;
    this.image = image;
    this.loginButton = loginButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReloginInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReloginInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params. Attaching is done afterwards by addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_relogin_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReloginInfoBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.body;
      CmsTextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.button;
      CmsTextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.loginButton;
      // Looked up as a plain View since only its binding is stored. This null check covers the
      // child itself, before any checks inside LoginBankIdBinding.bind.
      View loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }
      // Runs before title is looked up, so if this call throws, that error surfaces even when
      // title is also missing.
      LoginBankIdBinding binding_loginButton = LoginBankIdBinding.bind(loginButton);

      id = R.id.title;
      CmsTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all five lookups. A root of another
      // type throws a ClassCastException.
      return new FragmentReloginInfoBinding((ConstraintLayout) rootView, body, button, image,
          binding_loginButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
