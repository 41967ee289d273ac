/*
 * Carries the single required Subscription argument for the reset-password screen through a Bundle
 * or a SavedStateHandle. Writing picks Parcelable or Serializable storage by checking
 * Subscription's class at runtime, and reading accepts either form. Both directions throw
 * UnsupportedOperationException when Subscription implements neither. Reading also throws
 * IllegalArgumentException when the key is absent or holds null, so a built instance always has a
 * non-null subscription.
 */
package com.fennerel.app.views.subscription_details.public_wifi

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.fennerel.domain.api.Subscription

import java.io.Serializable

data class PublicWifiResetPasswordFragmentArgs(
  val subscription: Subscription
) : NavArgs {
  /**
   * The suppression covers the casts to Parcelable and Serializable, each of which only runs on
   * the branch whose runtime type check passed.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type implementing both interfaces is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
      result.putParcelable("subscription", this.subscription as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
      result.putSerializable("subscription", this.subscription as Serializable)
    } else {
      throw UnsupportedOperationException(Subscription::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
      result.set("subscription", this.subscription as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
      result.set("subscription", this.subscription as Serializable)
    } else {
      throw UnsupportedOperationException(Subscription::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PublicWifiResetPasswordFragmentArgs {
      // Setting this class's loader on the bundle lets it rebuild the Subscription object when the
      // value is read.
      bundle.setClassLoader(PublicWifiResetPasswordFragmentArgs::class.java.classLoader)
      val __subscription : Subscription?
      if (bundle.containsKey("subscription")) {
        if (Parcelable::class.java.isAssignableFrom(Subscription::class.java) ||
            Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
          // bundle.get returns whatever is stored under the key, so either storage form written by
          // toBundle casts back to Subscription here.
          __subscription = bundle.get("subscription") as Subscription?
        } else {
          throw UnsupportedOperationException(Subscription::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected separately from a missing key, and each
        // case gets its own message.
        if (__subscription == null) {
          throw IllegalArgumentException("Argument \"subscription\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"subscription\" is missing and does not have an android:defaultValue")
      }
      return PublicWifiResetPasswordFragmentArgs(__subscription)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        PublicWifiResetPasswordFragmentArgs {
      val __subscription : Subscription?
      if (savedStateHandle.contains("subscription")) {
        if (Parcelable::class.java.isAssignableFrom(Subscription::class.java) ||
            Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
          __subscription = savedStateHandle.get<Subscription?>("subscription")
        } else {
          throw UnsupportedOperationException(Subscription::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__subscription == null) {
          throw IllegalArgumentException("Argument \"subscription\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"subscription\" is missing and does not have an android:defaultValue")
      }
      return PublicWifiResetPasswordFragmentArgs(__subscription)
    }
  }
}
