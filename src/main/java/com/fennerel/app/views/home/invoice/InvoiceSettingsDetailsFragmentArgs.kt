/*
 * Carries one required InvoiceSetting and two nullable arrays of Bank and PaymentMethodWithCost
 * between screens, converting them to and from a Bundle or a SavedStateHandle under the fixed keys
 * "setting", "banks" and "paymentMethods". toBundle and toSavedStateHandle write all three keys.
 * fromBundle and fromSavedStateHandle demand all three back, so a null array survives a round trip
 * as a present key holding null. The setting is stored as Parcelable when InvoiceSetting
 * implements it and otherwise as Serializable, and every path throws UnsupportedOperationException
 * for a type that is neither.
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
 * As a data class, equality and hashing compare the two array properties by reference, so two
 * instances holding separate arrays with equal contents are not equal.
 */
data class InvoiceSettingsDetailsFragmentArgs(
  val setting: InvoiceSetting,
  val banks: Array<Bank>?,
  val paymentMethods: Array<PaymentMethodWithCost>?
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type implementing both interfaces is written with
    // putParcelable; the test is on the declared class, not on the runtime object.
    if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
      result.putParcelable("setting", this.setting as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
      result.putSerializable("setting", this.setting as Serializable)
    } else {
      throw UnsupportedOperationException(InvoiceSetting::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // A null array is still stored under its key, which fromBundle relies on because it throws
    // when the key is absent.
    result.putParcelableArray("banks", this.banks)
    result.putParcelableArray("paymentMethods", this.paymentMethods)
    return result
  }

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
    result.set("banks", this.banks)
    result.set("paymentMethods", this.paymentMethods)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): InvoiceSettingsDetailsFragmentArgs {
      // The class loader is set before any read so that the parcelable entries can be unmarshalled
      // into this app's classes.
      bundle.classLoader = InvoiceSettingsDetailsFragmentArgs::class.java.classLoader
      if (!bundle.containsKey("setting")) {
        throw IllegalArgumentException("Required argument \"setting\" is missing and does not have an android:defaultValue")
      }
      if (!Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java) &&
          !Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
        throw UnsupportedOperationException(InvoiceSetting::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // bundle.get returns whatever was stored, so a value of another type fails at this cast with
      // a ClassCastException, before the null check below is reached.
      val setting : InvoiceSetting?
      setting = bundle.get("setting") as InvoiceSetting?
      if (setting == null) {
        throw IllegalArgumentException("Argument \"setting\" is marked as non-null but was passed a null value.")
      }
      val banks : Array<Bank>?
      if (bundle.containsKey("banks")) {
        @Suppress("UNCHECKED_CAST")
        val __banks = bundle.getParcelableArray("banks")
        banks = if (__banks != null) {
          // The array is copied element by element because the restored array is typed as
          // Parcelable[] and cannot be cast to Array<Bank> as a whole; an element of another type
          // throws ClassCastException. For example, a stored array of two banks becomes a new
          // Array<Bank> of size 2.
          Array(__banks.size) { __banks[it] as Bank }
        } else {
          null
        }
      } else {
        throw IllegalArgumentException("Required argument \"banks\" is missing and does not have an android:defaultValue")
      }
      val paymentMethods : Array<PaymentMethodWithCost>?
      if (bundle.containsKey("paymentMethods")) {
        @Suppress("UNCHECKED_CAST")
        val __paymentMethods = bundle.getParcelableArray("paymentMethods")
        paymentMethods = if (__paymentMethods != null) {
          Array(__paymentMethods.size) { __paymentMethods[it] as PaymentMethodWithCost }
        } else {
          null
        }
      } else {
        throw IllegalArgumentException("Required argument \"paymentMethods\" is missing and does not have an android:defaultValue")
      }
      return InvoiceSettingsDetailsFragmentArgs(setting, banks, paymentMethods)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): InvoiceSettingsDetailsFragmentArgs {
      // The same rules apply as in fromBundle, except that no class loader is set and the arrays
      // are read as Array<Parcelable> before being copied.
      if (!savedStateHandle.contains("setting")) {
        throw IllegalArgumentException("Required argument \"setting\" is missing and does not have an android:defaultValue")
      }
      if (!Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java) &&
          !Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
        throw UnsupportedOperationException(InvoiceSetting::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      val setting : InvoiceSetting?
      setting = savedStateHandle.get<InvoiceSetting?>("setting")
      if (setting == null) {
        throw IllegalArgumentException("Argument \"setting\" is marked as non-null but was passed a null value")
      }
      val banks : Array<Bank>?
      if (savedStateHandle.contains("banks")) {
        @Suppress("UNCHECKED_CAST")
        val __banks = savedStateHandle.get<Array<Parcelable>?>("banks")
        banks = if (__banks != null) {
          Array(__banks.size) { __banks[it] as Bank }
        } else {
          null
        }
      } else {
        throw IllegalArgumentException("Required argument \"banks\" is missing and does not have an android:defaultValue")
      }
      val paymentMethods : Array<PaymentMethodWithCost>?
      if (savedStateHandle.contains("paymentMethods")) {
        @Suppress("UNCHECKED_CAST")
        val __paymentMethods = savedStateHandle.get<Array<Parcelable>?>("paymentMethods")
        paymentMethods = if (__paymentMethods != null) {
          Array(__paymentMethods.size) { __paymentMethods[it] as PaymentMethodWithCost }
        } else {
          null
        }
      } else {
        throw IllegalArgumentException("Required argument \"paymentMethods\" is missing and does not have an android:defaultValue")
      }
      return InvoiceSettingsDetailsFragmentArgs(setting, banks, paymentMethods)
    }
  }
}
