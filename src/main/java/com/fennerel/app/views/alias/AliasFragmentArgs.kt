/*
 * Converts a single required Subscription navigation argument to and from a Bundle and a
 * SavedStateHandle under the key "subscription". The write methods check Subscription's class at
 * runtime and store the value as Parcelable or Serializable, throwing
 * UnsupportedOperationException if it is neither. The read methods run the same check, then reject
 * a missing key or a null value with IllegalArgumentException. A Bundle written by toBundle is
 * read back by fromBundle, and the SavedStateHandle pair works the same way.
 */
package com.fennerel.app.views.alias

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.api.Subscription
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class AliasFragmentArgs(
    val subscription: Subscription,
) : NavArgs {
  /**
   * The suppressed casts only run after isAssignableFrom has confirmed that Subscription
   * implements the target interface.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked before Serializable, so a type that implements both is stored as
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
   * Same key and same interface priority as toBundle, but the value goes into a fresh
   * SavedStateHandle instead.
   */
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
    fun fromBundle(bundle: Bundle): AliasFragmentArgs {
      // Using this class's loader lets the bundle unmarshal the app's Subscription class when it
      // was stored as Parcelable.
      bundle.classLoader = AliasFragmentArgs::class.java.classLoader
      val __subscription : Subscription?
      if (bundle.containsKey("subscription")) {
        if (Parcelable::class.java.isAssignableFrom(Subscription::class.java) ||
            Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
          // The nullable cast turns a stored null into null here, and the check below then rejects
          // it.
          __subscription = bundle.get("subscription") as Subscription?
        } else {
          throw UnsupportedOperationException(Subscription::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is reported separately from a key that is missing.
        if (__subscription == null) {
          throw IllegalArgumentException("Argument \"subscription\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"subscription\" is missing and does not have an android:defaultValue")
      }
      return AliasFragmentArgs(__subscription)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AliasFragmentArgs {
      val __subscription : Subscription?
      if (savedStateHandle.contains("subscription")) {
        if (Parcelable::class.java.isAssignableFrom(Subscription::class.java) ||
            Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
          // The typed get returns the stored object without checking its type, so a value of the
          // wrong type fails only where it is later used as a Subscription.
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
      return AliasFragmentArgs(__subscription)
    }
  }
}
