/*
 * Holds the one required File argument for ShowPDFActivity and converts it to and from a Bundle or
 * SavedStateHandle under the key "file". Each writer checks at runtime whether File is Parcelable
 * or Serializable; java.io.File implements Serializable but not Parcelable, so the Serializable
 * branch is the one taken. Each reader requires the key to be present with a non-null value and
 * throws IllegalArgumentException otherwise.
 */
package com.fennerel.app.views.pdf

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.File
import java.io.Serializable

data class ShowPDFActivityArgs(
  val file: File
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type implementing both interfaces would be stored with
    // putParcelable.
    if (Parcelable::class.java.isAssignableFrom(File::class.java)) {
      result.putParcelable("file", this.file as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(File::class.java)) {
      result.putSerializable("file", this.file as Serializable)
    } else {
      throw UnsupportedOperationException(File::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(File::class.java)) {
      result.set("file", this.file as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(File::class.java)) {
      result.set("file", this.file as Serializable)
    } else {
      throw UnsupportedOperationException(File::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ShowPDFActivityArgs {
      // The class loader is set before any read so that stored values are unpacked with this app's
      // classes.
      bundle.classLoader = ShowPDFActivityArgs::class.java.classLoader
      val __file : File?
      if (bundle.containsKey("file")) {
        if (Parcelable::class.java.isAssignableFrom(File::class.java) ||
            Serializable::class.java.isAssignableFrom(File::class.java)) {
          // bundle.get returns an untyped value, so a stored object of another type makes this
          // cast throw ClassCastException.
          __file = bundle.get("file") as File?
        } else {
          throw UnsupportedOperationException(File::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key present with a null value is rejected, with a message distinct from the
        // missing-key case.
        if (__file == null) {
          throw IllegalArgumentException("Argument \"file\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"file\" is missing and does not have an android:defaultValue")
      }
      return ShowPDFActivityArgs(__file)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ShowPDFActivityArgs {
      val __file : File?
      if (savedStateHandle.contains("file")) {
        if (Parcelable::class.java.isAssignableFrom(File::class.java) ||
            Serializable::class.java.isAssignableFrom(File::class.java)) {
          // The generic get takes its type from __file, so no explicit cast appears here.
          __file = savedStateHandle["file"]
        } else {
          throw UnsupportedOperationException(File::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__file == null) {
          throw IllegalArgumentException("Argument \"file\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"file\" is missing and does not have an android:defaultValue")
      }
      return ShowPDFActivityArgs(__file)
    }
  }
}
