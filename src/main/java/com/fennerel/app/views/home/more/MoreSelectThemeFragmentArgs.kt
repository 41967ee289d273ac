/*
 * Holds the single required Theme argument for the theme screen and converts it to and from a
 * Bundle or SavedStateHandle under the key "currentTheme". Before each write, reflection checks
 * whether Theme is Parcelable or Serializable, and the value is stored with the matching call.
 * Reading requires the key to be present and its value to be non-null, otherwise it throws
 * IllegalArgumentException.
 */
package com.fennerel.app.views.home.more

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.commonUI.Theme
import java.io.Serializable

data class MoreSelectThemeFragmentArgs(
  val currentTheme: Theme
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type implementing both interfaces is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(Theme::class.java)) {
      result.putParcelable("currentTheme", this.currentTheme as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Theme::class.java)) {
      result.putSerializable("currentTheme", this.currentTheme as Serializable)
    } else {
      // This branch is reached only when Theme implements neither interface, so no value is
      // written.
      throw UnsupportedOperationException(Theme::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(Theme::class.java)) {
      // The check order is the same as in toBundle, so both forms store the value as the same
      // kind.
      result.set("currentTheme", this.currentTheme as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Theme::class.java)) {
      result.set("currentTheme", this.currentTheme as Serializable)
    } else {
      throw UnsupportedOperationException(Theme::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MoreSelectThemeFragmentArgs {
      // The class loader is set so the bundle can unmarshal the Theme class when the value is
      // read.
      bundle.classLoader = MoreSelectThemeFragmentArgs::class.java.classLoader
      val __currentTheme : Theme?
      if (bundle.containsKey("currentTheme")) {
        if (Parcelable::class.java.isAssignableFrom(Theme::class.java) ||
            Serializable::class.java.isAssignableFrom(Theme::class.java)) {
          // get returns whichever kind was stored, and the cast to the nullable Theme lets a
          // stored null pass here so the check below can reject it.
          __currentTheme = bundle.get("currentTheme") as Theme?
        } else {
          throw UnsupportedOperationException(Theme::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null gets its own message, separate from the missing-key
        // case below.
        if (__currentTheme == null) {
          throw IllegalArgumentException("Argument \"currentTheme\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"currentTheme\" is missing and does not have an android:defaultValue")
      }
      return MoreSelectThemeFragmentArgs(__currentTheme)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        com.fennerel.app.views.home.more.MoreSelectThemeFragmentArgs {
      val __currentTheme : Theme?
      if (savedStateHandle.contains("currentTheme")) {
        if (Parcelable::class.java.isAssignableFrom(Theme::class.java) ||
            Serializable::class.java.isAssignableFrom(Theme::class.java)) {
          // The same type check and null handling as fromBundle apply, so both sources reject the
          // same bad input.
          __currentTheme = savedStateHandle.get<Theme?>("currentTheme")
        } else {
          throw UnsupportedOperationException(Theme::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__currentTheme == null) {
          throw IllegalArgumentException("Argument \"currentTheme\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"currentTheme\" is missing and does not have an android:defaultValue")
      }
      return MoreSelectThemeFragmentArgs(__currentTheme)
    }
  }
}
