/*
 * Navigation arguments for the transaction screen, carrying one required imei string. The string
 * is written to and read from a Bundle or SavedStateHandle under the key "imei". Both readers
 * throw IllegalArgumentException when the key is absent or its value is null. For example,
 * toBundle() on imei "A1" followed by fromBundle gives back args with imei "A1".
 */
package com.fennerel.app.views.home.more.buyback

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class BuybackTransactionFragmentArgs(
  val imei: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("imei", this.imei)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["imei"] = this.imei
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BuybackTransactionFragmentArgs {
      // Makes the bundle use this class's loader when it unparcels its contents before the read.
      bundle.setClassLoader(BuybackTransactionFragmentArgs::class.java.classLoader)
      val __imei : String?
      if (bundle.containsKey("imei")) {
        __imei = bundle.getString("imei")
        if (__imei == null) {
          throw IllegalArgumentException("Argument \"imei\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"imei\" is missing and does not have an android:defaultValue")
      }
      return BuybackTransactionFragmentArgs(__imei)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BuybackTransactionFragmentArgs {
      // Same checks as fromBundle, but without a class-loader step, since no unparcelling is
      // involved.
      val __imei : String?
      if (savedStateHandle.contains("imei")) {
        __imei = savedStateHandle["imei"]
        if (__imei == null) {
          throw IllegalArgumentException("Argument \"imei\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"imei\" is missing and does not have an android:defaultValue")
      }
      return BuybackTransactionFragmentArgs(__imei)
    }
  }
}
