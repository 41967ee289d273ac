/*
 * Holds the one required navigation argument, `setting`, and moves it to and from a `Bundle` or a
 * `SavedStateHandle` under the key "setting". Both writers and both readers check at run time
 * whether `InvoiceSetting` is `Parcelable` or `Serializable`, and throw
 * `UnsupportedOperationException` if it is neither. The readers also throw
 * `IllegalArgumentException` when the key is absent or holds null, so a built instance always has
 * a non-null `setting`.
 */
package com.fennerel.app.views.home.invoice.settings.address

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.InvoiceSetting
import java.io.Serializable

data class InvoiceChangeAddressDomesticFragmentArgs(
  val setting: InvoiceSetting
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // `Parcelable` is checked first, so a type that implements both interfaces is always stored as
    // a `Parcelable`.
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
    fun fromBundle(bundle: Bundle): InvoiceChangeAddressDomesticFragmentArgs {
      // The class loader is set before reading, so that a stored `Parcelable` can be rebuilt with
      // this app's classes.
      bundle.setClassLoader(InvoiceChangeAddressDomesticFragmentArgs::class.java.classLoader)
      val __setting : InvoiceSetting?
      if (bundle.containsKey("setting")) {
        if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java) ||
            Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
          // The cast is to the nullable type, so a stored null gets past the cast and fails at the
          // null check below with a clearer message.
          __setting = bundle.get("setting") as InvoiceSetting?
        } else {
          throw UnsupportedOperationException(InvoiceSetting::class.java.name +
                  " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is reported apart from a missing key.
        if (__setting == null) {
          throw IllegalArgumentException("Argument \"setting\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"setting\" is missing and does not have an android:defaultValue")
      }
      return InvoiceChangeAddressDomesticFragmentArgs(__setting)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        InvoiceChangeAddressDomesticFragmentArgs {
      // Mirrors `fromBundle` without setting a class loader; a missing key and a null value throw
      // separate errors in the same way.
      val __setting : InvoiceSetting?
      if (savedStateHandle.contains("setting")) {
        if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java) ||
            Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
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
      return InvoiceChangeAddressDomesticFragmentArgs(__setting)
    }
  }
}
