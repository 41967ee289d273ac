/*
 * Holds the two required arguments of the address change summary screen and converts them to and
 * from a Bundle or a SavedStateHandle under the keys "setting" and "newAddress". Writing stores
 * each value as Parcelable when its declared class allows, and otherwise as Serializable. Reading
 * checks that the key exists, casts the value back and rejects null. A round trip through toBundle
 * and fromBundle, or through the SavedStateHandle pair, therefore yields an equal instance. A type
 * implementing neither interface fails with UnsupportedOperationException on every path.
 */
package com.fennerel.app.views.home.invoice.settings.address

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.InvoiceAddress
import com.fennerel.domain.InvoiceSetting
import java.io.Serializable

/**
 * Being a data class, equality and copy cover both properties.
 */
data class InvoiceChangeAddressSummaryFragmentArgs(
    val setting: InvoiceSetting,
    val newAddress: InvoiceAddress
) : NavArgs {
    /**
     * The keys written here are the ones fromBundle looks up, so renaming one side alone makes
     * fromBundle throw the missing-argument IllegalArgumentException.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // The test uses the declared class, not the runtime object, so a type implementing both
        // interfaces is always written as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
            result.putParcelable("setting", this.setting as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
            result.putSerializable("setting", this.setting as Serializable)
        } else {
            // Thrown before anything is stored under "newAddress".
            throw UnsupportedOperationException(InvoiceSetting::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(InvoiceAddress::class.java)) {
            result.putParcelable("newAddress", this.newAddress as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InvoiceAddress::class.java)) {
            result.putSerializable("newAddress", this.newAddress as Serializable)
        } else {
            throw UnsupportedOperationException(InvoiceAddress::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Uses the same keys and the same Parcelable-before-Serializable order as toBundle, so
     * fromSavedStateHandle can read the result back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
            result.set("setting", this.setting as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
            result.set("setting", this.setting as Serializable)
        } else {
            throw UnsupportedOperationException(InvoiceSetting::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(InvoiceAddress::class.java)) {
            result.set("newAddress", this.newAddress as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InvoiceAddress::class.java)) {
            result.set("newAddress", this.newAddress as Serializable)
        } else {
            throw UnsupportedOperationException(InvoiceAddress::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InvoiceChangeAddressSummaryFragmentArgs {
            // Setting the loader before any get lets the Bundle rebuild Parcelable values with
            // this class's loader after the bundle has been through a parcel.
            bundle.classLoader =
                    InvoiceChangeAddressSummaryFragmentArgs::class.java.classLoader
            val __setting : InvoiceSetting?
            if (bundle.containsKey("setting")) {
                // Either interface is accepted with one generic get, since the value is cast back
                // to InvoiceSetting whatever form it was written in.
                if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java) ||
                        Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
                    __setting = bundle.get("setting") as InvoiceSetting?
                } else {
                    throw UnsupportedOperationException(InvoiceSetting::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null fails here with its own message, distinct
                // from the missing-key error below.
                if (__setting == null) {
                    throw IllegalArgumentException("Argument \"setting\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw
                        IllegalArgumentException("Required argument \"setting\" is missing and does not have an android:defaultValue")
            }
            // Because setting is checked first, a bundle lacking both keys reports only the
            // missing "setting".
            val __newAddress : InvoiceAddress?
            if (bundle.containsKey("newAddress")) {
                if (Parcelable::class.java.isAssignableFrom(InvoiceAddress::class.java) ||
                        Serializable::class.java.isAssignableFrom(InvoiceAddress::class.java)) {
                    __newAddress = bundle.get("newAddress") as InvoiceAddress?
                } else {
                    throw UnsupportedOperationException(InvoiceAddress::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__newAddress == null) {
                    throw IllegalArgumentException("Argument \"newAddress\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw
                        IllegalArgumentException("Required argument \"newAddress\" is missing and does not have an android:defaultValue")
            }
            return InvoiceChangeAddressSummaryFragmentArgs(__setting, __newAddress)
        }

        /**
         * Unlike fromBundle, no class loader is set; the same existence, type and null checks
         * follow in the same order.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                InvoiceChangeAddressSummaryFragmentArgs {
            val __setting : InvoiceSetting?
            if (savedStateHandle.contains("setting")) {
                if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java) ||
                        Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
                    __setting = savedStateHandle.get<InvoiceSetting?>("setting")
                } else {
                    throw UnsupportedOperationException(InvoiceSetting::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Example: after set("setting", null) the handle passes contains but fails here,
                // while an empty handle fails in the else branch below.
                if (__setting == null) {
                    throw IllegalArgumentException("Argument \"setting\" is marked as non-null but was passed a null value")
                }
            } else {
                throw
                        IllegalArgumentException("Required argument \"setting\" is missing and does not have an android:defaultValue")
            }
            val __newAddress : InvoiceAddress?
            if (savedStateHandle.contains("newAddress")) {
                if (Parcelable::class.java.isAssignableFrom(InvoiceAddress::class.java) ||
                        Serializable::class.java.isAssignableFrom(InvoiceAddress::class.java)) {
                    __newAddress = savedStateHandle.get<InvoiceAddress?>("newAddress")
                } else {
                    throw UnsupportedOperationException(InvoiceAddress::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__newAddress == null) {
                    throw IllegalArgumentException("Argument \"newAddress\" is marked as non-null but was passed a null value")
                }
            } else {
                throw
                        IllegalArgumentException("Required argument \"newAddress\" is missing and does not have an android:defaultValue")
            }
            // Both locals are narrowed to non-null by the checks above, which lets them reach the
            // non-null constructor parameters.
            return InvoiceChangeAddressSummaryFragmentArgs(__setting, __newAddress)
        }
    }
}
