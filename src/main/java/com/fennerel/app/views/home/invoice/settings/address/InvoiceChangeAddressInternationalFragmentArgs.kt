/*
 * Moves the single required setting argument between a Bundle or SavedStateHandle and a typed
 * object. The write methods test InvoiceSetting's class at run time to choose Parcelable or
 * Serializable storage under the key "setting". The companion's read methods require that key,
 * cast the stored value back and reject a null value. Every method throws
 * UnsupportedOperationException if InvoiceSetting implements neither interface.
 */
package com.fennerel.app.views.home.invoice.settings.address

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.InvoiceSetting
import java.io.Serializable

data class InvoiceChangeAddressInternationalFragmentArgs(
  val setting: InvoiceSetting
) : NavArgs {
  /**
   * Each cast runs only inside the branch whose isAssignableFrom test matched, so the suppressed
   * warning never turns into a failed cast.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type implementing both interfaces is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
      result.putParcelable("setting", this.setting as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
      result.putSerializable("setting", this.setting as Serializable)
    } else {
      throw UnsupportedOperationException(InvoiceSetting::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    // Follows the same branch order as toBundle, so either form reads back the same way.
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
      result.set("setting", this.setting as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
      result.set("setting", this.setting as Serializable)
    } else {
      throw UnsupportedOperationException(InvoiceSetting::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): InvoiceChangeAddressInternationalFragmentArgs {
      // Without the app's class loader, custom Parcelable or Serializable values in the bundle
      // could fail to unmarshal.
      bundle.setClassLoader(InvoiceChangeAddressInternationalFragmentArgs::class.java.classLoader)
      val __setting : InvoiceSetting?
      if (bundle.containsKey("setting")) {
        if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java) ||
            Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
          // Bundle.get returns the value in whichever form it was stored, so one cast covers both
          // branches.
          __setting = bundle.get("setting") as InvoiceSetting?
        } else {
          throw UnsupportedOperationException(InvoiceSetting::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The key can be present with a null value, so containsKey alone does not guarantee a
        // setting.
        if (__setting == null) {
          throw IllegalArgumentException("Argument \"setting\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"setting\" is missing and does not have an android:defaultValue")
      }
      return InvoiceChangeAddressInternationalFragmentArgs(__setting)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        InvoiceChangeAddressInternationalFragmentArgs {
      val __setting : InvoiceSetting?
      if (savedStateHandle.contains("setting")) {
        if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java) ||
            Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
          // SavedStateHandle holds the object as it was set, so no class loader is needed before
          // this typed get.
          __setting = savedStateHandle.get<InvoiceSetting?>("setting")
        } else {
          throw UnsupportedOperationException(InvoiceSetting::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__setting == null) {
          throw IllegalArgumentException("Argument \"setting\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"setting\" is missing and does not have an android:defaultValue")
      }
      return InvoiceChangeAddressInternationalFragmentArgs(__setting)
    }
  }
}
