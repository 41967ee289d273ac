/*
 * Carries the arguments of the prepaid top-up categories screen and converts them to and from a
 * Bundle or a SavedStateHandle under the fixed keys "userId", "screenName", "subscription" and
 * "mobileNumber". The two writers (toBundle, toSavedStateHandle) and the two readers (fromBundle,
 * fromSavedStateHandle) must agree on these keys, so renaming a key on one side breaks the round
 * trip. The readers fill in defaults for the optional values: a null subscription and an empty
 * mobileNumber. They throw IllegalArgumentException when userId or screenName is absent or null.
 */
package com.fennerel.app.views.refill

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.api.Subscription
import java.io.Serializable

/**
 * userId and screenName are required. The subscription and mobileNumber defaults match the values
 * the readers use when those keys are absent.
 */
data class PrepaidTopUpCategoriesFragmentArgs(
  val userId: String,
  val screenName: String ,
  val subscription: Subscription? = null,
  val mobileNumber: String? = ""
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Decides at runtime how Subscription is stored: as a Parcelable if the class implements it,
    // otherwise as a Serializable. If it implements neither, no subscription key is written, and
    // the readers later yield null.
    if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
      result.putParcelable("subscription", this.subscription as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
      result.putSerializable("subscription", this.subscription as Serializable?)
    }
    // mobileNumber is written even when null, so a null survives the round trip instead of
    // becoming the "" default used for a missing key.
    result.putString("mobileNumber", this.mobileNumber)
    result.putString("userId", this.userId)
    result.putString("screenName", this.screenName)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
      result.set("subscription", this.subscription as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
      result.set("subscription", this.subscription as Serializable?)
    }
    result.set("mobileNumber", this.mobileNumber)
    result.set("userId", this.userId)
    result.set("screenName", this.screenName)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PrepaidTopUpCategoriesFragmentArgs {
      // Points the bundle at this app's class loader before reading, so a parceled Subscription
      // can be unmarshalled. This mutates the caller's bundle.
      bundle.classLoader = PrepaidTopUpCategoriesFragmentArgs::class.java.classLoader
      val __subscription : Subscription?
      if (bundle.containsKey("subscription")) {
        if (Parcelable::class.java.isAssignableFrom(Subscription::class.java) ||
            Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
          // A stored null passes the cast and gives a null subscription.
          __subscription = bundle.get("subscription") as Subscription?
        } else {
          // This is reached only when the key exists but Subscription implements neither
          // interface. A missing key never gets this check.
          throw UnsupportedOperationException(Subscription::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __subscription = null
      }
      val __mobileNumber : String?
      if (bundle.containsKey("mobileNumber")) {
        __mobileNumber = bundle.getString("mobileNumber")
      } else {
        __mobileNumber = ""
      }
      // userId must be both present and non-null. Either failure throws before screenName is
      // checked, so the first missing required value is the one reported.
      if (!bundle.containsKey("userId")) {
        throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
      }
      val __userId : String?
      __userId = bundle.getString("userId")
      if (__userId == null) {
        throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value.")
      }
      if (!bundle.containsKey("screenName")) {
        throw IllegalArgumentException("Required argument \"screenName\" is missing and does not have an android:defaultValue")
      }
      val __screenName : String?
      __screenName = bundle.getString("screenName")
      if (__screenName == null) {
        throw IllegalArgumentException("Argument \"screenName\" is marked as non-null but was passed a null value.")
      }
      return PrepaidTopUpCategoriesFragmentArgs(__userId, __screenName, __subscription, __mobileNumber)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        PrepaidTopUpCategoriesFragmentArgs {
      val __subscription : Subscription?
      if (savedStateHandle.contains("subscription")) {
        if (Parcelable::class.java.isAssignableFrom(Subscription::class.java) ||
            Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
          __subscription = savedStateHandle.get<Subscription?>("subscription")
        } else {
          throw UnsupportedOperationException(Subscription::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __subscription = null
      }
      val __mobileNumber : String?
      if (savedStateHandle.contains("mobileNumber")) {
        // Same rule as fromBundle: a missing key gives "" and a stored null stays null.
        __mobileNumber = savedStateHandle["mobileNumber"]
      } else {
        __mobileNumber = ""
      }
      if (!savedStateHandle.contains("userId")) {
        throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
      }
      val __userId : String?
      __userId = savedStateHandle["userId"]
      if (__userId == null) {
        throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value")
      }
      if (!savedStateHandle.contains("screenName")) {
        throw IllegalArgumentException("Required argument \"screenName\" is missing and does not have an android:defaultValue")
      }
      val __screenName : String?
      __screenName = savedStateHandle["screenName"]
      if (__screenName == null) {
        throw IllegalArgumentException("Argument \"screenName\" is marked as non-null but was passed a null value")
      }
      return PrepaidTopUpCategoriesFragmentArgs(__userId, __screenName, __subscription, __mobileNumber)
    }
  }
}
