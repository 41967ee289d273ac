/*
 * Carries the single nullable invoiceSettings argument of the installment accounts screen and
 * converts it to and from a Bundle or a SavedStateHandle under the key "invoiceSettings". Each
 * conversion checks at run time whether InvoiceSettings is Parcelable or Serializable and picks
 * the matching storage, throwing UnsupportedOperationException when it is neither. The value may
 * be null, but the key must be present: both factory methods throw IllegalArgumentException when
 * it is missing.
 */
package com.fennerel.app.views.home.invoice.installment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.InvoiceSettings
import java.io.Serializable

data class InstallmentAccountsFragmentArgs(
    val invoiceSettings: InvoiceSettings?
) : NavArgs {
  /**
   * Parcelable is checked first, so a type implementing both is stored as Parcelable. A null
   * invoiceSettings is still written, leaving the key present with a null value.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(InvoiceSettings::class.java)) {
      result.putParcelable("invoiceSettings", this.invoiceSettings as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(InvoiceSettings::class.java)) {
      result.putSerializable("invoiceSettings", this.invoiceSettings as Serializable?)
    } else {
      throw UnsupportedOperationException(InvoiceSettings::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Mirrors toBundle with the same key and type checks, so a handle built here reads back through
   * fromSavedStateHandle.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(InvoiceSettings::class.java)) {
      result.set("invoiceSettings", this.invoiceSettings as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(InvoiceSettings::class.java)) {
      result.set("invoiceSettings", this.invoiceSettings as Serializable?)
    } else {
      throw UnsupportedOperationException(InvoiceSettings::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): InstallmentAccountsFragmentArgs {
      // The class loader is set before reading so the stored InvoiceSettings object can be rebuilt
      // with the app's own classes.
      bundle.setClassLoader(InstallmentAccountsFragmentArgs::class.java.classLoader)
      val __invoiceSettings : InvoiceSettings?
      if (bundle.containsKey("invoiceSettings")) {
        if (Parcelable::class.java.isAssignableFrom(InvoiceSettings::class.java) ||
            Serializable::class.java.isAssignableFrom(InvoiceSettings::class.java)) {
          __invoiceSettings = bundle.get("invoiceSettings") as InvoiceSettings?
        } else {
          throw UnsupportedOperationException(InvoiceSettings::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // Only the key is required, not a non-null value: a key mapped to null yields args with
        // invoiceSettings = null.
        throw IllegalArgumentException("Required argument \"invoiceSettings\" is missing and does not have an android:defaultValue")
      }
      return InstallmentAccountsFragmentArgs(__invoiceSettings)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): InstallmentAccountsFragmentArgs {
      val __invoiceSettings : InvoiceSettings?
      if (savedStateHandle.contains("invoiceSettings")) {
        if (Parcelable::class.java.isAssignableFrom(InvoiceSettings::class.java) ||
            Serializable::class.java.isAssignableFrom(InvoiceSettings::class.java)) {
          // The value is read directly with a typed get; unlike fromBundle, no class loader is set
          // first.
          __invoiceSettings = savedStateHandle.get<InvoiceSettings?>("invoiceSettings")
        } else {
          throw UnsupportedOperationException(InvoiceSettings::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"invoiceSettings\" is missing and does not have an android:defaultValue")
      }
      return InstallmentAccountsFragmentArgs(__invoiceSettings)
    }
  }
}
