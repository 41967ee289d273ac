/*
 * Carries the one required subscription argument for the data usage history screen and converts it
 * to and from a Bundle or a SavedStateHandle under the key "subscription", so the writers and
 * readers must keep that key in sync. Each path checks at runtime whether Subscription is
 * Parcelable or Serializable, which are the only storage forms it handles. Any other type throws
 * UnsupportedOperationException. The readers also reject a missing key or a null value with
 * IllegalArgumentException, so a built instance always holds a non-null subscription.
 */
package com.fennerel.app.views.subscription_details.data_history

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.api.Subscription
import java.io.Serializable

data class DataUsageHistoryFragmentArgs(
  val subscription: Subscription
) : NavArgs {
  @Suppress("CanBeVal", "LocalVariableName")
  fun toBundle(): Bundle {
    val __result = Bundle()
    // Parcelable is tested before Serializable, so a Subscription that implements both is stored
    // as a Parcelable.
    if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
      __result.putParcelable("subscription", this.subscription as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
      __result.putSerializable("subscription", this.subscription as Serializable)
    } else {
      throw UnsupportedOperationException(Subscription::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return __result
  }

  @Suppress("CanBeVal", "LocalVariableName")
  fun toSavedStateHandle(): SavedStateHandle {
    val __result = SavedStateHandle()
    // Uses the same key and the same type checks as toBundle, so fromSavedStateHandle can read
    // back what this writes.
    if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
      __result.set("subscription", this.subscription as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
      __result.set("subscription", this.subscription as Serializable)
    } else {
      throw UnsupportedOperationException(Subscription::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return __result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DataUsageHistoryFragmentArgs {
      // Setting the class loader before any read means that unparcelling a Subscription from this
      // bundle goes through the app's own class loader.
      bundle.classLoader = DataUsageHistoryFragmentArgs::class.java.classLoader
      val __subscription : Subscription?
      if (bundle.containsKey("subscription")) {
        if (Parcelable::class.java.isAssignableFrom(Subscription::class.java) ||
            Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
          // The cast accepts either stored form, since both are read back as the same object type,
          // and a value of another type fails with ClassCastException.
          __subscription = bundle.get("subscription") as Subscription?
          if (__subscription == null) {
            throw IllegalArgumentException("Argument \"subscription\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(Subscription::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // There is no default value to fall back on, so an absent key fails at once instead of
        // yielding a null subscription.
        throw IllegalArgumentException("Required argument \"subscription\" is missing and does not have an android:defaultValue")
      }
      return DataUsageHistoryFragmentArgs(__subscription)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DataUsageHistoryFragmentArgs {
      val __subscription : Subscription?
      if (savedStateHandle.contains("subscription")) {
        if (Parcelable::class.java.isAssignableFrom(Subscription::class.java) ||
            Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
          // The typed get returns null both for a stored null and for a value already removed, and
          // the check below rejects either case.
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
      return DataUsageHistoryFragmentArgs(__subscription)
    }
  }
}
