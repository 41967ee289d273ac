/*
 * Carries the four navigation arguments of the installment transaction screen and converts them to
 * and from a Bundle or a SavedStateHandle under fixed string keys. The two instance methods write
 * each field under its key, and the two companion factories read the same keys back. The factories
 * throw IllegalArgumentException when a key is absent or holds null. invoiceSetting is stored as
 * Parcelable when its class implements Parcelable, otherwise as Serializable, and
 * UnsupportedOperationException is thrown if it implements neither. Writer and reader must agree
 * on key names, so renaming a key on one side breaks every round trip.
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
 * Because invoices is an Array, the generated equals and hashCode of this data class compare it by
 * reference, so two instances holding equal but distinct arrays are not equal.
 */
data class InstallmentTransactionFragmentArgs(
    val invoiceSetting: InvoiceSetting,
    val invoices: Array<Invoice>,
    val month: Int,
    val isSlip: Boolean
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a class implementing both interfaces is always written
        // with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
            result.putParcelable("invoiceSetting", this.invoiceSetting as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
            result.putSerializable("invoiceSetting", this.invoiceSetting as Serializable)
        } else {
            throw UnsupportedOperationException(InvoiceSetting::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        // The array goes in as a parcelable array, and fromBundle casts each element back to
        // Invoice when reading.
        result.putParcelableArray("invoices", this.invoices as Array<Parcelable>)
        result.putInt("month", this.month)
        result.putBoolean("isSlip", this.isSlip)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
            result.set("invoiceSetting", this.invoiceSetting as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
            result.set("invoiceSetting", this.invoiceSetting as Serializable)
        } else {
            throw UnsupportedOperationException(InvoiceSetting::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        // Unlike toBundle, the array is stored here without conversion, under the same key that
        // fromSavedStateHandle reads.
        result["invoices"] = this.invoices
        result["month"] = this.month
        result["isSlip"] = this.isSlip
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InstallmentTransactionFragmentArgs {
            // Setting the class loader lets the Bundle unmarshal the app's own Parcelable classes
            // when values are read below.
            bundle.classLoader = InstallmentTransactionFragmentArgs::class.java.classLoader
            val invoiceSetting: InvoiceSetting
            if (bundle.containsKey("invoiceSetting")) {
                // The type check runs only when the key exists; a missing key goes straight to the
                // "missing" error in the else branch.
                if (!Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java) && !Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
                    throw UnsupportedOperationException(InvoiceSetting::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // A key that is present but mapped to null is rejected, so a non-null value is
                // guaranteed past this point.
                invoiceSetting = bundle["invoiceSetting"] as InvoiceSetting? ?: throw IllegalArgumentException("Argument \"invoiceSetting\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"invoiceSetting\" is missing and does not have an android:defaultValue")
            }

            val invoices: Array<Invoice>
            if (bundle.containsKey("invoices")) {
                // Each element is cast to Invoice, so a foreign element ends in
                // ClassCastException; a null array throws instead.
                invoices = bundle.getParcelableArray("invoices")?.map { it as Invoice }?.toTypedArray()
                    ?: throw IllegalArgumentException("Argument \"invoices\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"invoices\" is missing and does not have an android:defaultValue")
            }

            val month: Int
            if (bundle.containsKey("month")) {
                // containsKey is checked first because getInt returns 0 for an absent key, which
                // would hide a missing argument.
                month = bundle.getInt("month")
            } else {
                throw IllegalArgumentException("Required argument \"month\" is missing and does not have an android:defaultValue")
            }

            val isSlip: Boolean
            if (bundle.containsKey("isSlip")) {
                // As with month, getBoolean would silently return false for an absent key, so
                // presence is checked beforehand.
                isSlip = bundle.getBoolean("isSlip")
            } else {
                throw IllegalArgumentException("Required argument \"isSlip\" is missing and does not have an android:defaultValue")
            }

            return InstallmentTransactionFragmentArgs(invoiceSetting, invoices, month, isSlip)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): InstallmentTransactionFragmentArgs {
            val invoiceSetting: InvoiceSetting
            // contains tells an absent key apart from a stored null, and each case gets its own
            // error message.
            if (savedStateHandle.contains("invoiceSetting")) {
                if (!Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java) && !Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
                    throw UnsupportedOperationException(InvoiceSetting::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                invoiceSetting = savedStateHandle["invoiceSetting"] ?:
                throw IllegalArgumentException("Argument \"invoiceSetting\" is marked as non-null but was passed a null value")
            } else {
                throw IllegalArgumentException("Required argument \"invoiceSetting\" is missing and does not have an android:defaultValue")
            }

            val invoices: Array<Invoice>
            if (savedStateHandle.contains("invoices")) {
                // The value is read as an array of Parcelable, and every element is then cast to
                // Invoice.
                invoices = savedStateHandle.get<Array<Parcelable>>("invoices")?.map { it as Invoice }?.toTypedArray()
                    ?: throw IllegalArgumentException("Argument \"invoices\" is marked as non-null but was passed a null value")
            } else {
                throw IllegalArgumentException("Required argument \"invoices\" is missing and does not have an android:defaultValue")
            }

            val month: Int
            if (savedStateHandle.contains("month")) {
                // An Int cannot be null here, so a stored null is reported as unsupported rather
                // than defaulting to 0.
                month = savedStateHandle["month"] ?: throw IllegalArgumentException("Argument \"month\" of type integer does not support null values")
            } else {
                throw IllegalArgumentException("Required argument \"month\" is missing and does not have an android:defaultValue")
            }

            val isSlip: Boolean
            if (savedStateHandle.contains("isSlip")) {
                isSlip = savedStateHandle["isSlip"] ?: throw IllegalArgumentException("Argument \"isSlip\" of type boolean does not support null values")
            } else {
                throw IllegalArgumentException("Required argument \"isSlip\" is missing and does not have an android:defaultValue")
            }

            return InstallmentTransactionFragmentArgs(invoiceSetting, invoices, month, isSlip)
        }
    }
}
