/*
 * Carries the two navigation arguments for the address-change screen, an InvoiceSetting and the
 * InvoiceAddress to apply, and converts them to and from a Bundle or a SavedStateHandle under the
 * keys "setting" and "newAddress". When writing, each value is stored as Parcelable if its
 * declared class implements Parcelable, otherwise as Serializable, and
 * UnsupportedOperationException is thrown if it implements neither. When reading, both keys must
 * be present with non-null values, or IllegalArgumentException is thrown. Output of toBundle is
 * read back by fromBundle, and output of toSavedStateHandle by fromSavedStateHandle, because each
 * pair uses the same key strings; neither argument has a default value.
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
 * Both properties are non-null, which is why the readers below reject a missing key or a null
 * value instead of building an instance with a gap.
 */
data class InvoiceChangeAddressTransactionFragmentArgs(val setting: InvoiceSetting, val newAddress: InvoiceAddress) : NavArgs {
    /**
     * The suppression covers the casts to Parcelable and Serializable, which the compiler cannot
     * prove possible for these domain types; each cast runs only after isAssignableFrom has
     * confirmed that the class implements that interface.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check looks at InvoiceSetting's declared class, not at the runtime class of
        // this.setting, so every instance takes the same branch; if the type implements both
        // interfaces, Parcelable wins.
        if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
            result.putParcelable("setting", this.setting as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
            result.putSerializable("setting", this.setting as Serializable)
        } else {
            // Reached only when InvoiceSetting implements neither interface, in which case every
            // call fails here before anything is returned.
            throw UnsupportedOperationException(InvoiceSetting::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        // newAddress goes through the same Parcelable-then-Serializable choice on its own, so the
        // two values may end up stored in different forms.
        if (Parcelable::class.java.isAssignableFrom(InvoiceAddress::class.java)) {
            result.putParcelable("newAddress", this.newAddress as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InvoiceAddress::class.java)) {
            result.putSerializable("newAddress", this.newAddress as Serializable)
        } else {
            throw UnsupportedOperationException(InvoiceAddress::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        // The bundle holds exactly the keys "setting" and "newAddress", which fromBundle looks up
        // by the same strings; renaming a key on one side only breaks the round trip.
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
            result.set("setting", this.setting as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
            result.set("setting", this.setting as Serializable)
        } else {
            throw UnsupportedOperationException(InvoiceSetting::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        if (Parcelable::class.java.isAssignableFrom(InvoiceAddress::class.java)) {
            result.set("newAddress", this.newAddress as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InvoiceAddress::class.java)) {
            result.set("newAddress", this.newAddress as Serializable)
        } else {
            throw UnsupportedOperationException(InvoiceAddress::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InvoiceChangeAddressTransactionFragmentArgs {
            @Suppress("NAME_SHADOWING") val bundle = bundle
            val __invoiceSetting: InvoiceSetting?
            bundle.setClassLoader(InvoiceChangeAddressTransactionFragmentArgs::class.java.getClassLoader())
            // A missing key is an error, not a cue to use a default, because neither argument
            // declares one.
            if (bundle.containsKey("setting")) {
                // The declared type is checked again before reading, so a type that supports
                // neither interface fails the same way on read as on write.
                if (!Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java) && !Serializable::class.java.isAssignableFrom(
                        InvoiceSetting::class.java
                    )) {
                    throw UnsupportedOperationException(InvoiceSetting::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    // The cast to InvoiceSetting? lets a present but null entry through, so the
                    // next check can report it apart from a missing key; a stored value of another
                    // class throws ClassCastException here.
                    __invoiceSetting = bundle.get("setting") as InvoiceSetting?
                    if (__invoiceSetting == null) {
                        throw IllegalArgumentException("Argument \"setting\" is marked as non-null but was passed a null value.")
                    }
                }
            } else {
                throw IllegalArgumentException("Required argument \"setting\" is missing and does not have an android:defaultValue")
            }
            val __invoiceAddress: InvoiceAddress?
            if (bundle.containsKey("newAddress")) {
                if (!Parcelable::class.java.isAssignableFrom(InvoiceAddress::class.java) && !Serializable::class.java.isAssignableFrom(
                        InvoiceAddress::class.java
                    )) {
                    throw UnsupportedOperationException(InvoiceAddress::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    __invoiceAddress = bundle.get("newAddress") as InvoiceAddress?
                    if (__invoiceAddress == null) {
                        throw IllegalArgumentException("Argument \"newAddress\" is marked as non-null but was passed a null value.")
                    }
                }
            } else {
                throw IllegalArgumentException("Required argument \"newAddress\" is missing and does not have an android:defaultValue")
            }
            // Both locals are non-null at this point because every path that would leave one null
            // throws above.
            return InvoiceChangeAddressTransactionFragmentArgs(__invoiceSetting, __invoiceAddress)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): InvoiceChangeAddressTransactionFragmentArgs {
            @Suppress("NAME_SHADOWING") val savedStateHandle = savedStateHandle
            val __invoiceSetting: InvoiceSetting?
            if (savedStateHandle.contains("setting")) {
                if (!Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java) && !Serializable::class.java.isAssignableFrom(
                        InvoiceSetting::class.java
                    )) {
                    throw UnsupportedOperationException(InvoiceSetting::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    __invoiceSetting = savedStateHandle.get("setting") as InvoiceSetting?
                    if (__invoiceSetting == null) {
                        throw IllegalArgumentException("Argument \"setting\" is marked as non-null but was passed a null value")
                    }
                }
            } else {
                throw IllegalArgumentException("Required argument \"setting\" is missing and does not have an android:defaultValue")
            }
            val __invoiceAddress: InvoiceAddress?
            if (savedStateHandle.contains("newAddress")) {
                if (!Parcelable::class.java.isAssignableFrom(InvoiceAddress::class.java) && !Serializable::class.java.isAssignableFrom(
                        InvoiceAddress::class.java
                    )) {
                    throw UnsupportedOperationException(InvoiceAddress::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    // A value of another class under this key throws ClassCastException here
                    // rather than IllegalArgumentException.
                    __invoiceAddress = savedStateHandle.get("newAddress") as InvoiceAddress?
                    if (__invoiceAddress == null) {
                        throw IllegalArgumentException("Argument \"newAddress\" is marked as non-null but was passed a null value")
                    }
                }
            } else {
                throw IllegalArgumentException("Required argument \"newAddress\" is missing and does not have an android:defaultValue")
            }
            return InvoiceChangeAddressTransactionFragmentArgs(__invoiceSetting, __invoiceAddress)
        }
    }
}
