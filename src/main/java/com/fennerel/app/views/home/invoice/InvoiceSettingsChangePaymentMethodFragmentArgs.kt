/*
 * Converts three navigation arguments in both directions between this object, a Bundle and a
 * SavedStateHandle, under the keys "setting", "selectedPaymentMethod" and "banks". The to-methods
 * write each field under its key, and the companion's from-methods read the same keys back, so
 * renaming a key in one place means renaming it in the other. All three keys are required when
 * reading. setting and selectedPaymentMethod must also be non-null, while banks may hold null.
 * setting and selectedPaymentMethod are each stored as Parcelable or Serializable, whichever their
 * class implements, and this is checked by reflection on every call.
 */
package com.fennerel.app.views.home.invoice

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.Bank
import com.fennerel.domain.InvoiceSetting
import com.fennerel.domain.PaymentMethodWithCost
import java.io.Serializable

/**
 * Because this is a data class with an Array property, equals and hashCode compare banks by array
 * reference rather than contents, so two instances holding equal but distinct arrays are unequal.
 */
data class InvoiceSettingsChangePaymentMethodFragmentArgs(
  val setting: InvoiceSetting,
  val selectedPaymentMethod: PaymentMethodWithCost,
  val banks: Array<Bank>?
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested before Serializable, so a type that implements both is written with
    // putParcelable. A type that implements neither makes the call throw before a bundle is
    // returned.
    if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
      result.putParcelable("setting", this.setting as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
      result.putSerializable("setting", this.setting as Serializable)
    } else {
      throw UnsupportedOperationException(InvoiceSetting::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(PaymentMethodWithCost::class.java)) {
      result.putParcelable("selectedPaymentMethod", this.selectedPaymentMethod as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PaymentMethodWithCost::class.java)) {
      result.putSerializable("selectedPaymentMethod", this.selectedPaymentMethod as Serializable)
    } else {
      throw UnsupportedOperationException(PaymentMethodWithCost::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // This is written even when banks is null, so the key is always present and fromBundle's
    // required-key check passes. A null array reads back as null.
    result.putParcelableArray("banks", this.banks)
    return result
  }

  /**
   * Uses the same keys and the same Parcelable-before-Serializable choice as toBundle, so
   * fromSavedStateHandle can read the result back.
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
    if (Parcelable::class.java.isAssignableFrom(PaymentMethodWithCost::class.java)) {
      result.set("selectedPaymentMethod", this.selectedPaymentMethod as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PaymentMethodWithCost::class.java)) {
      result.set("selectedPaymentMethod", this.selectedPaymentMethod as Serializable)
    } else {
      throw UnsupportedOperationException(PaymentMethodWithCost::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The Kotlin array is stored as is, and fromSavedStateHandle reads it back as
    // Array<Parcelable>.
    result.set("banks", this.banks)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): InvoiceSettingsChangePaymentMethodFragmentArgs {
      // The class loader is set before any read so that Parcelable values of this module's classes
      // can be unmarshalled from the bundle.
      bundle.classLoader = InvoiceSettingsChangePaymentMethodFragmentArgs::class.java.classLoader
      val __setting : InvoiceSetting?
      if (bundle.containsKey("setting")) {
        if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java) ||
            Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
          // The Parcelable/Serializable check only decides whether the read happens. The value is
          // fetched with the untyped get and then cast, so a value of another type under this key
          // fails with ClassCastException.
          __setting = bundle.get("setting") as InvoiceSetting?
        } else {
          throw UnsupportedOperationException(InvoiceSetting::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but mapped to null is rejected just like a missing key. Checks run
        // in the order setting, selectedPaymentMethod, banks, so the first problem found is the
        // one reported.
        if (__setting == null) {
          throw IllegalArgumentException("Argument \"setting\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"setting\" is missing and does not have an android:defaultValue")
      }
      val __selectedPaymentMethod : PaymentMethodWithCost?
      if (bundle.containsKey("selectedPaymentMethod")) {
        if (Parcelable::class.java.isAssignableFrom(PaymentMethodWithCost::class.java) ||
            Serializable::class.java.isAssignableFrom(PaymentMethodWithCost::class.java)) {
          __selectedPaymentMethod = bundle.get("selectedPaymentMethod") as PaymentMethodWithCost?
        } else {
          throw UnsupportedOperationException(PaymentMethodWithCost::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__selectedPaymentMethod == null) {
          throw IllegalArgumentException("Argument \"selectedPaymentMethod\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedPaymentMethod\" is missing and does not have an android:defaultValue")
      }
      // banks is handled differently from the other two: the key is still required, but a null
      // value is accepted and kept as null.
      val __banks : Array<Bank>?
      if (bundle.containsKey("banks")) {
        val bundle_banks = bundle.getParcelableArray("banks")
        if (bundle_banks != null) {
          // getParcelableArray returns a Parcelable array, so a new Array<Bank> is filled element
          // by element. For example, a stored array of 3 banks yields a fresh 3-element array, and
          // any element that is not a Bank throws ClassCastException.
          __banks = Array<Bank>(bundle_banks.size) {
              bundle_banks[it] as Bank
          }
        } else {
          __banks = null
        }
      } else {
        throw IllegalArgumentException("Required argument \"banks\" is missing and does not have an android:defaultValue")
      }
      return InvoiceSettingsChangePaymentMethodFragmentArgs(__setting, __selectedPaymentMethod, __banks)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        InvoiceSettingsChangePaymentMethodFragmentArgs {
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
      val __selectedPaymentMethod : PaymentMethodWithCost?
      if (savedStateHandle.contains("selectedPaymentMethod")) {
        if (Parcelable::class.java.isAssignableFrom(PaymentMethodWithCost::class.java) ||
            Serializable::class.java.isAssignableFrom(PaymentMethodWithCost::class.java)) {
          __selectedPaymentMethod = savedStateHandle.get<PaymentMethodWithCost?>("selectedPaymentMethod")
        } else {
          throw UnsupportedOperationException(PaymentMethodWithCost::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__selectedPaymentMethod == null) {
          throw IllegalArgumentException("Argument \"selectedPaymentMethod\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedPaymentMethod\" is missing and does not have an android:defaultValue")
      }
      val __banks : Array<Bank>?
      if (savedStateHandle.contains("banks")) {
        // The array is read as Array<Parcelable> and then copied and cast per element, as
        // fromBundle does. This works whether the stored array's runtime type is a Bank array or a
        // Parcelable array.
        val bundle_banks = savedStateHandle.get<Array<Parcelable>?>("banks")
        if (bundle_banks != null) {
          __banks = Array<Bank>(bundle_banks.size) {
              bundle_banks[it] as Bank
          }
        } else {
          __banks = null
        }
      } else {
        throw IllegalArgumentException("Required argument \"banks\" is missing and does not have an android:defaultValue")
      }
      return InvoiceSettingsChangePaymentMethodFragmentArgs(__setting, __selectedPaymentMethod,
          __banks)
    }
  }
}
