/*
 * Holds the single required navigation argument selectedLanguage and converts it to and from a
 * Bundle or a SavedStateHandle under the key "selectedLanguage". When writing, it chooses the
 * Parcelable or Serializable form depending on which interface the Locale class implements,
 * checked at runtime. When reading, it rejects a missing key or a null value with
 * IllegalArgumentException. It throws UnsupportedOperationException when Locale implements neither
 * interface. navArgs() in the dialog builds this from the fragment's argument bundle.
 */
package com.fennerel.app.views.home.more.dialog

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.commonCore.Locale
import java.io.Serializable

data class LanguageDialogFragmentArgs(
  val selectedLanguage: Locale
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The test is on the class, not the instance, so every call takes the same branch. Parcelable
    // is checked first, so a type implementing both interfaces is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(Locale::class.java)) {
      result.putParcelable("selectedLanguage", this.selectedLanguage as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Locale::class.java)) {
      result.putSerializable("selectedLanguage", this.selectedLanguage as Serializable)
    } else {
      throw UnsupportedOperationException(Locale::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * This uses the same branching as toBundle but stores into a SavedStateHandle. A handle built
   * here and read by fromSavedStateHandle round-trips the value.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(Locale::class.java)) {
      result.set("selectedLanguage", this.selectedLanguage as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Locale::class.java)) {
      result.set("selectedLanguage", this.selectedLanguage as Serializable)
    } else {
      throw UnsupportedOperationException(Locale::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LanguageDialogFragmentArgs {
      // Setting the class loader lets the bundle resolve the app's own Parcelable classes when the
      // value is unpacked.
      bundle.setClassLoader(LanguageDialogFragmentArgs::class.java.classLoader)
      val __selectedLanguage : Locale?
      if (bundle.containsKey("selectedLanguage")) {
        if (Parcelable::class.java.isAssignableFrom(Locale::class.java) ||
            Serializable::class.java.isAssignableFrom(Locale::class.java)) {
          // The cast to Locale? throws ClassCastException if the key holds a value of another
          // type.
          __selectedLanguage = bundle.get("selectedLanguage") as Locale?
        } else {
          throw UnsupportedOperationException(Locale::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected separately from a missing key, with its
        // own message.
        if (__selectedLanguage == null) {
          throw IllegalArgumentException("Argument \"selectedLanguage\" is marked as non-null but was passed a null value.")
        }
      } else {
        // The argument has no default, so calling this with an empty bundle always throws here.
        throw IllegalArgumentException("Required argument \"selectedLanguage\" is missing and does not have an android:defaultValue")
      }
      return LanguageDialogFragmentArgs(__selectedLanguage)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LanguageDialogFragmentArgs {
      val __selectedLanguage : Locale?
      if (savedStateHandle.contains("selectedLanguage")) {
        if (Parcelable::class.java.isAssignableFrom(Locale::class.java) ||
            Serializable::class.java.isAssignableFrom(Locale::class.java)) {
          __selectedLanguage = savedStateHandle.get<Locale?>("selectedLanguage")
        } else {
          throw UnsupportedOperationException(Locale::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__selectedLanguage == null) {
          throw IllegalArgumentException("Argument \"selectedLanguage\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedLanguage\" is missing and does not have an android:defaultValue")
      }
      return LanguageDialogFragmentArgs(__selectedLanguage)
    }
  }
}
