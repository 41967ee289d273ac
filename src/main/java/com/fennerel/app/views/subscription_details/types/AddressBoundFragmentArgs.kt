/*
 * Converts the single non-null Subscription argument between a typed object and either a Bundle or
 * a SavedStateHandle, always under the key "subscription". Writing checks at runtime whether
 * Subscription is Parcelable, else Serializable, and stores it that way. Reading checks that the
 * key exists, the type is storable and the value is non-null, and throws otherwise. toBundle pairs
 * with fromBundle, and toSavedStateHandle pairs with fromSavedStateHandle.
 */
package com.fennerel.app.views.subscription_details.types

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.api.Subscription
import java.io.Serializable

data class AddressBoundFragmentArgs(
  val subscription: Subscription
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type implementing both interfaces is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
      result.putParcelable("subscription", this.subscription as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
      result.putSerializable("subscription", this.subscription as Serializable)
    } else {
      // The check uses the class, not the value, so for a given Subscription type this either
      // throws on every call or never does.
      throw UnsupportedOperationException(Subscription::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Uses the same type check as toBundle, but writes into a new SavedStateHandle.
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
    fun fromBundle(bundle: Bundle): AddressBoundFragmentArgs {
      // The class loader is set before reading so a Parcelable Subscription can be unmarshalled
      // with this class's loader.
      bundle.setClassLoader(AddressBoundFragmentArgs::class.java.classLoader)
      val __subscription : Subscription?
      if (bundle.containsKey("subscription")) {
        if (Parcelable::class.java.isAssignableFrom(Subscription::class.java) ||
            Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
          // The cast is to a nullable Subscription, so a stored null gets through the cast and is
          // caught by the check below.
          __subscription = bundle.get("subscription") as Subscription?
          if (__subscription == null) {
            throw IllegalArgumentException("Argument \"subscription\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(Subscription::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // A missing key and a null value throw different messages, so a caller can tell which case
        // failed.
        throw IllegalArgumentException("Required argument \"subscription\" is missing and does not have an android:defaultValue")
      }
      return AddressBoundFragmentArgs(__subscription)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AddressBoundFragmentArgs {
      // Runs the same checks in the same order as fromBundle: key present, type storable, value
      // non-null. No class loader is set here.
      val __subscription : Subscription?
      if (savedStateHandle.contains("subscription")) {
        if (Parcelable::class.java.isAssignableFrom(Subscription::class.java) ||
            Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
          __subscription = savedStateHandle.get<Subscription?>("subscription")
          if (__subscription == null) {
            throw IllegalArgumentException("Argument \"subscription\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(Subscription::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"subscription\" is missing and does not have an android:defaultValue")
      }
      return AddressBoundFragmentArgs(__subscription)
    }
  }
}
