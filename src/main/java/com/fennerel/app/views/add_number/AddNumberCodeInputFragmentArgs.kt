/*
 * Holds the two navigation arguments, a phone number and a code length, and converts them to and
 * from a Bundle or a SavedStateHandle under the keys "number" and "codeLength". The two readers
 * apply the same rules: a missing key or a null number throws IllegalArgumentException, so a built
 * instance always has both values.
 */
package com.fennerel.app.views.add_number

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AddNumberCodeInputFragmentArgs(
  val number: String,
  val codeLength: Int
) : NavArgs {
  /**
   * Writes the same keys that fromBundle reads, so the two round-trip.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("number", this.number)
    result.putInt("codeLength", this.codeLength)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("number", this.number)
    result.set("codeLength", this.codeLength)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddNumberCodeInputFragmentArgs {
      // Points unparcelling at this class's class loader before any value is read.
      bundle.classLoader = AddNumberCodeInputFragmentArgs::class.java.classLoader
      val __number : String?
      if (bundle.containsKey("number")) {
        __number = bundle.getString("number")
        if (__number == null) {
          throw IllegalArgumentException("Argument \"number\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"number\" is missing and does not have an android:defaultValue")
      }
      val __codeLength : Int
      // Presence is checked first because getInt returns 0 for an absent key, which could not be
      // told apart from a real length of 0.
      if (bundle.containsKey("codeLength")) {
        __codeLength = bundle.getInt("codeLength")
      } else {
        throw IllegalArgumentException("Required argument \"codeLength\" is missing and does not have an android:defaultValue")
      }
      return AddNumberCodeInputFragmentArgs(__number, __codeLength)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        AddNumberCodeInputFragmentArgs {
      val __number : String?
      if (savedStateHandle.contains("number")) {
        // A key can exist yet hold null here, so presence alone does not guarantee a value.
        __number = savedStateHandle["number"]
        if (__number == null) {
          throw IllegalArgumentException("Argument \"number\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"number\" is missing and does not have an android:defaultValue")
      }
      // Nullable because SavedStateHandle can store null under an existing key, which is then
      // rejected below.
      val __codeLength : Int?
      if (savedStateHandle.contains("codeLength")) {
        __codeLength = savedStateHandle["codeLength"]
        if (__codeLength == null) {
          throw IllegalArgumentException("Argument \"codeLength\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"codeLength\" is missing and does not have an android:defaultValue")
      }
      return AddNumberCodeInputFragmentArgs(__number, __codeLength)
    }
  }
}
