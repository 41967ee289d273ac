/*
 * Binds a row layout whose root is a ProductGroupShopView, exposed both through getRoot and as
 * productGroupShopView. The inflate overloads create the row, optionally add it to a parent, and
 * pass it to bind, which casts the view instead of searching by id.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.ProductGroupShopView;

public final class ProductGroupShopViewRowBinding implements ViewBinding {
  @NonNull
  private final ProductGroupShopView rootView;

  @NonNull
  public final ProductGroupShopView productGroupShopView;

  private ProductGroupShopViewRowBinding(@NonNull ProductGroupShopView rootView,
      @NonNull ProductGroupShopView productGroupShopView) {
    this.rootView = rootView;
    this.productGroupShopView = productGroupShopView;
  }

  @Override
  @NonNull
  public ProductGroupShopView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductGroupShopViewRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent for layout params but never attaches. addView does that when asked,
   * so the returned root is the row view, not the parent.
   */
  @NonNull
  public static ProductGroupShopViewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_group_shop_view_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductGroupShopViewRowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both references point at the same cast root view.
    ProductGroupShopView productGroupShopView = (ProductGroupShopView) rootView;

    return new ProductGroupShopViewRowBinding((ProductGroupShopView) rootView,
        productGroupShopView);
  }
}
