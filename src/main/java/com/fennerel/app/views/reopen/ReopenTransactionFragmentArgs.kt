/*
 * Moves the one required InvoiceSetting argument into and out of a Bundle or a SavedStateHandle
 * under the key "invoiceSetting". Writers choose Parcelable before Serializable by testing
 * InvoiceSetting's class, and readers accept a value stored either way. Both readers throw
 * IllegalArgumentException when the key is absent or holds null, so a built instance always has a
 * non-null invoiceSetting. The fragment obtains it through navArgs from its arguments Bundle.
 */
package com.fennerel.app.views.reopen

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.InvoiceSetting
import java.io.Serializable

data class ReopenTransactionFragmentArgs(
    val invoiceSetting: InvoiceSetting
) : NavArgs {
    @Suppress("CHECKSTYLE:MaxLineLength")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The test is on the declared class, not the instance, so every value takes the same
        // branch; if InvoiceSetting were neither type, every call would throw.
        if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
            result.putParcelable("invoiceSetting", this.invoiceSetting as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
            result.putSerializable("invoiceSetting", this.invoiceSetting as Serializable)
        } else {
            throw UnsupportedOperationException(InvoiceSetting::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CHECKSTYLE:MaxLineLength")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
            result.set("invoiceSetting", this.invoiceSetting as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
            result.set("invoiceSetting", this.invoiceSetting as Serializable)
        } else {
            throw UnsupportedOperationException(InvoiceSetting::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("CHECKSTYLE:MaxLineLength")
        fun fromBundle(bundle: Bundle): ReopenTransactionFragmentArgs {
            // bundle.get uses this class loader when it unparcels the stored InvoiceSetting.
            bundle.classLoader = ReopenTransactionFragmentArgs::class.java.classLoader
            val __invoiceSetting: InvoiceSetting?
            if (bundle.containsKey("invoiceSetting")) {
                if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java) || Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
                    // bundle.get returns the value however it was stored, so one cast serves both
                    // the Parcelable and the Serializable case.
                    __invoiceSetting = bundle.get("invoiceSetting") as InvoiceSetting?
                } else {
                    throw UnsupportedOperationException(InvoiceSetting::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null fails like a missing key, only with a
                // different message.
                if (__invoiceSetting == null) {
                    throw IllegalArgumentException("Argument \"invoiceSetting\" is marked as non-null but was passed a null value.")
                }
            } else {
                // No default value exists, so a navigation that omits the argument fails here.
                throw IllegalArgumentException("Required argument \"invoiceSetting\" is missing and does not have an android:defaultValue")
            }
            return ReopenTransactionFragmentArgs(__invoiceSetting)
        }

        @JvmStatic
        @Suppress("CHECKSTYLE:MaxLineLength")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ReopenTransactionFragmentArgs {
            // No class loader is set here, unlike fromBundle; the value is read straight from the
            // handle.
            val __invoiceSetting: InvoiceSetting?
            if (savedStateHandle.contains("invoiceSetting")) {
                if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java) || Serializable::class.java.isAssignableFrom(
                        InvoiceSetting::class.java
                    )
                ) {
                    __invoiceSetting = savedStateHandle.get<InvoiceSetting?>("invoiceSetting")
                } else {
                    throw UnsupportedOperationException(InvoiceSetting::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__invoiceSetting == null) {
                    throw IllegalArgumentException("Argument \"invoiceSetting\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"invoiceSetting\" is missing and does not have an android:defaultValue")
            }
            return ReopenTransactionFragmentArgs(__invoiceSetting)
        }
    }
}
