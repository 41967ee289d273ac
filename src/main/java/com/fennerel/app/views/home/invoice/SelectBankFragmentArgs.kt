/*
 * Carries the bank picker's single navigation argument, a nullable array of Bank, to and from a
 * Bundle or SavedStateHandle under the key "banks". Because the value is an array, equality,
 * hashing and text output are written by hand to work on contents rather than identity. Both
 * factory methods require the key to be present but accept a null value stored under it.
 */
package com.fennerel.app.views.home.invoice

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
    // A null array is still written under the key, so fromBundle later finds the key and rebuilds
    // null banks instead of throwing.
    result.putParcelableArray("banks", this.banks)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("banks", this.banks)
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SelectBankFragmentArgs) return false
    // Arrays compare by contents, the same way hashCode hashes them.
    if (!banks.contentEquals(other.banks)) return false
    return true
  }

  override fun hashCode(): Int {
    // Null banks hash to 0, which matches equals treating two null arrays as equal.
    var result = banks?.contentHashCode() ?: 0
    return result
  }

  override fun toString(): String {
    return "SelectBankFragmentArgs(" +
        "banks=" + banks.contentToString() +
        ")"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SelectBankFragmentArgs {
      // Setting the class loader lets the Bundle unparcel Bank elements.
      bundle.setClassLoader(SelectBankFragmentArgs::class.java.classLoader)
      val __banks : Array<Bank>?
      if (bundle.containsKey("banks")) {
        // Each element is cast to Bank and copied into a new array, so an element of another type
        // throws ClassCastException.
        __banks = bundle.getParcelableArray("banks")?.map { it as Bank }?.toTypedArray()
      } else {
        // This is thrown only when the key is absent, not when it holds null.
        throw IllegalArgumentException("Required argument \"banks\" is missing and does not have an android:defaultValue")
      }
      return SelectBankFragmentArgs(__banks)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SelectBankFragmentArgs {
      val __banks : Array<Bank>?
      if (savedStateHandle.contains("banks")) {
        __banks = savedStateHandle.get<Array<Parcelable>>("banks")?.map { it as Bank }?.toTypedArray()
      } else {
        throw IllegalArgumentException("Required argument \"banks\" is missing and does not have an android:defaultValue")
      }
      return SelectBankFragmentArgs(__banks)
    }
  }
}
