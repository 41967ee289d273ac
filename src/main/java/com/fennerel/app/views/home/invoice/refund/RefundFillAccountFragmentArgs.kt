/*
 * Holds the nullable ContactInfo argument of the refund screen and moves it to and from a Bundle
 * or SavedStateHandle under the key "contactInfo". Each method checks at runtime whether
 * ContactInfo is Parcelable or Serializable and picks the matching storage call. If it is neither,
 * the method throws UnsupportedOperationException. Readers need the key to be present, but a
 * stored null is accepted.
 */
package com.fennerel.app.views.home.invoice.refund

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.account.ContactInfo
import java.io.Serializable

data class RefundFillAccountFragmentArgs(
    val contactInfo: ContactInfo?
) : NavArgs {
    /**
     * The casts are guarded by the runtime type checks around them, so only the branch matching
     * ContactInfo's real type runs.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(ContactInfo::class.java)) {
            // A null contactInfo still writes the key with a null value, which fromBundle then
            // reads back as null.
            result.putParcelable("contactInfo", this.contactInfo as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ContactInfo::class.java)) {
            result.putSerializable("contactInfo", this.contactInfo as Serializable?)
        } else {
            throw UnsupportedOperationException(ContactInfo::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        // Uses the same key as toBundle, so fromSavedStateHandle reads back what this writes.
        val result = SavedStateHandle()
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
        fun fromBundle(bundle: Bundle): RefundFillAccountFragmentArgs {
            // Lets the bundle find ContactInfo's class when it unparcels the stored value.
            bundle.setClassLoader(RefundFillAccountFragmentArgs::class.java.classLoader)
            val __contactInfo : ContactInfo?
            if (bundle.containsKey("contactInfo")) {
                if (Parcelable::class.java.isAssignableFrom(ContactInfo::class.java) ||
                        Serializable::class.java.isAssignableFrom(ContactInfo::class.java)) {
                    // A stored value of another type makes this cast throw ClassCastException.
                    __contactInfo = bundle.get("contactInfo") as ContactInfo?
                } else {
                    throw UnsupportedOperationException(ContactInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // No default exists, so a bundle without the key cannot produce arguments.
                throw IllegalArgumentException("Required argument \"contactInfo\" is missing and does not have an android:defaultValue")
            }
            return RefundFillAccountFragmentArgs(__contactInfo)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                RefundFillAccountFragmentArgs {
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
            return RefundFillAccountFragmentArgs(__contactInfo)
        }
    }
}
