/*
 * Carries the Invoice that navigation passes to CheckInvoiceFragment, under the key "invoice".
 * toBundle and toSavedStateHandle write it, and the companion's fromBundle and
 * fromSavedStateHandle read it back. Each writer stores it as Parcelable when Invoice implements
 * that, otherwise as Serializable. Every path throws UnsupportedOperationException when Invoice is
 * neither.
 */
package com.fennerel.app.views.home.invoice.manage

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.Invoice
import java.io.Serializable

data class CheckInvoiceFragmentArgs(val invoice: Invoice) : NavArgs {

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val bundle = Bundle()
        // Parcelable is tested first, so an Invoice that implements both interfaces is always
        // written as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Invoice::class.java)) {
            bundle.putParcelable("invoice", this.invoice as Parcelable)
        } else {
            // Reached only when Invoice is not Parcelable; throwing here keeps a value that cannot
            // be stored out of the bundle.
            if (!Serializable::class.java.isAssignableFrom(Invoice::class.java)) {
                throw UnsupportedOperationException(
                    Invoice::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            bundle.putSerializable("invoice", this.invoice as Serializable)
        }
        return bundle
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val handle = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Invoice::class.java)) {
            handle.set("invoice", this.invoice as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(Invoice::class.java)) {
                throw UnsupportedOperationException(
                    Invoice::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            handle.set("invoice", this.invoice as Serializable)
        }
        return handle
    }

    companion object {
        // Looked up by NavArgsLazy through reflection
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): CheckInvoiceFragmentArgs {
            // Gives the bundle this app's class loader so a Parcelable Invoice can be recreated
            // when it is read; without it, restoring app classes from the parcel can fail.
            bundle.setClassLoader(CheckInvoiceFragmentArgs::class.java.classLoader)
            // A missing key and a key holding null are told apart: the first fails here, the
            // second after the read below, both with IllegalArgumentException.
            if (!bundle.containsKey("invoice")) {
                throw IllegalArgumentException(
                    "Required argument \"invoice\" is missing and does not have an android:defaultValue"
                )
            }
            if (!Parcelable::class.java.isAssignableFrom(Invoice::class.java) &&
                !Serializable::class.java.isAssignableFrom(Invoice::class.java)
            ) {
                throw UnsupportedOperationException(
                    Invoice::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // The untyped, deprecated Bundle.get is used because the value may be Parcelable or
            // Serializable. The cast to nullable Invoice lets a stored null reach the error below,
            // while a value of another type fails with ClassCastException.
            val invoice = bundle.get("invoice") as Invoice?
                ?: throw IllegalArgumentException(
                    "Argument \"invoice\" is marked as non-null but was passed a null value."
                )
            return CheckInvoiceFragmentArgs(invoice)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CheckInvoiceFragmentArgs {
            // Mirrors fromBundle: a missing key and a stored null raise separate
            // IllegalArgumentExceptions.
            if (!savedStateHandle.contains("invoice")) {
                throw IllegalArgumentException(
                    "Required argument \"invoice\" is missing and does not have an android:defaultValue"
                )
            }
            if (!Parcelable::class.java.isAssignableFrom(Invoice::class.java) &&
                !Serializable::class.java.isAssignableFrom(Invoice::class.java)
            ) {
                throw UnsupportedOperationException(
                    Invoice::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A stored null comes back as null here and is turned into the error by the elvis
            // branch.
            val invoice = savedStateHandle.get<Invoice?>("invoice")
                ?: throw IllegalArgumentException(
                    "Argument \"invoice\" is marked as non-null but was passed a null value"
                )
            return CheckInvoiceFragmentArgs(invoice)
        }
    }
}
