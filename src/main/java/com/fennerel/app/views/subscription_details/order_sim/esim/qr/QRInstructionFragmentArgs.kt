/*
 * Converts the one required navigation argument of QRInstructionFragment, a Subscription, between
 * a typed object and a Bundle or SavedStateHandle. toBundle and toSavedStateHandle store it under
 * the key "subscription". fromBundle and fromSavedStateHandle read that same key back and throw
 * IllegalArgumentException if it is missing or null. Each direction checks at run time whether
 * Subscription is Parcelable or Serializable and throws UnsupportedOperationException if it is
 * neither, so the write and read paths must keep the same key and the same checks.
 */
package com.fennerel.app.views.subscription_details.order_sim.esim.qr

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.api.Subscription
import java.io.Serializable

/**
 * Navigation arguments for QRInstructionFragment. "subscription" is required and must not be null.
 */
data class QRInstructionFragmentArgs(
  val subscription: Subscription
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a Subscription that implements both is stored with
    // putParcelable.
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
    fun fromBundle(bundle: Bundle): QRInstructionFragmentArgs {
      // Sets the class loader the bundle uses to unmarshal the stored Subscription with this app's
      // classes.
      bundle.setClassLoader(QRInstructionFragmentArgs::class.java.classLoader)
      val __subscription : Subscription?
      if (bundle.containsKey("subscription")) {
        if (Parcelable::class.java.isAssignableFrom(Subscription::class.java) ||
            Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
          // bundle.get returns the value however it was put. The cast is to a nullable
          // Subscription, so a stored null passes the cast and reaches the check below.
          __subscription = bundle.get("subscription") as Subscription?
        } else {
          throw UnsupportedOperationException(Subscription::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // containsKey is true for a key put with a null value, hence this separate null check.
        if (__subscription == null) {
          throw IllegalArgumentException("Argument \"subscription\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"subscription\" is missing and does not have an android:defaultValue")
      }
      return QRInstructionFragmentArgs(__subscription)
    }


    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): QRInstructionFragmentArgs {
      val __subscription : Subscription?
      if (savedStateHandle.contains("subscription")) {
        if (Parcelable::class.java.isAssignableFrom(Subscription::class.java) ||
            Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
          // As with the bundle, a key stored with null passes contains, and the null check below
          // rejects it.
          __subscription = savedStateHandle["subscription"]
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
      return QRInstructionFragmentArgs(__subscription)
    }
  }
}
