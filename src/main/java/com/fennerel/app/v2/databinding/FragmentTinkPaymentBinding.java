/*
 * Builds a holder for the fragment_tink_payment layout whose only child reference is a nested
 * PaymentProgressLayoutBinding found by R.id.progress. inflate delegates to bind, which either
 * returns a complete holder or throws NullPointerException naming the missing id.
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

import com.fennerel.app.v2.R;

public final class FragmentTinkPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PaymentProgressLayoutBinding progress;

  private FragmentTinkPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull PaymentProgressLayoutBinding progress) {
    this.rootView = rootView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTinkPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTinkPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tink_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTinkPaymentBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only id this block can report is R.id.progress.
    missingId: {
      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // The found view is wrapped in its own binding, so callers reach the progress views through
      // progress rather than through a raw View.
      PaymentProgressLayoutBinding binding_progress = PaymentProgressLayoutBinding.bind(progress);

      return new FragmentTinkPaymentBinding((ConstraintLayout) rootView, binding_progress);
    }
    // Reached only after the break; the resource name of the id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
