/*
 * Holds the single required offeringId navigation argument and converts it to and from a Bundle or
 * a SavedStateHandle under the key "offeringId". Both factory methods throw
 * IllegalArgumentException when the key is missing or its value is null, so every instance they
 * build carries a non-null id.
 */
package com.fennerel.app.views.home.shop.sell_tv_package

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SellTvPackageDetailsFragmentArgs(
  val offeringId: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("offeringId", this.offeringId)
    return result
  }

  @SuppressWarnings("CheckResult")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("offeringId", this.offeringId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SellTvPackageDetailsFragmentArgs {
      // The class loader is set before reading so the bundle can unparcel its contents with this
      // app's classes.
      bundle.setClassLoader(SellTvPackageDetailsFragmentArgs::class.java.classLoader)
      val __offeringId : String?
      if (bundle.containsKey("offeringId")) {
        __offeringId = bundle.getString("offeringId")
        // A key that is present but null gets its own message, which keeps it apart from a key
        // that is absent.
        if (__offeringId == null) {
          throw IllegalArgumentException("Argument \"offeringId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"offeringId\" is missing and does not have an android:defaultValue")
      }
      return SellTvPackageDetailsFragmentArgs(__offeringId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SellTvPackageDetailsFragmentArgs {
      val __offeringId : String?
      if (savedStateHandle.contains("offeringId")) {
        __offeringId = savedStateHandle["offeringId"]
        // The saved state goes through the same null and missing checks as the Bundle path.
        if (__offeringId == null) {
          throw IllegalArgumentException("Argument \"offeringId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"offeringId\" is missing and does not have an android:defaultValue")
      }
      return SellTvPackageDetailsFragmentArgs(__offeringId)
    }
  }
}
