/*
 * Holds the nullable array of banks for the bank selection screen and writes it to, or reads it
 * from, a Bundle or a SavedStateHandle under the key "banks". Reading throws
 * IllegalArgumentException when the key is absent. A key that is present with a null value gives
 * null banks.
 */
package com.fennerel.app.views.home.invoice.refund

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.Bank

data class SelectBankFragmentArgs(
  val banks: Array<Bank>?
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putParcelableArray("banks", this.banks)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("banks", this.banks)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SelectBankFragmentArgs {
      // Points the bundle at this class's loader so Bank objects can be unparcelled from the
      // stored array.
      bundle.classLoader = SelectBankFragmentArgs::class.java.classLoader
      val __banks : Array<Bank>?
      if (bundle.containsKey("banks")) {
        val __array = bundle.getParcelableArray("banks")
        if (__array != null) {
            // Copies each element into a new Array<Bank> with a cast, so a stored array of two
            // items yields two banks; an element that is not a Bank throws ClassCastException.
            __banks = Array<Bank>(__array.size) { __array[it] as Bank}
        } else {
          __banks = null
        }
      } else {
        throw IllegalArgumentException("Required argument \"banks\" is missing and does not have an android:defaultValue")
      }
      return SelectBankFragmentArgs(__banks)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SelectBankFragmentArgs {
      val __banks : Array<Bank>?
      if (savedStateHandle.contains("banks")) {
        val __array : Array<Parcelable>? = savedStateHandle["banks"]
        if (__array != null) {
            // Same element-by-element copy as fromBundle, so both sources yield an Array<Bank> of
            // the same size.
            __banks = Array<Bank>(__array.size) { __array[it] as Bank}
        } else {
          __banks = null
        }
      } else {
        throw IllegalArgumentException("Required argument \"banks\" is missing and does not have an android:defaultValue")
      }
      return SelectBankFragmentArgs(__banks)
    }
  }
}
