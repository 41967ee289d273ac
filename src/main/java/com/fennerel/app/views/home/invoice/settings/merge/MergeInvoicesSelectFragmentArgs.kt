/*
 * Holds the nullable InvoiceSetting array passed as the "settings" argument and converts it to and
 * from a Bundle or SavedStateHandle. Both readers require the key to be present but accept a null
 * value. Each element is cast to InvoiceSetting.
 */
package com.fennerel.app.views.home.invoice.settings.merge

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.InvoiceSetting

/**
 * Being a data class holding an array, equality compares the array by reference, not by contents.
 */
data class MergeInvoicesSelectFragmentArgs(
  val settings: Array<InvoiceSetting>?
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putParcelableArray("settings", this.settings)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("settings", this.settings)
    return result
  }

  companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): MergeInvoicesSelectFragmentArgs {
      // The class loader is set so that the parcelled elements can be restored as app classes.
      bundle.setClassLoader(MergeInvoicesSelectFragmentArgs::class.java.classLoader)
      val __settings : Array<InvoiceSetting>?
      if (bundle.containsKey("settings")) {
        // A present key with a null value yields null, and an element that is not an
        // InvoiceSetting throws ClassCastException.
        __settings = bundle.getParcelableArray("settings")?.map { it as InvoiceSetting }?.toTypedArray()
      } else {
        throw IllegalArgumentException("Required argument \"settings\" is missing and does not have an android:defaultValue")
      }
      return MergeInvoicesSelectFragmentArgs(__settings)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MergeInvoicesSelectFragmentArgs {
      val __settings : Array<InvoiceSetting>?
      if (savedStateHandle.contains("settings")) {
        // The stored value must be readable as Array<Parcelable>, which matches what
        // toSavedStateHandle writes.
        __settings = savedStateHandle.get<Array<Parcelable>>("settings")?.map { it as InvoiceSetting }?.toTypedArray()
      } else {
        throw IllegalArgumentException("Required argument \"settings\" is missing and does not have an android:defaultValue")
      }
      return MergeInvoicesSelectFragmentArgs(__settings)
    }
  }
}
