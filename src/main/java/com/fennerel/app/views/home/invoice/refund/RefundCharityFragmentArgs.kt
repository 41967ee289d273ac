/*
 * Carries the single contactInfo argument of RefundCharityFragment and converts it to and from a
 * Bundle or SavedStateHandle under the key "contactInfo". Writers choose Parcelable or
 * Serializable storage by checking the ContactInfo class. Readers insist the key exists, so a null
 * value must still be written explicitly.
 */
package com.fennerel.app.views.home.invoice.refund

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.account.ContactInfo
import java.io.Serializable

data class RefundCharityFragmentArgs(
  public val contactInfo: ContactInfo?
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The check is on the ContactInfo class, not the instance, so a null contactInfo still takes
    // this branch and is stored as a null entry, which fromBundle later accepts.
    if (Parcelable::class.java.isAssignableFrom(ContactInfo::class.java)) {
      result.putParcelable("contactInfo", this.contactInfo as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ContactInfo::class.java)) {
      result.putSerializable("contactInfo", this.contactInfo as Serializable?)
    } else {
      // Reached only if ContactInfo implements neither interface; the same check repeats in each
      // of the four conversions.
      throw UnsupportedOperationException(ContactInfo::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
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

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): RefundCharityFragmentArgs {
      // Lets the bundle find app classes when it unpacks a Parcelable ContactInfo.
      bundle.setClassLoader(RefundCharityFragmentArgs::class.java.classLoader)
      val __contactInfo : ContactInfo?
      if (bundle.containsKey("contactInfo")) {
        if (Parcelable::class.java.isAssignableFrom(ContactInfo::class.java) ||
            Serializable::class.java.isAssignableFrom(ContactInfo::class.java)) {
          __contactInfo = bundle.get("contactInfo") as ContactInfo?
        } else {
          throw UnsupportedOperationException(ContactInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // A missing key throws, while a key present with a null value yields args with a null
        // contactInfo.
        throw IllegalArgumentException("Required argument \"contactInfo\" is missing and does not have an android:defaultValue")
      }
      return RefundCharityFragmentArgs(__contactInfo)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RefundCharityFragmentArgs {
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
      return RefundCharityFragmentArgs(__contactInfo)
    }
  }
}
