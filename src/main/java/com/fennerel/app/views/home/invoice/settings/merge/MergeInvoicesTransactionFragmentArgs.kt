/*
 * Holds the single required InvoiceSetting argument for the merge screen and converts it to and
 * from a Bundle or a SavedStateHandle under the key "selectedSetting". Writers choose Parcelable
 * or Serializable storage by checking InvoiceSetting's class at run time. Readers check three
 * things in order: that the key is present, that the type is storable, and that the value is
 * non-null. Each failed check throws. A value written by toBundle or toSavedStateHandle reads back
 * through the matching from method only because both sides use the same key.
 */
package com.fennerel.app.views.home.invoice.settings.merge

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.InvoiceSetting
import java.io.Serializable

data class MergeInvoicesTransactionFragmentArgs(
    val selectedSetting: InvoiceSetting
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
            result.putParcelable("selectedSetting", this.selectedSetting as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
            result.putSerializable("selectedSetting", this.selectedSetting as Serializable)
        } else {
            // This is reached only if InvoiceSetting implements neither interface, so no Bundle is
            // returned.
            throw UnsupportedOperationException(InvoiceSetting::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // This uses the same type checks as toBundle, so both containers hold the setting in the
        // same form.
        if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
            result.set("selectedSetting", this.selectedSetting as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
            result.set("selectedSetting", this.selectedSetting as Serializable)
        } else {
            throw UnsupportedOperationException(InvoiceSetting::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MergeInvoicesTransactionFragmentArgs {
            // The class loader is set before reading so the stored InvoiceSetting class can be
            // resolved when the bundle is unparcelled.
            bundle.classLoader = MergeInvoicesTransactionFragmentArgs::class.java.classLoader
            val __selectedSetting : InvoiceSetting?
            if (bundle.containsKey("selectedSetting")) {
                if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java) ||
                    Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
                    // Bundle.get returns an untyped value, and the cast is to a nullable type so
                    // that a stored null reaches the explicit check below.
                    __selectedSetting = bundle.get("selectedSetting") as InvoiceSetting?
                } else {
                    throw UnsupportedOperationException(InvoiceSetting::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected rather than producing args with
                // a null setting.
                if (__selectedSetting == null) {
                    throw IllegalArgumentException("Argument \"selectedSetting\" is marked as non-null but was passed a null value.")
                }
            } else {
                // The argument has no default, so an absent key is an error and not a fallback.
                throw IllegalArgumentException("Required argument \"selectedSetting\" is missing and does not have an android:defaultValue")
            }
            return MergeInvoicesTransactionFragmentArgs(__selectedSetting)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                MergeInvoicesTransactionFragmentArgs {
            val __selectedSetting : InvoiceSetting?
            if (savedStateHandle.contains("selectedSetting")) {
                if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java) ||
                    Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
                    // Unlike fromBundle, no class loader is set here before the value is read.
                    __selectedSetting = savedStateHandle.get<Any?>("selectedSetting") as
                            InvoiceSetting?
                } else {
                    throw UnsupportedOperationException(InvoiceSetting::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__selectedSetting == null) {
                    throw IllegalArgumentException("Argument \"selectedSetting\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedSetting\" is missing and does not have an android:defaultValue")
            }
            return MergeInvoicesTransactionFragmentArgs(__selectedSetting)
        }
    }
}
