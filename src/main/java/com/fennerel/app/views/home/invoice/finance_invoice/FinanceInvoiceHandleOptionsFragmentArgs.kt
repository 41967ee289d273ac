/*
 * Holds the FinanceInvoice argument for the invoice options screen and converts it to and from a
 * Bundle or a SavedStateHandle under the key "financeInvoice". Writing stores the invoice as
 * Parcelable if its class implements Parcelable, otherwise as Serializable, and throws
 * UnsupportedOperationException if it is neither. Reading throws IllegalArgumentException when the
 * key is absent or holds null, so a constructed instance always has a non-null invoice. toBundle
 * and fromBundle mirror each other, as do toSavedStateHandle and fromSavedStateHandle.
 */
package com.fennerel.app.views.home.invoice.finance_invoice

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.fennerel_finance.FinanceInvoice
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class FinanceInvoiceHandleOptionsFragmentArgs(
  val financeInvoice: FinanceInvoice
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable wins over Serializable when FinanceInvoice implements both, and the same order is
    // used in toSavedStateHandle.
    if (Parcelable::class.java.isAssignableFrom(FinanceInvoice::class.java)) {
      result.putParcelable("financeInvoice", this.financeInvoice as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(FinanceInvoice::class.java)) {
      result.putSerializable("financeInvoice", this.financeInvoice as Serializable)
    } else {
      throw UnsupportedOperationException(FinanceInvoice::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    // The new handle holds only the "financeInvoice" entry.
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(FinanceInvoice::class.java)) {
      result.set("financeInvoice", this.financeInvoice as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(FinanceInvoice::class.java)) {
      result.set("financeInvoice", this.financeInvoice as Serializable)
    } else {
      throw UnsupportedOperationException(FinanceInvoice::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FinanceInvoiceHandleOptionsFragmentArgs {
      // Setting this class's loader before reading lets the Bundle unparcel FinanceInvoice from
      // app classes, since the default loader may not find them.
      bundle.setClassLoader(FinanceInvoiceHandleOptionsFragmentArgs::class.java.classLoader)
      val __financeInvoice : FinanceInvoice?
      if (bundle.containsKey("financeInvoice")) {
        if (Parcelable::class.java.isAssignableFrom(FinanceInvoice::class.java) ||
            Serializable::class.java.isAssignableFrom(FinanceInvoice::class.java)) {
          // bundle.get returns Any?, so a value of another type fails this cast with
          // ClassCastException, while null passes and is caught below.
          __financeInvoice = bundle.get("financeInvoice") as FinanceInvoice?
        } else {
          throw UnsupportedOperationException(FinanceInvoice::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key present with a null value fails here, separately from the missing-key case at the
        // else branch.
        if (__financeInvoice == null) {
          throw IllegalArgumentException("Argument \"financeInvoice\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"financeInvoice\" is missing and does not have an android:defaultValue")
      }
      // After both checks, the local is known to be non-null, which satisfies the non-null
      // constructor parameter.
      return FinanceInvoiceHandleOptionsFragmentArgs(__financeInvoice)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        FinanceInvoiceHandleOptionsFragmentArgs {
      val __financeInvoice : FinanceInvoice?
      if (savedStateHandle.contains("financeInvoice")) {
        if (Parcelable::class.java.isAssignableFrom(FinanceInvoice::class.java) ||
            Serializable::class.java.isAssignableFrom(FinanceInvoice::class.java)) {
          // The type of the read value is taken from the declared FinanceInvoice? local.
          __financeInvoice = savedStateHandle["financeInvoice"]
        } else {
          throw UnsupportedOperationException(FinanceInvoice::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__financeInvoice == null) {
          throw IllegalArgumentException("Argument \"financeInvoice\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"financeInvoice\" is missing and does not have an android:defaultValue")
      }
      return FinanceInvoiceHandleOptionsFragmentArgs(__financeInvoice)
    }
  }
}
