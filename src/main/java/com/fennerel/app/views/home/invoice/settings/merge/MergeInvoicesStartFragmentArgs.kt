/*
 * Carries an optional array of invoice settings into the landing screen. It converts the array to
 * and from a Bundle or a SavedStateHandle under the key "settings". The key must be present when
 * reading, or an IllegalArgumentException is thrown, but its value may be null.
 */
package com.fennerel.app.views.home.invoice.settings.merge

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.InvoiceSetting

data class MergeInvoicesStartFragmentArgs(
  val settings: Array<InvoiceSetting>?,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putParcelableArray("settings", this.settings)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("settings", this.settings)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MergeInvoicesStartFragmentArgs {
      // The class loader lets the parcelled InvoiceSetting items be unmarshalled from the bundle.
      bundle.setClassLoader(MergeInvoicesStartFragmentArgs::class.java.classLoader)
      val __settings : Array<InvoiceSetting>?
      if (bundle.containsKey("settings")) {
        val __array = bundle.getParcelableArray("settings")
        // Each element is cast to InvoiceSetting, so an element of another Parcelable type throws
        // ClassCastException; a null array stays null.
        __settings = __array?.map {it as InvoiceSetting}?.toTypedArray()
      } else {
        throw IllegalArgumentException("Required argument \"settings\" is missing and does not have an android:defaultValue")
      }
      return MergeInvoicesStartFragmentArgs(__settings)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        MergeInvoicesStartFragmentArgs {
      val __settings : Array<InvoiceSetting>?
      if (savedStateHandle.contains("settings")) {
        // Reads the value as a Parcelable array, then copies it into a typed array in the same way
        // as fromBundle.
        val __array = savedStateHandle.get<Array<Parcelable>?>("settings")
        __settings = __array?.map {it as InvoiceSetting}?.toTypedArray()
      } else {
        throw IllegalArgumentException("Required argument \"settings\" is missing and does not have an android:defaultValue")
      }
      return MergeInvoicesStartFragmentArgs(__settings)
    }
  }
}
