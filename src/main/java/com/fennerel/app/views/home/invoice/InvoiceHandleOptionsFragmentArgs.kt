/*
 * Holds the single required invoice argument of the invoice options screen and converts it to and
 * from a Bundle or a SavedStateHandle. toBundle and toSavedStateHandle write the value under the
 * key invoice, and fromBundle and fromSavedStateHandle read that same key back to rebuild the
 * args. The read side rejects a missing key or a null value with IllegalArgumentException, so
 * every sender must supply a non-null invoice.
 */
package com.fennerel.app.views.home.invoice

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.Invoice
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class InvoiceHandleOptionsFragmentArgs(
    val invoice: Invoice
) : NavArgs {
    /**
     * Builds a new Bundle on each call; the Parcelable branch wins when Invoice implements both
     * interfaces.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Invoice::class.java)) {
            result.putParcelable("invoice", this.invoice as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Invoice::class.java)) {
            result.putSerializable("invoice", this.invoice as Serializable)
        } else {
            throw UnsupportedOperationException(Invoice::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Mirrors toBundle but stores into a SavedStateHandle, so both forms carry the invoice under
     * the same key.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Invoice::class.java)) {
            result.set("invoice", this.invoice as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Invoice::class.java)) {
            result.set("invoice", this.invoice as Serializable)
        } else {
            throw UnsupportedOperationException(Invoice::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InvoiceHandleOptionsFragmentArgs {
            // Sets the class loader to this class's loader before reading, so that a parceled
            // Invoice can be unmarshalled with the app's classes.
            bundle.classLoader = InvoiceHandleOptionsFragmentArgs::class.java.classLoader
            val __invoice : Invoice?
            if (bundle.containsKey("invoice")) {
                if (Parcelable::class.java.isAssignableFrom(Invoice::class.java) ||
                        Serializable::class.java.isAssignableFrom(Invoice::class.java)) {
                    // The value is cast straight to Invoice, so a stored value of another type
                    // fails here with ClassCastException rather than with the messages below.
                    __invoice = bundle.get("invoice") as Invoice?
                } else {
                    throw UnsupportedOperationException(Invoice::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but null and a key that is absent are both rejected,
                // because there is no default value to fall back on.
                if (__invoice == null) {
                    throw IllegalArgumentException("Argument \"invoice\" is marked as non-null but" +
                            " was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"invoice\" is missing and does" +
                        " not have an android:defaultValue")
            }
            return InvoiceHandleOptionsFragmentArgs(__invoice)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                InvoiceHandleOptionsFragmentArgs {
            // Runs the same checks as fromBundle in the same order, but without the class loader
            // step.
            val __invoice : Invoice?
            if (savedStateHandle.contains("invoice")) {
                if (Parcelable::class.java.isAssignableFrom(Invoice::class.java) ||
                        Serializable::class.java.isAssignableFrom(Invoice::class.java)) {
                    __invoice = savedStateHandle.get<Any?>("invoice") as Invoice?
                } else {
                    throw UnsupportedOperationException(Invoice::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__invoice == null) {
                    throw IllegalArgumentException("Argument \"invoice\" is marked as non-null but" +
                            " was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"invoice\" is missing and does" +
                        " not have an android:defaultValue")
            }
            return InvoiceHandleOptionsFragmentArgs(__invoice)
        }
    }
}
