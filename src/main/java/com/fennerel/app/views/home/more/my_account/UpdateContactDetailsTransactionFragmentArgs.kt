/*
 * Carries the nullable contact details passed to the contact-update transaction screen, stored
 * under the key "newContactInfo". toBundle and toSavedStateHandle write the value, and fromBundle
 * and fromSavedStateHandle read it back. Each write picks Parcelable before Serializable and
 * throws when NewContactInfo implements neither. Each read requires the key to be present, though
 * its value may be null, and throws IllegalArgumentException when it is absent.
 */
package com.fennerel.app.views.home.more.my_account

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.account.NewContactInfo
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class UpdateContactDetailsTransactionFragmentArgs(
    val newContactInfo: NewContactInfo?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(NewContactInfo::class.java)) {
            // A null value still writes the key, so a later fromBundle finds it and returns args
            // holding null instead of throwing.
            result.putParcelable("newContactInfo", this.newContactInfo as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(NewContactInfo::class.java)) {
            result.putSerializable("newContactInfo", this.newContactInfo as Serializable?)
        } else {
            // This check is on the class, not the value, so it fails even when newContactInfo is
            // null.
            throw UnsupportedOperationException(NewContactInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Uses the same Parcelable-then-Serializable order as toBundle, so both containers hold
        // the value in the same form.
        if (Parcelable::class.java.isAssignableFrom(NewContactInfo::class.java)) {
            result.set("newContactInfo", this.newContactInfo as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(NewContactInfo::class.java)) {
            result.set("newContactInfo", this.newContactInfo as Serializable?)
        } else {
            throw UnsupportedOperationException(NewContactInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UpdateContactDetailsTransactionFragmentArgs {
            // Setting the loader lets the Bundle rebuild a parcelled NewContactInfo with this
            // app's classes before get reads it.
            bundle.setClassLoader(UpdateContactDetailsTransactionFragmentArgs::class.java.getClassLoader())
            var newContactInfo : NewContactInfo? = null
            // The key must exist even when its value is null: writing null passes this check,
            // while a missing key is an error.
            if (bundle.containsKey("newContactInfo")) {
                if (Parcelable::class.java.isAssignableFrom(NewContactInfo::class.java) || Serializable::class.java.isAssignableFrom(
                        NewContactInfo::class.java
                    )
                ) {
                    // The read uses the generic get and a nullable cast, so it works for both the
                    // Parcelable and Serializable forms, and a stored null becomes null.
                    newContactInfo = bundle.get("newContactInfo") as NewContactInfo?
                } else {
                    throw UnsupportedOperationException(NewContactInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"newContactInfo\" is missing and does not have an android:defaultValue")
            }
            return UpdateContactDetailsTransactionFragmentArgs(newContactInfo)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): UpdateContactDetailsTransactionFragmentArgs {
            var newContactInfo : NewContactInfo? = null
            // Follows the same rule as fromBundle: the key must exist, but a null value is
            // accepted.
            if (savedStateHandle.contains("newContactInfo")) {
                if (Parcelable::class.java.isAssignableFrom(NewContactInfo::class.java) || Serializable::class.java.isAssignableFrom(
                        NewContactInfo::class.java
                    )
                ) {
                    newContactInfo = savedStateHandle.get<NewContactInfo?>("newContactInfo")
                } else {
                    throw UnsupportedOperationException(NewContactInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"newContactInfo\" is missing and does not have an android:defaultValue")
            }
            return UpdateContactDetailsTransactionFragmentArgs(newContactInfo)
        }
    }
}
