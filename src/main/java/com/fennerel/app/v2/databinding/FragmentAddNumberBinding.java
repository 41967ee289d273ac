/*
 * Binds the fragment_add_number layout, a NestedScrollView holding an input layout, its edit
 * field, a send button and a text view, to typed final fields. inflate produces the view tree and
 * passes it to bind. bind looks up all four children and, instead of returning a partial binding,
 * throws a NullPointerException naming the first missing id.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.FennerelButton;
import com.fennerel.commonUI.views.cmsStrings.CmsTextInputLayout;
import com.fennerel.commonUI.views.cmsStrings.CmsTextView;

public final class FragmentAddNumberBinding implements ViewBinding {
  /**
   * Root view kept private; getRoot exposes it as a NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CmsTextInputLayout addInput;

  @NonNull
  public final TextInputEditText number;

  @NonNull
  public final FennerelButton sendCode;

  @NonNull
  public final CmsTextView textAddNumber;

  private FragmentAddNumberBinding(@NonNull NestedScrollView rootView,
      @NonNull CmsTextInputLayout addInput, @NonNull TextInputEditText number,
      @NonNull FennerelButton sendCode, @NonNull CmsTextView textAddNumber) {
    this.rootView = rootView;
    this.addInput = addInput;
    this.number = number;
    this.sendCode = sendCode;
    this.textAddNumber = textAddNumber;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Unparented inflate: no layout params come from a container and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so bind gets the scroll view root. When attachToParent is
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_add_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddNumberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is updated before every lookup so the error path can name the view that failed.
      id = R.id.addInput;
      CmsTextInputLayout addInput = ViewBindings.findChildViewById(rootView, id);
      if (addInput == null) {
        break missingId;
      }

      // Because R.id.number is app-wide, other layouts can reuse it for a different view type. In
      // this layout the view must be a TextInputEditText, or the typed assignment fails with
      // ClassCastException.
      id = R.id.number;
      TextInputEditText number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.send_code;
      FennerelButton sendCode = ViewBindings.findChildViewById(rootView, id);
      if (sendCode == null) {
        break missingId;
      }

      id = R.id.text_add_number;
      CmsTextView textAddNumber = ViewBindings.findChildViewById(rootView, id);
      if (textAddNumber == null) {
        break missingId;
      }

      // Every child was found; the cast requires the layout root to be a NestedScrollView.
      return new FragmentAddNumberBinding((NestedScrollView) rootView, addInput, number, sendCode,
          textAddNumber);
    }
    // Only the break path reaches here, e.g. with id left at R.id.send_code when the button is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
