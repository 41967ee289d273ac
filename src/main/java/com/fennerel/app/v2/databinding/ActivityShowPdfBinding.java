/*
 * Wraps the inflated PDF screen layout, exposing its coordinator root and four children: an image
 * view, a PdfView, a WebView and an app bar. Both inflate overloads end in bind, which looks the
 * children up one by one and throws with the resource name of the first one missing.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.AppBar;
import com.fennerel.commonUI.views.pdfViewer.PdfView;

public final class ActivityShowPdfBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView pdfImage;

  @NonNull
  public final PdfView pdfView;

  @NonNull
  public final WebView pdfWeb;

  @NonNull
  public final CoordinatorLayout showPdfRoot;

  @NonNull
  public final AppBar toolbar;

  private ActivityShowPdfBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView pdfImage,
      @NonNull PdfView pdfView, @NonNull WebView pdfWeb, @NonNull CoordinatorLayout showPdfRoot,
      @NonNull AppBar toolbar) {
    this.rootView = rootView;
    this.pdfImage = pdfImage;
    this.pdfView = pdfView;
    this.pdfWeb = pdfWeb;
    this.showPdfRoot = showPdfRoot;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout params come from the parent here; a true attachToParent adds the view
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_show_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowPdfBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order image, PDF view, web view, toolbar, and the first null result
    // breaks out with its id still in id.
    missingId: {
      id = R.id.pdfImage;
      ImageView pdfImage = ViewBindings.findChildViewById(rootView, id);
      if (pdfImage == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PdfView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.pdfWeb;
      WebView pdfWeb = ViewBindings.findChildViewById(rootView, id);
      if (pdfWeb == null) {
        break missingId;
      }

      // showPdfRoot is the root itself, the same object as rootView; a root of another type throws
      // ClassCastException before the toolbar is looked up.
      CoordinatorLayout showPdfRoot = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      AppBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityShowPdfBinding((CoordinatorLayout) rootView, pdfImage, pdfView, pdfWeb,
          showPdfRoot, toolbar);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
