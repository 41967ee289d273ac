/*
 * Carries the VAS checkout screen's two required navigation arguments, a product and its group,
 * into and out of a Bundle or a SavedStateHandle under the keys "product" and "group". Writers
 * check at runtime whether each type is Parcelable or Serializable and store it that way. Readers
 * accept either kind and cast the value back. Because all four methods use the same keys, a Bundle
 * from toBundle reads back through fromBundle, and likewise for the SavedStateHandle pair. Reading
 * fails with IllegalArgumentException when a key is absent or holds null.
 */
package com.fennerel.app.views.home.shop.vas

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.fennerel.domain.api.store.VasShopGroup
import com.fennerel.domain.api.store.VasShopProduct

import java.io.Serializable

data class VasShopCheckoutFragmentArgs(
  val product: VasShopProduct,
  val group: VasShopGroup
) : NavArgs {
  /**
   * Parcelable is tested before Serializable, so a type that implements both is written with
   * putParcelable. A type that implements neither throws before anything is returned.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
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

  /**
   * Mirrors toBundle, but stores values with set on a fresh SavedStateHandle, keeping the same
   * keys and the same Parcelable-first order.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(VasShopProduct::class.java)) {
      result.set("product", this.product as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(VasShopProduct::class.java)) {
      result.set("product", this.product as Serializable)
    } else {
      throw UnsupportedOperationException(VasShopProduct::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(VasShopGroup::class.java)) {
      result.set("group", this.group as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(VasShopGroup::class.java)) {
      result.set("group", this.group as Serializable)
    } else {
      throw UnsupportedOperationException(VasShopGroup::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): VasShopCheckoutFragmentArgs {
      // Sets the class loader so Parcelable values in the Bundle can be unmarshalled into this
      // app's classes when they are read below.
      bundle.classLoader = VasShopCheckoutFragmentArgs::class.java.classLoader
      val __product : VasShopProduct?
      if (bundle.containsKey("product")) {
        if (Parcelable::class.java.isAssignableFrom(VasShopProduct::class.java) ||
            Serializable::class.java.isAssignableFrom(VasShopProduct::class.java)) {
          // Bundle.get is untyped, so the value is cast; a stored object of another type fails
          // here with a ClassCastException.
          __product = bundle.get("product") as VasShopProduct?
        } else {
          throw UnsupportedOperationException(VasShopProduct::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__product == null) {
          throw IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"product\" is missing and does not have an android:defaultValue")
      }
      // The group is read only after the product has passed, so a Bundle lacking both keys reports
      // the product first.
      val __group : VasShopGroup?
      if (bundle.containsKey("group")) {
        if (Parcelable::class.java.isAssignableFrom(VasShopGroup::class.java) ||
            Serializable::class.java.isAssignableFrom(VasShopGroup::class.java)) {
          __group = bundle.get("group") as VasShopGroup?
        } else {
          throw UnsupportedOperationException(VasShopGroup::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__group == null) {
          throw IllegalArgumentException("Argument \"group\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"group\" is missing and does not have an android:defaultValue")
      }
      // Both locals are non-null here, since every path that leaves one null throws above.
      return VasShopCheckoutFragmentArgs(__product, __group)
    }

    /**
     * Same checks as fromBundle, but reads through the typed get of SavedStateHandle and needs no
     * class loader step. For example, a handle with "product" set but no "group" throws the
     * missing "group" error instead of returning.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        VasShopCheckoutFragmentArgs {
      val __product : VasShopProduct?
      if (savedStateHandle.contains("product")) {
        if (Parcelable::class.java.isAssignableFrom(VasShopProduct::class.java) ||
            Serializable::class.java.isAssignableFrom(VasShopProduct::class.java)) {
          __product = savedStateHandle.get<VasShopProduct?>("product")
        } else {
          throw UnsupportedOperationException(VasShopProduct::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__product == null) {
          throw IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"product\" is missing and does not have an android:defaultValue")
      }
      val __group : VasShopGroup?
      if (savedStateHandle.contains("group")) {
        if (Parcelable::class.java.isAssignableFrom(VasShopGroup::class.java) ||
            Serializable::class.java.isAssignableFrom(VasShopGroup::class.java)) {
          __group = savedStateHandle.get<VasShopGroup?>("group")
        } else {
          throw UnsupportedOperationException(VasShopGroup::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__group == null) {
          throw IllegalArgumentException("Argument \"group\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"group\" is missing and does not have an android:defaultValue")
      }
      return VasShopCheckoutFragmentArgs(__product, __group)
    }
  }
}
