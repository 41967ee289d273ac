/*
 * Holds the one required Subscription argument for the top-ups screen and converts it to and from
 * a Bundle or a SavedStateHandle under the key "subscription". The writers pick Parcelable or
 * Serializable storage by checking at runtime which interface Subscription's class implements. The
 * readers accept either kind and cast the value back to Subscription. Both readers reject a
 * missing key or a null value with IllegalArgumentException, so a successful read always yields a
 * non-null subscription.
 */
package com.fennerel.app.views.subscription_details.topups

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.api.Subscription
import java.io.Serializable

data class TopUpsFragmentArgs(
  val subscription: Subscription
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check looks at the declared class Subscription, not at the object, so every call takes
    // the same branch; if Subscription implements both interfaces, Parcelable wins.
    if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
      result.putParcelable("subscription", this.subscription as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
      result.putSerializable("subscription", this.subscription as Serializable)
    } else {
      // Reached only when Subscription implements neither interface, so no instance could be
      // written at all.
      throw UnsupportedOperationException(Subscription::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // Uses the same Parcelable-first order as toBundle, so a handle built here is readable by
    // fromSavedStateHandle.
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
    fun fromBundle(bundle: Bundle): TopUpsFragmentArgs {
      // Sets the class loader before any read so that unparcelling the stored value can resolve
      // Subscription through this class's loader.
      bundle.setClassLoader(TopUpsFragmentArgs::class.java.classLoader)
      val __subscription : Subscription?
      if (bundle.containsKey("subscription")) {
        if (Parcelable::class.java.isAssignableFrom(Subscription::class.java) ||
            Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
          // bundle.get returns whatever was stored under the key, whether Parcelable or
          // Serializable; a value of an unrelated type fails here with ClassCastException.
          __subscription = bundle.get("subscription") as Subscription?
        } else {
          throw UnsupportedOperationException(Subscription::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but mapped to null is rejected just like a missing key, because
        // the property is non-null.
        if (__subscription == null) {
          throw IllegalArgumentException("Argument \"subscription\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"subscription\" is missing and does not have an android:defaultValue")
      }
      return TopUpsFragmentArgs(__subscription)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TopUpsFragmentArgs {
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
      return TopUpsFragmentArgs(__subscription)
    }
  }
}
