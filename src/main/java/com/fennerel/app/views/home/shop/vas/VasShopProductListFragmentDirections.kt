/*
 * Builds the navigation action that carries a chosen product and its group from the product list
 * to checkout. The companion factory wraps both values in a private NavDirections, and its
 * arguments getter packs them into a new Bundle under the keys "product" and "group" on every
 * read. Each value is stored as Parcelable first, then as Serializable.
 */
package com.fennerel.app.views.home.shop.vas

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.domain.api.store.VasShopGroup
import com.fennerel.domain.api.store.VasShopProduct
import java.io.Serializable

class VasShopProductListFragmentDirections private constructor() {
  private data class ProductListToCheckout(
    val product: VasShopProduct,
    val group: VasShopGroup
  ) : NavDirections {
    /**
     * The navigation graph maps this action id to the checkout destination.
     */
    override val actionId: Int = R.id.productListToCheckout

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The check is on the declared class, not the runtime instance, so each type always takes
        // the same branch, and Parcelable wins if a type implements both. If neither applies, the
        // exception is thrown only when arguments is read, not when the action is created.
        if (Parcelable::class.java.isAssignableFrom(VasShopProduct::class.java)) {
          result.putParcelable("product", this.product as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VasShopProduct::class.java)) {
          result.putSerializable("product", this.product as Serializable)
        } else {
          throw UnsupportedOperationException(VasShopProduct::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(VasShopGroup::class.java)) {
          result.putParcelable("group", this.group as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VasShopGroup::class.java)) {
          result.putSerializable("group", this.group as Serializable)
        } else {
          throw UnsupportedOperationException(VasShopGroup::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * The outer constructor and the data class are both private, so this factory is the only way
     * to create the action.
     */
    fun productListToCheckout(product: VasShopProduct, group: VasShopGroup): NavDirections =
        ProductListToCheckout(product, group)
  }
}
