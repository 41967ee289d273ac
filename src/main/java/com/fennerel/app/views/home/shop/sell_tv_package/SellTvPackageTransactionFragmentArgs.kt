/*
 * Holds the three required arguments for the checkout screen and converts them to and from a
 * Bundle or a SavedStateHandle under the keys channelPackage, email and phone. On writing,
 * ChannelPackage is stored as Parcelable or Serializable depending on which interface its class
 * implements. On reading, the same test is applied, then every key must be present and non-null,
 * or IllegalArgumentException is thrown.
 */
package com.fennerel.app.views.home.shop.sell_tv_package

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.ChannelPackage
import java.io.Serializable

data class SellTvPackageTransactionFragmentArgs(
  val channelPackage: ChannelPackage,
  val email: String,
  val phone: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type implementing both is stored as Parcelable. The test is
    // on the declared class, so it gives the same branch for every instance.
    if (Parcelable::class.java.isAssignableFrom(ChannelPackage::class.java)) {
      result.putParcelable("channelPackage", this.channelPackage as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ChannelPackage::class.java)) {
      result.putSerializable("channelPackage", this.channelPackage as Serializable)
    } else {
      // Thrown when ChannelPackage implements neither interface, before email and phone are
      // written.
      throw UnsupportedOperationException(ChannelPackage::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putString("email", this.email)
    result.putString("phone", this.phone)
    return result
  }

  /**
   * Uses the same type test and keys as toBundle, so fromSavedStateHandle reads back what this
   * writes.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(ChannelPackage::class.java)) {
      result.set("channelPackage", this.channelPackage as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ChannelPackage::class.java)) {
      result.set("channelPackage", this.channelPackage as Serializable)
    } else {
      throw UnsupportedOperationException(ChannelPackage::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("email", this.email)
    result.set("phone", this.phone)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SellTvPackageTransactionFragmentArgs {
      // Setting the class loader lets the Bundle unparcel ChannelPackage with the app's classes.
      bundle.setClassLoader(SellTvPackageTransactionFragmentArgs::class.java.classLoader)
      val __channelPackage : ChannelPackage?
      if (bundle.containsKey("channelPackage")) {
        if (Parcelable::class.java.isAssignableFrom(ChannelPackage::class.java) ||
            Serializable::class.java.isAssignableFrom(ChannelPackage::class.java)) {
          // get returns the stored object in either form, and the cast throws ClassCastException
          // if some other type sits under the key.
          __channelPackage = bundle.get("channelPackage") as ChannelPackage?
        } else {
          throw UnsupportedOperationException(ChannelPackage::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected with its own message, separate from a
        // missing key.
        if (__channelPackage == null) {
          throw IllegalArgumentException("Argument \"channelPackage\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"channelPackage\" is missing and does not have an android:defaultValue")
      }
      val __email : String?
      if (bundle.containsKey("email")) {
        // getString returns null both for a stored null and for a non-String value under the key,
        // so both cases end in the null check below.
        __email = bundle.getString("email")
        if (__email == null) {
          throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
      }
      val __phone : String?
      if (bundle.containsKey("phone")) {
        __phone = bundle.getString("phone")
        if (__phone == null) {
          throw IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue")
      }
      // Reached only after all three values are checked non-null, which lets them be passed to the
      // non-null constructor parameters.
      return SellTvPackageTransactionFragmentArgs(__channelPackage, __email, __phone)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        SellTvPackageTransactionFragmentArgs {
      // Applies the same presence, type and null checks as fromBundle, but reads from the handle
      // instead.
      val __channelPackage : ChannelPackage?
      if (savedStateHandle.contains("channelPackage")) {
        if (Parcelable::class.java.isAssignableFrom(ChannelPackage::class.java) ||
            Serializable::class.java.isAssignableFrom(ChannelPackage::class.java)) {
          __channelPackage = savedStateHandle.get<ChannelPackage?>("channelPackage")
        } else {
          throw UnsupportedOperationException(ChannelPackage::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__channelPackage == null) {
          throw IllegalArgumentException("Argument \"channelPackage\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"channelPackage\" is missing and does not have an android:defaultValue")
      }
      val __email : String?
      if (savedStateHandle.contains("email")) {
        __email = savedStateHandle["email"]
        if (__email == null) {
          throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
      }
      val __phone : String?
      if (savedStateHandle.contains("phone")) {
        __phone = savedStateHandle["phone"]
        if (__phone == null) {
          throw IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue")
      }
      return SellTvPackageTransactionFragmentArgs(__channelPackage, __email, __phone)
    }
  }
}
