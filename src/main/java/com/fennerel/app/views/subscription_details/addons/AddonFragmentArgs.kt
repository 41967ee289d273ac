/*
 * Carries the two required navigation arguments, a Subscription and an Addon, and converts them to
 * and from a Bundle or a SavedStateHandle under the keys "subscription" and "addon". The writers
 * and readers must use the same key strings, so renaming a key on one side alone makes the reader
 * throw as if the argument were missing. For each value the code checks at run time which
 * interface the class implements to choose Parcelable or Serializable storage, and throws
 * UnsupportedOperationException when it implements neither. Readers reject both a missing key and
 * a stored null with IllegalArgumentException, checking subscription before addon.
 */
package com.fennerel.app.views.subscription_details.addons

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.subscriptions.addons.Addon
import java.io.Serializable

data class AddonFragmentArgs(
  val subscription: Subscription,
  val addon: Addon
) : NavArgs {
  /**
   * The annotation silences the warning that these casts cannot succeed. At run time only the
   * branch whose isAssignableFrom check passed performs its cast, and Parcelable wins when a class
   * implements both.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
      result.putParcelable("subscription", this.subscription as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
      result.putSerializable("subscription", this.subscription as Serializable)
    } else {
      throw UnsupportedOperationException(Subscription::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(Addon::class.java)) {
      result.putParcelable("addon", this.addon as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Addon::class.java)) {
      result.putSerializable("addon", this.addon as Serializable)
    } else {
      throw UnsupportedOperationException(Addon::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Uses the same type dispatch and keys as toBundle, but the values go into a SavedStateHandle
   * through set.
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
    if (Parcelable::class.java.isAssignableFrom(Addon::class.java)) {
      result.set("addon", this.addon as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Addon::class.java)) {
      result.set("addon", this.addon as Serializable)
    } else {
      throw UnsupportedOperationException(Addon::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddonFragmentArgs {
      // Bundles unmarshal Parcelable values with their class loader, so it is set to this class's
      // loader before any value is read.
      bundle.setClassLoader(AddonFragmentArgs::class.java.classLoader)
      val _subscription : Subscription?
      if (bundle.containsKey("subscription")) {
        if (Parcelable::class.java.isAssignableFrom(Subscription::class.java) ||
            Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
          // get returns an untyped value. The cast keeps null, and a value of another type would
          // throw ClassCastException here rather than the argument errors below.
          _subscription = bundle.get("subscription") as Subscription?
        } else {
          throw UnsupportedOperationException(Subscription::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key that holds null is rejected separately from a missing key, so the two
        // messages tell the cases apart.
        if (_subscription == null) {
          throw IllegalArgumentException("Argument \"subscription\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"subscription\" is missing and does not have an android:defaultValue")
      }
      val _addon : Addon?
      if (bundle.containsKey("addon")) {
        if (Parcelable::class.java.isAssignableFrom(Addon::class.java) ||
            Serializable::class.java.isAssignableFrom(Addon::class.java)) {
          _addon = bundle.get("addon") as Addon?
        } else {
          throw UnsupportedOperationException(Addon::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (_addon == null) {
          throw IllegalArgumentException("Argument \"addon\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"addon\" is missing and does not have an android:defaultValue")
      }
      // Both values are non-null here because of the checks above, so smart casts let them pass as
      // non-null parameters.
      return AddonFragmentArgs(_subscription, _addon)
    }

    /**
     * Mirrors fromBundle for a SavedStateHandle. No class loader is set, and the same
     * missing-then-null checks run for each key in the same order.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AddonFragmentArgs {
      val _subscription : Subscription?
      if (savedStateHandle.contains("subscription")) {
        if (Parcelable::class.java.isAssignableFrom(Subscription::class.java) ||
            Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
          // The indexed get takes its type from the declared Subscription? variable, so no
          // explicit cast is written.
          _subscription = savedStateHandle["subscription"]
        } else {
          throw UnsupportedOperationException(Subscription::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (_subscription == null) {
          throw IllegalArgumentException("Argument \"subscription\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"subscription\" is missing and does not have an android:defaultValue")
      }
      val _addon : Addon?
      if (savedStateHandle.contains("addon")) {
        if (Parcelable::class.java.isAssignableFrom(Addon::class.java) ||
            Serializable::class.java.isAssignableFrom(Addon::class.java)) {
          _addon = savedStateHandle["addon"]
        } else {
          throw UnsupportedOperationException(Addon::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (_addon == null) {
          throw IllegalArgumentException("Argument \"addon\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"addon\" is missing and does not have an android:defaultValue")
      }
      return AddonFragmentArgs(_subscription, _addon)
    }
  }
}
