/*
 * Carries the three navigation arguments of the select-payment-method screen (an invoice setting
 * and optional arrays of banks and payment methods with cost) and converts them to and from a
 * Bundle or a SavedStateHandle. The writers (toBundle, toSavedStateHandle) and the readers
 * (fromBundle, fromSavedStateHandle) use the same three keys, so each reader can read back what
 * its matching writer stored. The setting is stored as Parcelable when its class implements that
 * interface, otherwise as Serializable, and the code throws if it implements neither. On reading,
 * all three keys must be present, only the two arrays may hold null, and array elements are copied
 * into typed arrays.
 */
package com.fennerel.app.views.home.invoice

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.Bank
import com.fennerel.domain.InvoiceSetting
import com.fennerel.domain.PaymentMethodWithCost

/**
 * setting is required and never null, while banks and paymentMethods may be null and are then
 * written and read back as null.
 */
data class InvoiceSettingsSelectPaymentMethodFragmentArgs(
    val setting: InvoiceSetting,
    val banks: Array<Bank>?,
    val paymentMethods: Array<PaymentMethodWithCost>?
) : NavArgs {
    /**
     * Builds a new Bundle on each call, and fromBundle reverses it.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a setting type that implements both is
        // written with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
            result.putParcelable("setting", this.setting as Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
            result.putSerializable("setting", this.setting as java.io.Serializable)
        } else {
            // Reached only when InvoiceSetting implements neither interface; the check runs when
            // this method is called, so such a type fails here and not at build time.
            throw UnsupportedOperationException(InvoiceSetting::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Bank and PaymentMethodWithCost are Parcelable, as putParcelableArray requires. A null
        // array is still written under its key, which matters because the readers throw when a key
        // is absent.
        result.putParcelableArray("banks", this.banks)
        result.putParcelableArray("paymentMethods", this.paymentMethods)
        return result
    }

    /**
     * Mirrors toBundle for a SavedStateHandle, with the same keys and the same Parcelable-first
     * choice for setting.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
            result.set("setting", this.setting as Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
            result.set("setting", this.setting as java.io.Serializable)
        } else {
            throw UnsupportedOperationException(InvoiceSetting::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The nullable arrays are passed to set directly; fromSavedStateHandle checks contains
        // first, so it can tell a stored null from a missing key.
        result.set("banks", this.banks)
        result.set("paymentMethods", this.paymentMethods)
        return result
    }

    companion object {
        /**
         * Reads setting, then banks, then paymentMethods, and stops with an exception at the first
         * key that is missing or invalid.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): InvoiceSettingsSelectPaymentMethodFragmentArgs {
            // The bundle needs this class's loader to unmarshal InvoiceSetting, Bank and
            // PaymentMethodWithCost, so it is set before any get call.
            bundle.setClassLoader(InvoiceSettingsSelectPaymentMethodFragmentArgs::class.java.classLoader)
            val __setting : InvoiceSetting?
            if (bundle.containsKey("setting")) {
                if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java) ||
                        java.io.Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
                    // bundle.get returns an untyped object; casting to the nullable type lets a
                    // stored null through, so the next check can report it with its own message.
                    __setting = bundle.get("setting") as InvoiceSetting?
                } else {
                    throw UnsupportedOperationException(InvoiceSetting::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected here, separately from the
                // missing-key error below.
                if (__setting == null) {
                    throw IllegalArgumentException("Argument \"setting\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"setting\" is missing and does not have an android:defaultValue")
            }
            val __banks : Array<Bank>?
            if (bundle.containsKey("banks")) {
                // getParcelableArray is typed only as a Parcelable array, so each element is cast
                // and copied into a new Array<Bank>. For example, two stored banks give a new
                // array of size 2, and an empty array gives an empty one. An element that is not a
                // Bank throws ClassCastException.
                val banks = bundle.getParcelableArray("banks")
                __banks = if (banks != null) {
                   Array<Bank>(banks.size){banks[it] as Bank}
                } else {
                    null
                }
            } else {
                // The key must exist even though its value may be null.
                throw IllegalArgumentException("Required argument \"banks\" is missing and does not have an android:defaultValue")
            }
            val __paymentMethods : Array<PaymentMethodWithCost>?
            if (bundle.containsKey("paymentMethods")) {
                val paymentMethods = bundle.getParcelableArray("paymentMethods")
                __paymentMethods = if (paymentMethods != null) {
                    // Same element-by-element copy as for banks, producing an
                    // Array<PaymentMethodWithCost>.
                    Array<PaymentMethodWithCost>(paymentMethods.size){paymentMethods[it] as PaymentMethodWithCost}
                } else {
                    null
                }
            } else {
                throw IllegalArgumentException("Required argument \"paymentMethods\" is missing and does not have an android:defaultValue")
            }
            return InvoiceSettingsSelectPaymentMethodFragmentArgs(__setting, __banks,
                    __paymentMethods)
        }

        /**
         * Applies the same presence and null rules as fromBundle but sets no class loader, because
         * values are read from the handle as objects.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                InvoiceSettingsSelectPaymentMethodFragmentArgs {
            val __setting : InvoiceSetting?
            if (savedStateHandle.contains("setting")) {
                if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java) ||
                        java.io.Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
                    __setting = savedStateHandle.get<InvoiceSetting?>("setting")
                } else {
                    throw UnsupportedOperationException(InvoiceSetting::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__setting == null) {
                    throw IllegalArgumentException("Argument \"setting\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"setting\" is missing and does not have an android:defaultValue")
            }
            val __banks : Array<Bank>?
            if (savedStateHandle.contains("banks")) {
                // Read as Array<Parcelable>? and copied into Array<Bank> one element at a time, as
                // in fromBundle.
                val banks = savedStateHandle.get<Array<Parcelable>?>("banks")
                __banks = if (banks != null) {
                    Array<Bank>(banks.size){banks[it] as Bank}
                } else {
                    null
                }
            } else {
                throw IllegalArgumentException("Required argument \"banks\" is missing and does not have an android:defaultValue")
            }
            val __paymentMethods : Array<PaymentMethodWithCost>?
            if (savedStateHandle.contains("paymentMethods")) {
                val paymentMethods = savedStateHandle.get<Array<Parcelable>?>("paymentMethods")
                __paymentMethods = if (paymentMethods != null) {
                    Array<PaymentMethodWithCost>(paymentMethods.size){paymentMethods[it] as PaymentMethodWithCost}
                } else {
                    null
                }
            } else {
                throw IllegalArgumentException("Required argument \"paymentMethods\" is missing and does not have an android:defaultValue")
            }
            return InvoiceSettingsSelectPaymentMethodFragmentArgs(__setting, __banks,
                    __paymentMethods)
        }
    }
}
