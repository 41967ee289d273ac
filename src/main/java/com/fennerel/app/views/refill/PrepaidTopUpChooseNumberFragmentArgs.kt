/*
 * Holds the choose-number screen's navigation arguments and converts them to and from a Bundle or
 * a SavedStateHandle. The writers and readers use the same three keys, "userId", "screenName" and
 * "prepaid", so a key renamed on one side must be renamed on the other. userId and screenName are
 * required: a missing key or a null value makes either reader throw IllegalArgumentException.
 * prepaid is optional and reads back as null when absent or null. equals and hashCode are
 * overridden so two instances compare the array by its elements.
 */
package com.fennerel.app.views.refill

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.api.Subscription

/**
 * A data class holding an array would otherwise compare that array by reference, which is why
 * equals and hashCode are written out below.
 */
data class PrepaidTopUpChooseNumberFragmentArgs(
  val userId: String,
  val screenName: String,
  val prepaid: Array<Subscription>? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("userId", this.userId)
    result.putString("screenName", this.screenName)
    // A null prepaid is still stored under its key, so fromBundle finds the key and returns null
    // for it.
    result.putParcelableArray("prepaid", this.prepaid)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("userId", this.userId)
    result.set("screenName", this.screenName)
    result.set("prepaid", this.prepaid)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PrepaidTopUpChooseNumberFragmentArgs {
      // The class loader has to be set before reading so that the Subscription parcelables in
      // "prepaid" can be rebuilt.
      bundle.setClassLoader(PrepaidTopUpChooseNumberFragmentArgs::class.java.classLoader)
      val __userId : String?
      if (bundle.containsKey("userId")) {
        __userId = bundle.getString("userId")
        // A key that is present but holds null is rejected with its own message, separate from the
        // missing-key case.
        if (__userId == null) {
          throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
      }
      val __screenName : String?
      if (bundle.containsKey("screenName")) {
        __screenName = bundle.getString("screenName")
        if (__screenName == null) {
          throw IllegalArgumentException("Argument \"screenName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"screenName\" is missing and does not have an android:defaultValue")
      }
      val __prepaid : Array<Subscription>?
      if (bundle.containsKey("prepaid")) {
        val __array : Array<out Parcelable>?
        __array = bundle.getParcelableArray("prepaid")
        if (__array != null) {
          // getParcelableArray returns an array of Parcelable, so each element is cast into a new
          // Subscription array of the same size, for example three in and three out. Any element
          // that is not a Subscription throws ClassCastException.
          __prepaid = Array(__array.size, { __array[it] as Subscription })
        } else {
          __prepaid = null
        }
      } else {
        __prepaid = null
      }
      return PrepaidTopUpChooseNumberFragmentArgs(__userId, __screenName, __prepaid)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        PrepaidTopUpChooseNumberFragmentArgs {
      val __userId : String?
      if (savedStateHandle.contains("userId")) {
        __userId = savedStateHandle["userId"]
        if (__userId == null) {
          throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
      }
      val __screenName : String?
      if (savedStateHandle.contains("screenName")) {
        __screenName = savedStateHandle["screenName"]
        if (__screenName == null) {
          throw IllegalArgumentException("Argument \"screenName\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"screenName\" is missing and does not have an android:defaultValue")
      }
      val __prepaid : Array<Subscription>?
      if (savedStateHandle.contains("prepaid")) {
        val __array : Array<Parcelable>?
        __array = savedStateHandle["prepaid"]
        if (__array != null) {
          // As in fromBundle, the stored array is copied element by element with a cast rather
          // than used as is.
          __prepaid = Array(__array.size, { __array[it] as Subscription })
        } else {
          __prepaid = null
        }
      } else {
        __prepaid = null
      }
      return PrepaidTopUpChooseNumberFragmentArgs(__userId, __screenName, __prepaid)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as PrepaidTopUpChooseNumberFragmentArgs

    if (userId != other.userId) return false
    if (screenName != other.screenName) return false
    // The nullable contentEquals treats two null arrays as equal and a null against a non-null
    // array as unequal.
    if (!prepaid.contentEquals(other.prepaid)) return false

    return true
  }

  override fun hashCode(): Int {
    var result = userId.hashCode()
    result = 31 * result + screenName.hashCode()
    // A null prepaid adds 0, so it hashes the same as an instance built without the array.
    result = 31 * result + (prepaid?.contentHashCode() ?: 0)
    return result
  }
}
