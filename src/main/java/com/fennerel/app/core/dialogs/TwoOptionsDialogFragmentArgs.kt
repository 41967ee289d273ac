/*
 * Carries the one required TwoOptionsDialog argument for a navigation destination and converts it
 * to and from a Bundle or a SavedStateHandle under the key "dialog". The writers choose the
 * storage form from the runtime type of TwoOptionsDialog. The readers check that the key is
 * present, that the type is supported and that the value is non-null before building the args,
 * throwing otherwise.
 */
package com.fennerel.app.core.dialogs

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class TwoOptionsDialogFragmentArgs(
    val dialog: TwoOptionsDialog
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a type that implements both is written with
        // putParcelable; a type that implements neither makes the call throw rather than return an
        // empty Bundle.
        if (Parcelable::class.java.isAssignableFrom(TwoOptionsDialog::class.java)) {
            result.putParcelable("dialog", this.dialog as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TwoOptionsDialog::class.java)) {
            result.putSerializable("dialog", this.dialog as Serializable)
        } else {
            throw UnsupportedOperationException(TwoOptionsDialog::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Uses the same type dispatch as toBundle, but stores the value in a fresh SavedStateHandle
     * under the same key.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(TwoOptionsDialog::class.java)) {
            result.set("dialog", this.dialog as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TwoOptionsDialog::class.java)) {
            result.set("dialog", this.dialog as Serializable)
        } else {
            throw UnsupportedOperationException(TwoOptionsDialog::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TwoOptionsDialogFragmentArgs {
            // Points the Bundle at this class's loader so the stored TwoOptionsDialog class can be
            // resolved when the value is read back.
            bundle.classLoader = TwoOptionsDialogFragmentArgs::class.java.classLoader
            val __dialog : TwoOptionsDialog?
            if (bundle.containsKey("dialog")) {
                if (Parcelable::class.java.isAssignableFrom(TwoOptionsDialog::class.java) ||
                        Serializable::class.java.isAssignableFrom(TwoOptionsDialog::class.java)) {
                    // The cast accepts either form that toBundle wrote, since both are read back
                    // through the untyped get.
                    __dialog = bundle.get("dialog") as TwoOptionsDialog?
                } else {
                    throw UnsupportedOperationException(TwoOptionsDialog::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key that holds null is rejected just like a missing key, so the
                // returned args always hold a non-null dialog.
                if (__dialog == null) {
                    throw IllegalArgumentException("Argument \"dialog\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"dialog\" is missing and does not have an android:defaultValue")
            }
            return TwoOptionsDialogFragmentArgs(__dialog)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                TwoOptionsDialogFragmentArgs {
            // Mirrors fromBundle without setting a class loader; a missing key, a null value or an
            // unsupported type each ends in an exception.
            val __dialog : TwoOptionsDialog?
            if (savedStateHandle.contains("dialog")) {
                if (Parcelable::class.java.isAssignableFrom(TwoOptionsDialog::class.java) ||
                        Serializable::class.java.isAssignableFrom(TwoOptionsDialog::class.java)) {
                    __dialog = savedStateHandle.get<TwoOptionsDialog?>("dialog")
                } else {
                    throw UnsupportedOperationException(TwoOptionsDialog::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__dialog == null) {
                    throw IllegalArgumentException("Argument \"dialog\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"dialog\" is missing and does not have an android:defaultValue")
            }
            return TwoOptionsDialogFragmentArgs(__dialog)
        }
    }
}
