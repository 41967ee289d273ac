/*
 * Carries the nullable ContactInfo argument for the my-account screen and converts it to and from
 * a Bundle or a SavedStateHandle under the key "contactInfo". Writing checks at runtime whether
 * ContactInfo is Parcelable or Serializable and uses the matching store call. Reading only checks
 * that it is one of the two, then casts the stored value back. Reading throws when the key is
 * absent, so a null contactInfo still has to be written for the arguments to round-trip.
 */
package com.fennerel.app.views.home.more.my_account

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.account.ContactInfo
import java.io.Serializable

data class MyAccountFragmentArgs(
    val contactInfo: ContactInfo?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The Parcelable check comes first, so a type implementing both interfaces is stored with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(ContactInfo::class.java)) {
            result.putParcelable("contactInfo", this.contactInfo as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ContactInfo::class.java)) {
            result.putSerializable("contactInfo", this.contactInfo as Serializable?)
        } else {
            throw UnsupportedOperationException(ContactInfo::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Same type checks as toBundle, but the value goes into a fresh SavedStateHandle under the
        // same key.
        if (Parcelable::class.java.isAssignableFrom(ContactInfo::class.java)) {
            result.set("contactInfo", this.contactInfo as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ContactInfo::class.java)) {
            result.set("contactInfo", this.contactInfo as Serializable?)
        } else {
            throw UnsupportedOperationException(ContactInfo::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyAccountFragmentArgs {
            // The bundle's class loader is set before reading so that a parcelled ContactInfo can
            // be resolved when it is unparcelled.
            bundle.setClassLoader(MyAccountFragmentArgs::class.java.classLoader)
            val __contactInfo : ContactInfo?
            if (bundle.containsKey("contactInfo")) {
                if (Parcelable::class.java.isAssignableFrom(ContactInfo::class.java) ||
                        Serializable::class.java.isAssignableFrom(ContactInfo::class.java)) {
                    // bundle.get is untyped, so the result is cast to ContactInfo?; a value of
                    // another type under this key fails with ClassCastException.
                    __contactInfo = bundle.get("contactInfo") as ContactInfo?
                } else {
                    throw UnsupportedOperationException(ContactInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"contactInfo\" is missing and does not have an android:defaultValue")
            }
            return MyAccountFragmentArgs(__contactInfo)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MyAccountFragmentArgs {
            val __contactInfo : ContactInfo?
            if (savedStateHandle.contains("contactInfo")) {
                if (Parcelable::class.java.isAssignableFrom(ContactInfo::class.java) ||
                        Serializable::class.java.isAssignableFrom(ContactInfo::class.java)) {
                    __contactInfo = savedStateHandle.get<ContactInfo?>("contactInfo")
                } else {
                    throw UnsupportedOperationException(ContactInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"contactInfo\" is missing and does not have an android:defaultValue")
            }
            return MyAccountFragmentArgs(__contactInfo)
        }
    }
}
