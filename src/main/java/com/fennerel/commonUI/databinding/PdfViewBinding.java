/*
 * Wraps pdf_view, whose root is a ViewPager2 that is also exposed as viewPager, so both fields
 * name one view. inflate inflates and delegates to bind, which rejects null and casts the root
 * without any child lookups.
 */
package com.fennerel.commonUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.fennerel.commonUI.R;

public final class PdfViewBinding implements ViewBinding {
  @NonNull
  private final ViewPager2 rootView;

  @NonNull
  public final ViewPager2 viewPager;

  private PdfViewBinding(@NonNull ViewPager2 rootView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ViewPager2 getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pdf_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfViewBinding bind(@NonNull View rootView) {
    // A null cast would succeed silently, so this check keeps the @NonNull fields from holding
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    ViewPager2 viewPager = (ViewPager2) rootView;

    return new PdfViewBinding((ViewPager2) rootView, viewPager);
  }
}
