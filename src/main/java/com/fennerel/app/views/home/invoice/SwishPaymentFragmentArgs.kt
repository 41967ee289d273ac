/*
 * Carries one required Invoice to the Swish payment screen, stored under the key "invoice" in
 * either a Bundle or a SavedStateHandle. The writing methods test Invoice's class at runtime and
 * store it as Parcelable, else as Serializable, and throw UnsupportedOperationException if it is
 * neither. The companion readers apply the same type test and then demand that the key exists and
 * holds a non-null value, throwing IllegalArgumentException otherwise. Whatever toBundle writes,
 * fromBundle reads back under the same key.
 */
package com.fennerel.app.views.home.invoice

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.Invoice
import java.io.Serializable

data class SwishPaymentFragmentArgs(
    val invoice: Invoice
) : NavArgs {
    /**
     * The suppressed warning is for the casts below; each cast runs only after isAssignableFrom
     * has confirmed that Invoice implements the target interface.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so an Invoice that implements both interfaces is always
        // stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Invoice::class.java)) {
            result.putParcelable("invoice", this.invoice as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Invoice::class.java)) {
            result.putSerializable("invoice", this.invoice as Serializable)
        } else {
            throw UnsupportedOperationException(Invoice::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Invoice::class.java)) {
            // SavedStateHandle has one generic set, so the branches differ only in the static type
            // of the value passed.
            result.set("invoice", this.invoice as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Invoice::class.java)) {
            result.set("invoice", this.invoice as Serializable)
        } else {
            throw UnsupportedOperationException(Invoice::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SwishPaymentFragmentArgs {
            // The Bundle gets this class's loader so that it can rebuild app classes such as
            // Invoice when it unparcels the value.
            bundle.setClassLoader(SwishPaymentFragmentArgs::class.java.classLoader)
            val __invoice : Invoice?
            if (bundle.containsKey("invoice")) {
                if (Parcelable::class.java.isAssignableFrom(Invoice::class.java) || Serializable::class.java.isAssignableFrom(Invoice::class.java)) {
                    // The value is read with the untyped get and cast, so one path handles both
                    // storage forms; a value of another type under this key fails the cast.
                    __invoice = bundle.get("invoice") as Invoice?
                } else {
                    throw UnsupportedOperationException(Invoice::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected with its own message, apart
                // from the missing-key case below.
                if (__invoice == null) {
                    throw IllegalArgumentException("Argument \"invoice\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"invoice\" is missing and does not have an android:defaultValue")
            }
            return SwishPaymentFragmentArgs(__invoice)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SwishPaymentFragmentArgs {
            val __invoice : Invoice?
            if (savedStateHandle.contains("invoice")) {
                if (Parcelable::class.java.isAssignableFrom(Invoice::class.java) || Serializable::class.java.isAssignableFrom(Invoice::class.java)) {
                    __invoice = savedStateHandle.get<Invoice?>("invoice")
                } else {
                    throw UnsupportedOperationException(Invoice::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__invoice == null) {
                    throw IllegalArgumentException("Argument \"invoice\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"invoice\" is missing and does not have an android:defaultValue")
            }
            return SwishPaymentFragmentArgs(__invoice)
        }
    }
}
