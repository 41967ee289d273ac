/*
 * Converts the feedback screen's single integer rating argument between a typed object and either
 * a Bundle or a SavedStateHandle, always under the key "rating". Both readers fall back to -1 when
 * the key is missing, and only the SavedStateHandle reader can meet a null value, which it
 * rejects.
 */
package com.fennerel.app.views.home.more.feedback

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FeedbackFragmentArgs(
  val rating: Int = -1
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("rating", this.rating)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("rating", this.rating)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FeedbackFragmentArgs {
      // Set before reading so the bundle unparcels its contents with this class's loader.
      bundle.setClassLoader(FeedbackFragmentArgs::class.java.classLoader)
      val __rating : Int
      if (bundle.containsKey("rating")) {
        __rating = bundle.getInt("rating")
      } else {
        __rating = -1
      }
      return FeedbackFragmentArgs(__rating)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FeedbackFragmentArgs {
      val __rating : Int?
      if (savedStateHandle.contains("rating")) {
        // A key that is present but holds null throws instead of falling back to -1.
        __rating = savedStateHandle["rating"]
        if (__rating == null) {
          throw IllegalArgumentException("Argument \"rating\" of type integer does not support null values")
        }
      } else {
        __rating = -1
      }
      return FeedbackFragmentArgs(__rating)
    }
  }
}
