/*
 * Holds the four navigation arguments of the SIM start screen and converts them to and from a
 * Bundle or a SavedStateHandle under the keys subscription, simCard, hasSimData and shouldLock.
 * The writers toBundle and toSavedStateHandle and the readers fromBundle and fromSavedStateHandle
 * must agree on these keys. A reader throws IllegalArgumentException when any key is absent or
 * when subscription is null, but it accepts a null simCard.
 */
package com.fennerel.app.views.subscription_details.lock_sim

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.api.SimCard
import com.fennerel.domain.api.Subscription
import java.io.Serializable

/**
 * simCard is the only nullable value, and the data class equality and copy cover all four fields.
 */
data class ManageSimStartFragmentArgs(
  val subscription: Subscription,
  val simCard: SimCard?,
  val hasSimData: Boolean,
  val shouldLock: Boolean
) : NavArgs {
  /**
   * Chooses how to store each object by checking at run time whether its class implements
   * Parcelable or Serializable. Parcelable is tested first, so a class implementing both is
   * written with putParcelable. A class implementing neither throws UnsupportedOperationException
   * before any Bundle is returned.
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
    if (Parcelable::class.java.isAssignableFrom(SimCard::class.java)) {
      // A null simCard is still written under its key, so fromBundle finds the key and yields null
      // instead of the missing-argument error.
      result.putParcelable("simCard", this.simCard as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(SimCard::class.java)) {
      result.putSerializable("simCard", this.simCard as Serializable?)
    } else {
      throw UnsupportedOperationException(SimCard::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putBoolean("hasSimData", this.hasSimData)
    result.putBoolean("shouldLock", this.shouldLock)
    return result
  }

  /**
   * Mirrors toBundle key for key, with the same Parcelable-before-Serializable choice, but fills a
   * SavedStateHandle that fromSavedStateHandle reads back.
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
    if (Parcelable::class.java.isAssignableFrom(SimCard::class.java)) {
      result.set("simCard", this.simCard as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(SimCard::class.java)) {
      result.set("simCard", this.simCard as Serializable?)
    } else {
      throw UnsupportedOperationException(SimCard::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("hasSimData", this.hasSimData)
    result.set("shouldLock", this.shouldLock)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ManageSimStartFragmentArgs {
      // The class loader is set before any read so that the Bundle can unmarshal Subscription and
      // SimCard objects from this app's classes.
      bundle.classLoader = ManageSimStartFragmentArgs::class.java.classLoader
      // Keys are checked in the order subscription, simCard, hasSimData, shouldLock, so when
      // several keys are missing the exception names the first one in that order.
      val __subscription : Subscription?
      if (bundle.containsKey("subscription")) {
        if (Parcelable::class.java.isAssignableFrom(Subscription::class.java) ||
            Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
          // The stored value is cast straight to Subscription?. An explicit null under the key
          // passes the cast and is then rejected, because the property is non-null.
          __subscription = bundle.get("subscription") as Subscription?
          if (__subscription == null) {
            throw IllegalArgumentException("Argument \"subscription\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(Subscription::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"subscription\" is missing and does not have an android:defaultValue")
      }
      val __simCard : SimCard?
      if (bundle.containsKey("simCard")) {
        if (Parcelable::class.java.isAssignableFrom(SimCard::class.java) ||
            Serializable::class.java.isAssignableFrom(SimCard::class.java)) {
          // Unlike subscription, a stored null is accepted here; only an absent key is an error.
          __simCard = bundle.get("simCard") as SimCard?
        } else {
          throw UnsupportedOperationException(SimCard::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"simCard\" is missing and does not have an android:defaultValue")
      }
      val __hasSimData : Boolean
      if (bundle.containsKey("hasSimData")) {
        // getBoolean yields false for an absent key, so the containsKey test is what turns a
        // missing flag into an error rather than a silent false.
        __hasSimData = bundle.getBoolean("hasSimData")
      } else {
        throw IllegalArgumentException("Required argument \"hasSimData\" is missing and does not have an android:defaultValue")
      }
      val __shouldLock : Boolean
      if (bundle.containsKey("shouldLock")) {
        __shouldLock = bundle.getBoolean("shouldLock")
      } else {
        throw IllegalArgumentException("Required argument \"shouldLock\" is missing and does not have an android:defaultValue")
      }
      return ManageSimStartFragmentArgs(__subscription, __simCard, __hasSimData, __shouldLock)
    }

    /**
     * Applies the same checks in the same order as fromBundle, but no class loader is set here.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ManageSimStartFragmentArgs {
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
      val __hasSimData : Boolean?
      if (savedStateHandle.contains("hasSimData")) {
        // The handle stores objects, so the flag comes back as Boolean? and a stored null is
        // rejected explicitly, a case that getBoolean in fromBundle never reports.
        __hasSimData = savedStateHandle.get<Boolean?>("hasSimData")
        if (__hasSimData == null) {
          throw IllegalArgumentException("Argument \"hasSimData\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"hasSimData\" is missing and does not have an android:defaultValue")
      }
      val __shouldLock : Boolean?
      if (savedStateHandle.contains("shouldLock")) {
        __shouldLock = savedStateHandle.get<Boolean?>("shouldLock")
        if (__shouldLock == null) {
          throw IllegalArgumentException("Argument \"shouldLock\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"shouldLock\" is missing and does not have an android:defaultValue")
      }
      return ManageSimStartFragmentArgs(__subscription, __simCard, __hasSimData, __shouldLock)
    }
  }
}
