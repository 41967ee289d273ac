/*
 * Carries the single invoiceSettings argument of the installment-info screen between its typed
 * form, a Bundle and a SavedStateHandle, all under the key "invoiceSettings". toBundle and
 * toSavedStateHandle write the value, and fromBundle and fromSavedStateHandle read it back, so the
 * key string must stay identical in all four. Each path picks its storage mode from the class of
 * InvoiceSettings rather than from the value, so the same branch runs for every instance, null
 * included.
 */
package com.fennerel.app.views.home.invoice.installment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.InvoiceSettings
import java.io.Serializable

data class InstallmentInfoFragmentArgs(
        val invoiceSettings: InvoiceSettings?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tried before Serializable, so a type that implements both is always stored
        // as Parcelable. A null value is still written, so the key is present.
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
        fun fromBundle(bundle: Bundle): InstallmentInfoFragmentArgs {
            // Sets the app's class loader so that a Parcelable InvoiceSettings can be unmarshalled
            // from the bundle.
            bundle.setClassLoader(InstallmentInfoFragmentArgs::class.java.classLoader)
            val __invoiceSettings : InvoiceSettings?
            if (bundle.containsKey("invoiceSettings")) {
                if (Parcelable::class.java.isAssignableFrom(InvoiceSettings::class.java) ||
                        Serializable::class.java.isAssignableFrom(InvoiceSettings::class.java)) {
                    // The untyped get is cast back, so a value of another type under this key
                    // fails here with ClassCastException.
                    __invoiceSettings = bundle.get("invoiceSettings") as InvoiceSettings?
                } else {
                    throw UnsupportedOperationException(InvoiceSettings::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"invoiceSettings\" is missing and does not have an android:defaultValue")
            }
            return InstallmentInfoFragmentArgs(__invoiceSettings)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): InstallmentInfoFragmentArgs {
            val __invoiceSettings : InvoiceSettings?
            if (savedStateHandle.contains("invoiceSettings")) {
                if (Parcelable::class.java.isAssignableFrom(InvoiceSettings::class.java) ||
                        Serializable::class.java.isAssignableFrom(InvoiceSettings::class.java)) {
                    __invoiceSettings = savedStateHandle.get<InvoiceSettings?>("invoiceSettings")
                } else {
                    throw UnsupportedOperationException(InvoiceSettings::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"invoiceSettings\" is missing and does not have an android:defaultValue")
            }
            return InstallmentInfoFragmentArgs(__invoiceSettings)
        }
    }
}
