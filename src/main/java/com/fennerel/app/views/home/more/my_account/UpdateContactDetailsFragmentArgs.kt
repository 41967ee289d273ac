/*
 * Carries the single nullable contactInfo navigation argument for the update-contact-details
 * screen, converting it to and from a Bundle or a SavedStateHandle under the key "contactInfo".
 * The writers pick the Parcelable or Serializable path by checking at runtime which interface the
 * ContactInfo class implements. Both readers and writers throw UnsupportedOperationException if it
 * implements neither. The readers also require the key to be present, and otherwise throw
 * IllegalArgumentException.
 */
package com.fennerel.app.views.home.more.my_account

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.account.ContactInfo
import java.io.Serializable

data class UpdateContactDetailsFragmentArgs(
  public val contactInfo: ContactInfo?
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked before Serializable, so a type implementing both is stored with
    // putParcelable. The check is on the declared class, not the value, so the same branch is
    // taken even when contactInfo is null.
    if (Parcelable::class.java.isAssignableFrom(ContactInfo::class.java)) {
      // A null contactInfo is still stored under the key, which lets fromBundle find the key and
      // return args holding null rather than throw.
      result.putParcelable("contactInfo", this.contactInfo as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ContactInfo::class.java)) {
      result.putSerializable("contactInfo", this.contactInfo as Serializable?)
    } else {
      throw UnsupportedOperationException(ContactInfo::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(ContactInfo::class.java)) {
      // set records the key even for a null value, so fromSavedStateHandle later finds the key and
      // accepts the null.
      result.set("contactInfo", this.contactInfo as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ContactInfo::class.java)) {
      result.set("contactInfo", this.contactInfo as Serializable?)
    } else {
      throw UnsupportedOperationException(ContactInfo::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): UpdateContactDetailsFragmentArgs {
      // Sets the class loader on the Bundle so that a Parcelable or Serializable ContactInfo can
      // be unmarshalled using this class's loader.
      bundle.setClassLoader(UpdateContactDetailsFragmentArgs::class.java.classLoader)
      val __contactInfo : ContactInfo?
      if (bundle.containsKey("contactInfo")) {
        if (Parcelable::class.java.isAssignableFrom(ContactInfo::class.java) ||
            Serializable::class.java.isAssignableFrom(ContactInfo::class.java)) {
          // bundle.get returns whatever was stored under the key, so the cast fails with
          // ClassCastException if another type was put there.
          __contactInfo = bundle.get("contactInfo") as ContactInfo?
        } else {
          throw UnsupportedOperationException(ContactInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"contactInfo\" is missing and does not have an android:defaultValue")
      }
      return UpdateContactDetailsFragmentArgs(__contactInfo)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): UpdateContactDetailsFragmentArgs {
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
      return UpdateContactDetailsFragmentArgs(__contactInfo)
    }
  }
}
