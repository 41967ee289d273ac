/*
 * Converts this screen's two navigation arguments to and from a Bundle or a SavedStateHandle under
 * the keys "settings" and "selectedSetting". Writing stores settings as a parcelable array. It
 * stores the selected setting as Parcelable if InvoiceSetting implements it, otherwise as
 * Serializable, and throws if it is neither. Reading requires both keys to be present. It accepts
 * a null settings array but rejects a null selected setting.
 */
package com.fennerel.app.views.home.invoice.settings.merge

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.InvoiceSetting
import java.io.Serializable

/**
 * Because settings is an array, the generated equals and hashCode compare it by reference, so two
 * instances holding equal contents in separate arrays are not equal.
 */
data class MergeInvoicesPreviewFragmentArgs(
    val settings: Array<InvoiceSetting>?,
    val selectedSetting: InvoiceSetting
) : NavArgs {

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // A null array is still stored under its key, so fromBundle later finds the key and
        // restores settings as null instead of throwing.
        result.putParcelableArray("settings", this.settings)
        // The branch is chosen at run time from InvoiceSetting's class; if it implements both
        // interfaces, Parcelable wins, and toSavedStateHandle uses the same order.
        if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
            result.putParcelable("selectedSetting", this.selectedSetting as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
                throw UnsupportedOperationException(InvoiceSetting::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
            }

            result.putSerializable("selectedSetting", this.selectedSetting as Serializable)
        }

        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // The array is stored as is, null included, which is what fromSavedStateHandle expects to
        // read back.
        result["settings"] = this.settings
        if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
            result["selectedSetting"] = this.selectedSetting as Parcelable
        } else {
            if (!Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
                throw UnsupportedOperationException(InvoiceSetting::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
            }

            result["selectedSetting"] = this.selectedSetting as Serializable
        }

        return result
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MergeInvoicesPreviewFragmentArgs {
            // Setting the class loader lets the bundle unparcel InvoiceSetting instances, which
            // are app classes.
            bundle.setClassLoader(MergeInvoicesPreviewFragmentArgs::class.java.classLoader)
            val settings: Array<InvoiceSetting>?
            if (bundle.containsKey("settings")) {
                // Each element is cast to InvoiceSetting, so an element of another type throws
                // ClassCastException, and a stored null array stays null.
                settings = bundle.getParcelableArray("settings")?.map { it as InvoiceSetting }
                    ?.toTypedArray()
            } else {
                throw IllegalArgumentException("Required argument \"settings\" is missing and does not have an android:defaultValue")
            }

            if (!bundle.containsKey("selectedSetting")) {
                throw IllegalArgumentException("Required argument \"selectedSetting\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java) && !Serializable::class.java.isAssignableFrom(
                    InvoiceSetting::class.java
                )
            ) {
                throw UnsupportedOperationException(InvoiceSetting::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                // The untyped Bundle lookup reads the value whether it was written as Parcelable
                // or Serializable; a key present with a null value reaches the elvis throw.
                val selectedSetting = bundle["selectedSetting"] as InvoiceSetting?
                    ?: throw IllegalArgumentException("Argument \"selectedSetting\" is marked as non-null but was passed a null value.")
                return MergeInvoicesPreviewFragmentArgs(settings, selectedSetting)
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MergeInvoicesPreviewFragmentArgs {
            val settings: Array<InvoiceSetting>?
            if (savedStateHandle.contains("settings")) {
                // Elements are read as Parcelable and cast one by one, as in fromBundle.
                settings = savedStateHandle.get<Array<Parcelable>>("settings")
                    ?.map { it as InvoiceSetting }?.toTypedArray()
            } else {
                throw IllegalArgumentException("Required argument \"settings\" is missing and does not have an android:defaultValue")
            }

            if (!savedStateHandle.contains("selectedSetting")) {
                throw IllegalArgumentException("Required argument \"selectedSetting\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java) && !Serializable::class.java.isAssignableFrom(
                    InvoiceSetting::class.java
                )
            ) {
                throw UnsupportedOperationException(InvoiceSetting::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                val selectedSetting = savedStateHandle.get<InvoiceSetting?>("selectedSetting")
                    ?: throw IllegalArgumentException("Argument \"selectedSetting\" is marked as non-null but was passed a null value")
                return MergeInvoicesPreviewFragmentArgs(settings, selectedSetting)
            }
        }
    }
}
