/*
 * Converts the arguments of the installment invoices screen, an invoice setting and an invoice
 * array, to and from a Bundle or a SavedStateHandle. The two write methods and the two read
 * methods use the same keys, "invoiceSetting" and "invoices", so a value written by one is read
 * back by its counterpart. InvoiceSetting is stored as Parcelable when its class implements
 * Parcelable, else as Serializable, and any other class makes every method throw
 * UnsupportedOperationException. When reading, both keys must be present, but either may hold
 * null.
 */
package com.fennerel.app.views.home.invoice.installment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.Invoice
import com.fennerel.domain.InvoiceSetting
import java.io.Serializable

data class InstallmentInvoicesFragmentArgs(
    val invoiceSetting: InvoiceSetting?,
    val invoices: Array<Invoice>?
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check runs on the class, not on the value, so a null invoiceSetting takes the same
        // branch and is stored as a null entry under its key; Parcelable is tried first, so a
        // class implementing both interfaces is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
            result.putParcelable("invoiceSetting", this.invoiceSetting as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
            result.putSerializable("invoiceSetting", this.invoiceSetting as Serializable?)
        } else {
            throw UnsupportedOperationException(InvoiceSetting::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null array is still written under "invoices", so the key exists and fromBundle accepts
        // it as null rather than throwing.
        result.putParcelableArray("invoices", this.invoices)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
            result.set("invoiceSetting", this.invoiceSetting as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
            result.set("invoiceSetting", this.invoiceSetting as Serializable?)
        } else {
            throw UnsupportedOperationException(InvoiceSetting::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.set("invoices", this.invoices)
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        fun fromBundle(bundle: Bundle): InstallmentInvoicesFragmentArgs {
            // Gives the Bundle this class's loader so that app classes such as InvoiceSetting and
            // Invoice can be unparcelled when the values are read.
            bundle.setClassLoader(InstallmentInvoicesFragmentArgs::class.java.classLoader)
            val __invoiceSetting : InvoiceSetting?
            if (bundle.containsKey("invoiceSetting")) {
                if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java) ||
                        Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
                    // get returns whichever Parcelable or Serializable was stored, and a stored
                    // null passes through as null.
                    __invoiceSetting = bundle.get("invoiceSetting") as InvoiceSetting?
                } else {
                    throw UnsupportedOperationException(InvoiceSetting::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // Only a missing key throws; a key that is present with a null value is accepted.
                throw IllegalArgumentException("Required argument \"invoiceSetting\" is missing and does not have an android:defaultValue")
            }
            val __invoices : Array<Invoice>?
            if (bundle.containsKey("invoices")) {
                val __array = bundle.getParcelableArray("invoices")
                __invoices = if (__array != null) {
                    // getParcelableArray returns Array<Parcelable>, which cannot be cast as a
                    // whole, so each element is cast on its own and copied into a new
                    // Array<Invoice>. For example, three stored invoices give a new array of size
                    // three, and any element that is not an Invoice throws ClassCastException.
                    __array.asList().asIterable().map { it as Invoice }.toTypedArray<Invoice>()
                } else {
                    null
                }
            } else {
                throw IllegalArgumentException("Required argument \"invoices\" is missing and does not have an android:defaultValue")
            }
            return InstallmentInvoicesFragmentArgs(__invoiceSetting, __invoices)
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                InstallmentInvoicesFragmentArgs {
            val __invoiceSetting : InvoiceSetting?
            if (savedStateHandle.contains("invoiceSetting")) {
                if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java) ||
                        Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
                    __invoiceSetting = savedStateHandle.get<InvoiceSetting?>("invoiceSetting")
                } else {
                    throw UnsupportedOperationException(InvoiceSetting::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"invoiceSetting\" is missing and does not have an android:defaultValue")
            }
            val __invoices : Array<Invoice>?
            if (savedStateHandle.contains("invoices")) {
                // As in fromBundle, elements are cast one by one into a new typed array, and a
                // stored null stays null through the safe calls.
                __invoices = savedStateHandle.get<Array<Parcelable>?>("invoices")
                    ?.map { it as Invoice }?.toTypedArray()
            } else {
                throw IllegalArgumentException("Required argument \"invoices\" is missing and does not have an android:defaultValue")
            }
            return InstallmentInvoicesFragmentArgs(__invoiceSetting, __invoices)
        }
    }
}
