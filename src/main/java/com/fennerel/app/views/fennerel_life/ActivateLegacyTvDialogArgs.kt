/*
 * Carries one required url string between navigation arguments and saved state. toBundle and
 * toSavedStateHandle write it under the key "url", and the companion readers read it back from
 * that key. A missing key and a null value are both rejected, so a built instance always holds a
 * non-null url.
 */
package com.fennerel.app.views.fennerel_life

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ActivateLegacyTvDialogArgs(
  val url: String
  ) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("url", this.url)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("url", this.url)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ActivateLegacyTvDialogArgs {
      // Sets the bundle's class loader to this class's loader before any value is read from it.
      bundle.classLoader = ActivateLegacyTvDialogArgs::class.java.classLoader
      val __url : String?
      if (bundle.containsKey("url")) {
        __url = bundle.getString("url")
        if (__url == null) {
          throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
      }
      return ActivateLegacyTvDialogArgs(__url
      )
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        ActivateLegacyTvDialogArgs {
      val __url : String?
      if (savedStateHandle.contains("url")) {
        __url = savedStateHandle["url"]
        if (__url == null) {
          throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
      }
      return ActivateLegacyTvDialogArgs(__url
      )
    }
  }
}
