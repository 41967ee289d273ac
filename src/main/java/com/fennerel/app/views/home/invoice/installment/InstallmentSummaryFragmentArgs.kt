/*
 * Carries the three arguments the installment summary screen receives (an invoice setting, an
 * invoice array and a month) and converts them to and from a Bundle and a SavedStateHandle under
 * the keys "invoiceSetting", "invoices" and "month". toBundle pairs with fromBundle, and
 * toSavedStateHandle pairs with fromSavedStateHandle. Writer and reader must agree on these keys,
 * or the reader throws for a missing argument. The invoice setting is stored as Parcelable when
 * its class implements Parcelable, otherwise as Serializable. All three arguments are required,
 * and the readers accept neither defaults nor nulls.
 */
package com.fennerel.app.views.home.invoice.installment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.Invoice
import com.fennerel.domain.InvoiceSetting
import java.io.Serializable

/**
 * Because invoices is an Array, data-class equals and hashCode compare it by reference, so two
 * instances holding equal invoices in different arrays are not equal.
 */
data class InstallmentSummaryFragmentArgs(
  val invoiceSetting: InvoiceSetting,
  val invoices: Array<Invoice>,
  val month: Int
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check runs against the declared class, not the runtime object, so every call takes
        // the same branch; Parcelable is chosen when InvoiceSetting implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
            result.putParcelable("invoiceSetting", this.invoiceSetting as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
            result.putSerializable("invoiceSetting", this.invoiceSetting as Serializable)
        } else {
            throw UnsupportedOperationException(InvoiceSetting::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // putParcelableArray accepts Array<Invoice> because Invoice is a Parcelable subtype;
        // fromBundle has to cast each element back.
        result.putParcelableArray("invoices", this.invoices)
        result.putInt("month", this.month)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // This uses the same Parcelable-then-Serializable choice as toBundle, so both forms of
        // storage hold the setting in the same shape.
        if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
            result.set("invoiceSetting", this.invoiceSetting as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
            result.set("invoiceSetting", this.invoiceSetting as Serializable)
        } else {
            throw UnsupportedOperationException(InvoiceSetting::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The array is stored as is; fromSavedStateHandle reads it back as Array<Parcelable> and
        // casts each element to Invoice.
        result.set("invoices", this.invoices)
        result.set("month", this.month)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InstallmentSummaryFragmentArgs {
            // The class loader is set before any read so that parcelled InvoiceSetting and Invoice
            // objects can be resolved with the app's class loader.
            bundle.classLoader = InstallmentSummaryFragmentArgs::class.java.classLoader
            val __invoiceSetting : InvoiceSetting?
            if (bundle.containsKey("invoiceSetting")) {
                if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java) || Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
                    // bundle.get returns whichever form toBundle stored, and the cast to
                    // InvoiceSetting works for both the Parcelable and the Serializable form.
                    __invoiceSetting = bundle.get("invoiceSetting") as InvoiceSetting?
                } else {
                    throw UnsupportedOperationException(InvoiceSetting::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__invoiceSetting == null) {
                    throw IllegalArgumentException("Argument \"invoiceSetting\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"invoiceSetting\" is missing and " +
                        "does not have an android:defaultValue")
            }
            val __invoices : Array<Invoice>?
            if (bundle.containsKey("invoices")) {
                val parcelInvoices = bundle.getParcelableArray("invoices")
                // getParcelableArray returns Array<Parcelable>, so each element is cast one by
                // one; an element that is not an Invoice throws ClassCastException. A null array
                // stays null and fails the check below, while an empty array passes and yields an
                // empty Array<Invoice>.
                __invoices = parcelInvoices?.map { it as Invoice }?.toTypedArray()
                if (__invoices == null) {
                    throw IllegalArgumentException("Argument \"invoices\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"invoices\" is missing and " +
                        "does not have an android:defaultValue")
            }
            val __month : Int
            if (bundle.containsKey("month")) {
                // An Int has no null form in a Bundle, so a present key is taken as is; getInt
                // returns 0 when the value under "month" is not an Int.
                __month = bundle.getInt("month")
            } else {
                throw IllegalArgumentException("Required argument \"month\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return InstallmentSummaryFragmentArgs(__invoiceSetting, __invoices, __month)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                InstallmentSummaryFragmentArgs {
            val __invoiceSetting : InvoiceSetting?
            if (savedStateHandle.contains("invoiceSetting")) {
                if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java) || Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
                    // The handle returns the stored object without conversion, so a value of
                    // another type fails here rather than at the null check.
                    __invoiceSetting = savedStateHandle.get<InvoiceSetting?>("invoiceSetting")
                } else {
                    throw UnsupportedOperationException(InvoiceSetting::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__invoiceSetting == null) {
                    throw IllegalArgumentException("Argument \"invoiceSetting\" is marked as non-null " +
                            "but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"invoiceSetting\" is missing and " +
                        "does not have an android:defaultValue")
            }
            val __invoices : Array<Invoice>?
            if (savedStateHandle.contains("invoices")) {
                val parcelInvoices = savedStateHandle.get<Array<Parcelable>?>("invoices")
                // This is the same per-element cast as in fromBundle: [invoiceA, invoiceB] becomes
                // Array<Invoice> of size 2, and null falls through to the error below.
                __invoices = parcelInvoices?.map { it as Invoice }?.toTypedArray()
                if (__invoices == null) {
                    throw IllegalArgumentException("Argument \"invoices\" is marked as non-null " +
                            "but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"invoices\" is missing and " +
                        "does not have an android:defaultValue")
            }
            val __month : Int?
            if (savedStateHandle.contains("month")) {
                // Unlike a Bundle, the handle can hold null under "month", so the value is read
                // boxed and checked before use.
                __month = savedStateHandle.get<Int>("month")
                if (__month == null) {
                    throw IllegalArgumentException("Argument \"month\" of type integer does not support " +
                            "null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"month\" is missing and does not " +
                        "have an android:defaultValue")
            }
            return InstallmentSummaryFragmentArgs(__invoiceSetting, __invoices, __month)
        }
    }
}
