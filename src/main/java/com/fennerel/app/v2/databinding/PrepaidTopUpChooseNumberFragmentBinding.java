/*
 * Binds the prepaid_top_up_choose_number_fragment layout: a ConstraintLayout root with a
 * clear_number TextView and a phone_number_list RecyclerView. inflate creates the tree and passes
 * it to bind, which requires both children and throws NullPointerException naming the first one it
 * cannot find.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;

public final class PrepaidTopUpChooseNumberFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from id clear_number; the fields use camel case while the ids use underscores, so
   * searching the layout for the field name will not find the view.
   */
  @NonNull
  public final TextView clearNumber;

  @NonNull
  public final RecyclerView phoneNumberList;

  private PrepaidTopUpChooseNumberFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView clearNumber, @NonNull RecyclerView phoneNumberList) {
    this.rootView = rootView;
    this.clearNumber = clearNumber;
    this.phoneNumberList = phoneNumberList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrepaidTopUpChooseNumberFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrepaidTopUpChooseNumberFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params; attaching happens only through addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.prepaid_top_up_choose_number_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrepaidTopUpChooseNumberFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // clear_number is checked first, so if both views are absent only it is reported. The
      // message uses the resource name, for example "com.fennerel.app.v2:id/clear_number".
      id = R.id.clear_number;
      TextView clearNumber = ViewBindings.findChildViewById(rootView, id);
      if (clearNumber == null) {
        break missingId;
      }

      // Reached only once clear_number was found; a missing list reports
      // com.fennerel.app.v2:id/phone_number_list.
      id = R.id.phone_number_list;
      RecyclerView phoneNumberList = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberList == null) {
        break missingId;
      }

      // No field duplicates the root here; the cast throws ClassCastException if the layout's root
      // is not a ConstraintLayout.
      return new PrepaidTopUpChooseNumberFragmentBinding((ConstraintLayout) rootView, clearNumber,
          phoneNumberList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
