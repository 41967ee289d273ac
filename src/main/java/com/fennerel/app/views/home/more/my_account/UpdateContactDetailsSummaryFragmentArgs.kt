/*
 * Carries the one required, nullable contactInfo argument of the summary screen. It converts that
 * argument to and from a Bundle or SavedStateHandle under the key "contactInfo". Each conversion
 * checks at runtime whether ContactInfo is Parcelable or Serializable and picks the matching call;
 * if it is neither, it throws UnsupportedOperationException. Reading requires the key to be
 * present even though its value may be null, and a missing key throws IllegalArgumentException.
 */
package com.fennerel.app.views.home.more.my_account

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.account.ContactInfo
import java.io.Serializable

data class UpdateContactDetailsSummaryFragmentArgs(
  val contactInfo: ContactInfo?
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type implementing both interfaces is stored as Parcelable.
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
    if (Parcelable::class.java.isAssignableFrom(ContactInfo::class.java)) {
      // The same Parcelable-first order as toBundle, so both paths store the value the same way.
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
    fun fromBundle(bundle: Bundle): UpdateContactDetailsSummaryFragmentArgs {
      // Sets the class loader so the bundle can rebuild a ContactInfo defined in the app's classes
      // when reading it.
      bundle.setClassLoader(UpdateContactDetailsSummaryFragmentArgs::class.java.classLoader)
      val __contactInfo : ContactInfo?
      if (bundle.containsKey("contactInfo")) {
        if (Parcelable::class.java.isAssignableFrom(ContactInfo::class.java) ||
            Serializable::class.java.isAssignableFrom(ContactInfo::class.java)) {
          // An unchecked cast: a stored value of another type throws ClassCastException here.
          __contactInfo = bundle.get("contactInfo") as ContactInfo?
        } else {
          throw UnsupportedOperationException(ContactInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"contactInfo\" is missing and does not have an android:defaultValue")
      }
      return UpdateContactDetailsSummaryFragmentArgs(__contactInfo)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        UpdateContactDetailsSummaryFragmentArgs {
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
      return UpdateContactDetailsSummaryFragmentArgs(__contactInfo)
    }
  }
}
