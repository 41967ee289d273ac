/*
 * Holds the two navigation arguments for the installment payment-selection screen: an invoice
 * setting and an array of invoices. It converts them to and from a Bundle or a SavedStateHandle
 * under the keys "invoiceSetting" and "invoices". When writing, the setting is stored as
 * Parcelable if its class implements Parcelable, otherwise as Serializable, and any other type
 * throws UnsupportedOperationException. The companion factories read the same keys back and throw
 * IllegalArgumentException when either key is missing or maps to null, so the writer and the
 * reader must use the same key names.
 */
package com.fennerel.app.views.home.invoice.installment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.Invoice
import com.fennerel.domain.InvoiceSetting
import java.io.Serializable

data class InstallmentSelectPaymentFragmentArgs(
    val invoiceSetting: InvoiceSetting,
    val invoices: Array<Invoice>
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The branch is chosen from the declared class InvoiceSetting, not from the runtime
        // object, so every instance takes the same path. Parcelable is checked first, so a class
        // implementing both interfaces is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
            result.putParcelable("invoiceSetting", this.invoiceSetting as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
            result.putSerializable("invoiceSetting", this.invoiceSetting as Serializable)
        } else {
            throw UnsupportedOperationException(InvoiceSetting::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The invoices go in as a Parcelable array, and fromBundle casts each element back to
        // Invoice.
        result.putParcelableArray("invoices", this.invoices as Array<Parcelable>)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
            result.set("invoiceSetting", this.invoiceSetting as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
            result.set("invoiceSetting", this.invoiceSetting as Serializable)
        } else {
            throw UnsupportedOperationException(InvoiceSetting::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The array is stored here as it is, while fromSavedStateHandle reads it back as
        // Array<Parcelable>? and casts each element to Invoice.
        result.set("invoices", this.invoices)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InstallmentSelectPaymentFragmentArgs {
            // The class loader is set before any read so the Bundle can unparcel the app's own
            // InvoiceSetting and Invoice classes.
            bundle.classLoader = InstallmentSelectPaymentFragmentArgs::class.java.classLoader
            val __invoiceSetting : InvoiceSetting?
            if (bundle.containsKey("invoiceSetting")) {
                if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java) ||
                        Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
                    // bundle.get returns the stored object whichever put method wrote it, so this
                    // one cast covers both the Parcelable and the Serializable case.
                    __invoiceSetting = bundle.get("invoiceSetting") as InvoiceSetting?
                } else {
                    throw UnsupportedOperationException(InvoiceSetting::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected just like a missing key,
                // because both properties are non-null.
                if (__invoiceSetting == null) {
                    throw
                            IllegalArgumentException("Argument \"invoiceSetting\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw
                        IllegalArgumentException("Required argument \"invoiceSetting\" is missing and does not have an android:defaultValue")
            }
            val __invoices : Array<Invoice>?
            if (bundle.containsKey("invoices")) {
                val __array = bundle.getParcelableArray("invoices")
                // Each element is cast to Invoice, so an element of another type throws
                // ClassCastException rather than IllegalArgumentException. A null array gives null
                // here, and the next check rejects it.
                __invoices = __array?.map {it as Invoice}?.toTypedArray()
                if (__invoices == null) {
                    throw
                            IllegalArgumentException("Argument \"invoices\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw
                        IllegalArgumentException("Required argument \"invoices\" is missing and does not have an android:defaultValue")
            }
            return InstallmentSelectPaymentFragmentArgs(__invoiceSetting, __invoices)
        }

        /**
         * Mirrors fromBundle key for key, reading from the handle instead, with the same
         * exceptions for missing or null values.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                InstallmentSelectPaymentFragmentArgs {
            val __invoiceSetting : InvoiceSetting?
            if (savedStateHandle.contains("invoiceSetting")) {
                if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java) ||
                        Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
                    __invoiceSetting = savedStateHandle.get("invoiceSetting") as InvoiceSetting?
                } else {
                    throw UnsupportedOperationException(InvoiceSetting::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__invoiceSetting == null) {
                    throw
                            IllegalArgumentException("Argument \"invoiceSetting\" is marked as non-null but was passed a null value")
                }
            } else {
                throw
                        IllegalArgumentException("Required argument \"invoiceSetting\" is missing and does not have an android:defaultValue")
            }
            val __invoices : Array<Invoice>?
            if (savedStateHandle.contains("invoices")) {
                val __array = savedStateHandle.get<Array<Parcelable>?>("invoices")
                // Same per-element cast as in fromBundle; a stored null array ends up as null and
                // is rejected below.
                __invoices = __array?.map {it as Invoice}?.toTypedArray()
                if (__invoices == null) {
                    throw
                            IllegalArgumentException("Argument \"invoices\" is marked as non-null but was passed a null value")
                }
            } else {
                throw
                        IllegalArgumentException("Required argument \"invoices\" is missing and does not have an android:defaultValue")
            }
            return InstallmentSelectPaymentFragmentArgs(__invoiceSetting, __invoices)
        }
    }
}
