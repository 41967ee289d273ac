/*
 * Packs and unpacks the four arguments of a subscription-details screen: one required
 * Subscription, plus a SimCard, a Usage and a Limit array that may each be null. toBundle and
 * toSavedStateHandle write each value under a fixed string key. They pick the Parcelable or
 * Serializable form by testing the declared class. fromBundle and fromSavedStateHandle read the
 * same keys back and rebuild the object. The key strings are shared by the writers and readers, so
 * renaming a key on one side only breaks the round trip. Every key must be present when reading,
 * even for values that may be null.
 */
package com.fennerel.app.views.subscription_details.types

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.Usage
import com.fennerel.domain.api.Limit
import com.fennerel.domain.api.SimCard
import com.fennerel.domain.api.Subscription
import java.io.Serializable

/**
 * Holds the arguments, and subscription is the only one that cannot be null. Implementing NavArgs
 * lets a navArgs() delegate build an instance from a fragment's arguments through fromBundle.
 */
data class MobileFragmentArgs(
  val subscription: Subscription,
  val simCard: SimCard?,
  val usage: Usage?,
  val limits: Array<Limit>?
) : NavArgs {
  /**
   * Each isAssignableFrom check tests the declared class, not the runtime value, so the same
   * branch is taken on every call. A null simCard or usage is still written under its key, which
   * keeps containsKey true for fromBundle.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
      result.putParcelable("subscription", this.subscription as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
      result.putSerializable("subscription", this.subscription as Serializable)
    } else {
      // Throwing here abandons the whole Bundle, so a half-filled one is never returned.
      throw UnsupportedOperationException(Subscription::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(SimCard::class.java)) {
      result.putParcelable("simCard", this.simCard as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(SimCard::class.java)) {
      result.putSerializable("simCard", this.simCard as Serializable?)
    } else {
      throw UnsupportedOperationException(SimCard::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(Usage::class.java)) {
      result.putParcelable("usage", this.usage as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Usage::class.java)) {
      result.putSerializable("usage", this.usage as Serializable?)
    } else {
      throw UnsupportedOperationException(Usage::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Writes limits as a parcelable array with no class check. A null array is stored as a null
    // value under the key, so it still counts as present when read back.
    result.putParcelableArray("limits", this.limits as Array<Parcelable>?)
    return result
  }

  /**
   * Uses the same keys and branch rules as toBundle, so fromSavedStateHandle can read the result
   * back.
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
    if (Parcelable::class.java.isAssignableFrom(SimCard::class.java)) {
      result.set("simCard", this.simCard as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(SimCard::class.java)) {
      result.set("simCard", this.simCard as Serializable?)
    } else {
      throw UnsupportedOperationException(SimCard::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(Usage::class.java)) {
      result.set("usage", this.usage as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Usage::class.java)) {
      result.set("usage", this.usage as Serializable?)
    } else {
      throw UnsupportedOperationException(Usage::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Stores the array as it is. fromSavedStateHandle reads it back as Array<Parcelable?> and
    // casts each element to Limit.
    result.set("limits", this.limits)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MobileFragmentArgs {
      // Setting the class loader before any read lets the bundle rebuild app classes such as
      // Subscription when it unparcels its contents.
      bundle.classLoader = MobileFragmentArgs::class.java.classLoader
      val __subscription : Subscription?
      if (bundle.containsKey("subscription")) {
        if (Parcelable::class.java.isAssignableFrom(Subscription::class.java) ||
            Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
          // bundle.get returns whichever form was stored, so one cast covers both the Parcelable
          // and the Serializable case.
          __subscription = bundle.get("subscription") as Subscription?
        } else {
          throw UnsupportedOperationException(Subscription::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected, because the constructor needs a
        // Subscription that is not null.
        if (__subscription == null) {
          throw IllegalArgumentException("Argument \"subscription\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"subscription\" is missing and does not have an android:defaultValue")
      }
      val __simCard : SimCard?
      if (bundle.containsKey("simCard")) {
        if (Parcelable::class.java.isAssignableFrom(SimCard::class.java) ||
            Serializable::class.java.isAssignableFrom(SimCard::class.java)) {
          // A null simCard is accepted, but a missing key is not (see the else branch). The same
          // holds for usage and limits.
          __simCard = bundle.get("simCard") as SimCard?
        } else {
          throw UnsupportedOperationException(SimCard::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"simCard\" is missing and does not have an android:defaultValue")
      }
      val __usage : Usage?
      if (bundle.containsKey("usage")) {
        if (Parcelable::class.java.isAssignableFrom(Usage::class.java) ||
            Serializable::class.java.isAssignableFrom(Usage::class.java)) {
          __usage = bundle.get("usage") as Usage?
        } else {
          throw UnsupportedOperationException(Usage::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"usage\" is missing and does not have an android:defaultValue")
      }
      val __limits : Array<Limit>?
      if (bundle.containsKey("limits")) {
        val parcelables =
            bundle.getParcelableArray("limits")
        // Casts each element to Limit, and a null array stays null. For example, a stored array of
        // two Limit parcelables yields an Array<Limit> of size 2. An element that is not a Limit
        // throws ClassCastException.
        val __limits_asArray = parcelables?.map { it as Limit }?.toTypedArray()
        __limits = __limits_asArray
      } else {
        throw IllegalArgumentException("Required argument \"limits\" is missing and does not have an android:defaultValue")
      }
      return MobileFragmentArgs(__subscription, __simCard, __usage, __limits)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MobileFragmentArgs {
      val __subscription : Subscription?
      if (savedStateHandle.contains("subscription")) {
        if (Parcelable::class.java.isAssignableFrom(Subscription::class.java) ||
            Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
          __subscription = savedStateHandle.get<Subscription?>("subscription")
        } else {
          throw UnsupportedOperationException(Subscription::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // As in fromBundle, only subscription has a null check. The other three fields pass null
        // through.
        if (__subscription == null) {
          throw IllegalArgumentException("Argument \"subscription\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"subscription\" is missing and does not have an android:defaultValue")
      }
      val __simCard : SimCard?
      if (savedStateHandle.contains("simCard")) {
        if (Parcelable::class.java.isAssignableFrom(SimCard::class.java) ||
            Serializable::class.java.isAssignableFrom(SimCard::class.java)) {
          __simCard = savedStateHandle.get<SimCard?>("simCard")
        } else {
          throw UnsupportedOperationException(SimCard::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"simCard\" is missing and does not have an android:defaultValue")
      }
      val __usage : Usage?
      if (savedStateHandle.contains("usage")) {
        if (Parcelable::class.java.isAssignableFrom(Usage::class.java) ||
            Serializable::class.java.isAssignableFrom(Usage::class.java)) {
          __usage = savedStateHandle.get<Usage?>("usage")
        } else {
          throw UnsupportedOperationException(Usage::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"usage\" is missing and does not have an android:defaultValue")
      }
      val __limits : Array<Limit>?
      if (savedStateHandle.contains("limits")) {
        // Matches the untyped array written by toSavedStateHandle, and the map below turns it into
        // an Array<Limit>.
        val parcelableArray = savedStateHandle.get<Array<android.os.Parcelable?>?>("limits")
        val __limits_asArray = parcelableArray?.map { it as Limit }?.toTypedArray()
        __limits = __limits_asArray
      } else {
        throw IllegalArgumentException("Required argument \"limits\" is missing and does not have an android:defaultValue")
      }
      return MobileFragmentArgs(__subscription, __simCard, __usage, __limits)
    }
  }
}
