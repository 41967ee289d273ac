/*
 * Wraps pdf_page_item, a layout whose root is itself a PhotoView, so pageImgView and getRoot refer
 * to the same view. inflate produces the view and passes it to bind, which only checks for null
 * and casts.
 */
package com.fennerel.commonUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.fennerel.commonUI.R;

public final class PdfPageItemBinding implements ViewBinding {
  @NonNull
  private final PhotoView rootView;

  @NonNull
  public final PhotoView pageImgView;

  private PdfPageItemBinding(@NonNull PhotoView rootView, @NonNull PhotoView pageImgView) {
    this.rootView = rootView;
    this.pageImgView = pageImgView;
  }

  @Override
  @NonNull
  public PhotoView getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfPageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pdf_page_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfPageItemBinding bind(@NonNull View rootView) {
    // Casting null does not throw in Java, so without this check a null view would yield a binding
    // whose @NonNull fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than PhotoView throws ClassCastException here.
    PhotoView pageImgView = (PhotoView) rootView;

    return new PdfPageItemBinding((PhotoView) rootView, pageImgView);
  }
}
