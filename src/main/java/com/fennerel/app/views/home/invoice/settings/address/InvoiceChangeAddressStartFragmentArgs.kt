/*
 * Converts the screen's single required InvoiceSetting argument between a typed object and a
 * Bundle or SavedStateHandle. When writing, it stores the setting under the key "setting" as
 * Parcelable if the class implements Parcelable, otherwise as Serializable. If the class
 * implements neither, it throws UnsupportedOperationException. When reading, it accepts either
 * form under the same key and throws IllegalArgumentException if the key is missing or holds null,
 * so every instance it builds has a non-null setting.
 */
package com.fennerel.app.views.home.invoice.settings.address

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.InvoiceSetting
import java.io.Serializable

data class InvoiceChangeAddressStartFragmentArgs(
  val setting: InvoiceSetting
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a class that implements both interfaces is stored as
    // Parcelable.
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

  /**
   * This uses the same key and type choice as toBundle, so fromSavedStateHandle can read a handle
   * built here.
   */
  fun toSavedStateHandle(): SavedStateHandle {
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
    fun fromBundle(bundle: Bundle): InvoiceChangeAddressStartFragmentArgs {
      // Setting the class loader lets the bundle rebuild the stored setting object from this app's
      // classes when it is read.
      bundle.setClassLoader(InvoiceChangeAddressStartFragmentArgs::class.java.classLoader)
      val __setting : InvoiceSetting?
      if (bundle.containsKey("setting")) {
        if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java) ||
            Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
          // Casting to the nullable InvoiceSetting? lets a stored null reach the explicit check
          // below instead of failing here. A value of another type still fails with
          // ClassCastException.
          __setting = bundle.get("setting") as InvoiceSetting?
        } else {
          throw UnsupportedOperationException(InvoiceSetting::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected, because the setting property is
        // non-null.
        if (__setting == null) {
          throw IllegalArgumentException("Argument \"setting\" is marked as non-null but was passed a null value.")
        }
      } else {
        // The argument has no default, so a bundle without the key cannot produce args.
        throw IllegalArgumentException("Required argument \"setting\" is missing and does not have an android:defaultValue")
      }
      return InvoiceChangeAddressStartFragmentArgs(__setting)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): InvoiceChangeAddressStartFragmentArgs {
      val __setting : InvoiceSetting?
      if (savedStateHandle.contains("setting")) {
        if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java) ||
            Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
          // The value is read untyped and then cast, so the same null rule as in fromBundle
          // applies.
          __setting = savedStateHandle.get<Any?>("setting") as InvoiceSetting?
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
      // This line is reached only after both checks pass, so __setting is non-null here.
      return InvoiceChangeAddressStartFragmentArgs(__setting)
    }
  }
}
