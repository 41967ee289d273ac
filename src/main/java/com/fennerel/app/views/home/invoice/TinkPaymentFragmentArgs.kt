/*
 * Holds the one required Invoice for the Tink payment screen and moves it in and out of a Bundle
 * or a SavedStateHandle under "invoice". On the way out, Invoice is stored as Parcelable if it
 * implements that interface, otherwise as Serializable, and any other type throws
 * UnsupportedOperationException. On the way in, the same type check runs first. A missing key or a
 * null value then raises IllegalArgumentException, so a successful read always has a non-null
 * invoice.
 */
package com.fennerel.app.views.home.invoice

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.Invoice
import java.io.Serializable

data class TinkPaymentFragmentArgs(
    val invoice: Invoice
) : NavArgs {
    /**
     * Each cast below is reached only after the runtime interface check passes, which is why the
     * compiler's cast warning is silenced.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The Parcelable branch wins when Invoice implements both interfaces.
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
            // Both branches call the same generic set; the cast only selects which interface type
            // the value is passed as.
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
        fun fromBundle(bundle: Bundle): TinkPaymentFragmentArgs {
            // The Bundle is given this class's loader, which it needs to load Invoice's class
            // while reading the parcelled value back.
            bundle.setClassLoader(TinkPaymentFragmentArgs::class.java.classLoader)
            val __invoice : Invoice?
            if (bundle.containsKey("invoice")) {
                if (Parcelable::class.java.isAssignableFrom(Invoice::class.java) || Serializable::class.java.isAssignableFrom(Invoice::class.java)) {
                    // Whether the value was stored as Parcelable or Serializable, it comes back
                    // through the untyped get and is cast to Invoice?.
                    __invoice = bundle.get("invoice") as Invoice?
                } else {
                    throw UnsupportedOperationException(Invoice::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is refused here, separately from the missing-key
                // error.
                if (__invoice == null) {
                    throw IllegalArgumentException("Argument \"invoice\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"invoice\" is missing and does not have an android:defaultValue")
            }
            return TinkPaymentFragmentArgs(__invoice)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TinkPaymentFragmentArgs {
            val __invoice : Invoice?
            if (savedStateHandle.contains("invoice")) {
                if (Parcelable::class.java.isAssignableFrom(Invoice::class.java) || Serializable::class.java.isAssignableFrom(Invoice::class.java)) {
                    // The typed get<Invoice?> returns the stored object, and a null result is
                    // refused just below.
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
            return TinkPaymentFragmentArgs(__invoice)
        }
    }
}
