/*
 * Converts the add-on screen's single required subscription argument to and from a Bundle or
 * SavedStateHandle. Each conversion checks at run time whether Subscription implements Parcelable
 * or Serializable and stores or reads it in that form. The reading methods reject a missing key or
 * a null value with IllegalArgumentException, and a type that is neither form with
 * UnsupportedOperationException.
 */
package com.fennerel.app.views.subscription_details.mobile_postpaid.addons

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.fennerel.domain.api.Subscription

import java.io.Serializable

data class PostPaidAddonsFragmentArgs(
  val subscription: Subscription
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type that implements both interfaces is stored as
    // Parcelable.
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

  /**
   * Uses the same Parcelable-before-Serializable order as toBundle, storing the value under the
   * same "subscription" key.
   */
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
    fun fromBundle(bundle: Bundle): PostPaidAddonsFragmentArgs {
      // Gives the bundle this class's class loader so the stored Subscription can be restored when
      // the bundle is read.
      bundle.classLoader = PostPaidAddonsFragmentArgs::class.java.classLoader
      if (!bundle.containsKey("subscription")) {
        throw IllegalArgumentException("Required argument \"subscription\" is missing and does not have an android:defaultValue")
      }
      // Fails before reading the value when Subscription implements neither Parcelable nor
      // Serializable.
      if (!Parcelable::class.java.isAssignableFrom(Subscription::class.java) &&
          !Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
        throw UnsupportedOperationException(Subscription::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // A key that is present but holds null is rejected separately from a missing key, so the two
      // cases produce different messages.
      val subscription : Subscription?
      subscription = bundle.get("subscription") as Subscription?
      if (subscription == null) {
        throw IllegalArgumentException("Argument \"subscription\" is marked as non-null but was passed a null value.")
      }
      return PostPaidAddonsFragmentArgs(subscription)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PostPaidAddonsFragmentArgs {
      // Unlike fromBundle, this method does not set a class loader before reading.
      if (!savedStateHandle.contains("subscription")) {
        throw IllegalArgumentException("Required argument \"subscription\" is missing and does not have an android:defaultValue")
      }
      if (!Parcelable::class.java.isAssignableFrom(Subscription::class.java) &&
          !Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
        throw UnsupportedOperationException(Subscription::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      val subscription : Subscription?
      subscription = savedStateHandle["subscription"] as Subscription?
      if (subscription == null) {
        throw IllegalArgumentException("Argument \"subscription\" is marked as non-null but was passed a null value")
      }
      return PostPaidAddonsFragmentArgs(subscription)
    }
  }
}
