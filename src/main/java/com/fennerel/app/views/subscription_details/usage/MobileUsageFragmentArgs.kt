/*
 * Carries three navigation arguments for a mobile usage screen: a required Subscription, a
 * nullable Usage and a nullable array of Limit. It converts them to and from a Bundle or a
 * SavedStateHandle. toBundle and toSavedStateHandle write under the keys "subscription", "usage"
 * and "limits", and fromBundle and fromSavedStateHandle read those same keys back, so the strings
 * must match on both sides. At run time each type is checked for Parcelable first and Serializable
 * second, and a type that implements neither raises UnsupportedOperationException. When reading,
 * all three keys must be present, but only subscription must also be non-null.
 */
package com.fennerel.app.views.subscription_details.usage

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.Usage
import com.fennerel.domain.api.Limit
import com.fennerel.domain.api.Subscription
import java.io.Serializable

data class MobileUsageFragmentArgs(
    val subscription: Subscription,
    val usage: Usage?,
    val limits: Array<Limit>?
) : NavArgs {
    /**
     * Packs the fields into a new Bundle. Parcelable is checked before Serializable, so a type
     * that implements both is stored as Parcelable.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
            result.putParcelable("subscription", this.subscription as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
            result.putSerializable("subscription", this.subscription as Serializable)
        } else {
            throw UnsupportedOperationException(Subscription::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        if (Parcelable::class.java.isAssignableFrom(Usage::class.java)) {
            // The cast is to a nullable type, so a null usage is stored as a present key with a
            // null value, and fromBundle accepts it.
            result.putParcelable("usage", this.usage as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Usage::class.java)) {
            result.putSerializable("usage", this.usage as Serializable?)
        } else {
            throw UnsupportedOperationException(Usage::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        // The key is written even when limits is null, because fromBundle throws if "limits" is
        // missing; the array is passed as a Parcelable array.
        result.putParcelableArray("limits", this.limits)
        return result
    }

    /**
     * Mirrors toBundle for a SavedStateHandle, using the same keys and the same
     * Parcelable-before-Serializable order.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
            result.set("subscription", this.subscription as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
            result.set("subscription", this.subscription as Serializable)
        } else {
            throw UnsupportedOperationException(Subscription::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        if (Parcelable::class.java.isAssignableFrom(Usage::class.java)) {
            result.set("usage", this.usage as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Usage::class.java)) {
            result.set("usage", this.usage as Serializable?)
        } else {
            throw UnsupportedOperationException(Usage::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        result.set("limits", this.limits)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MobileUsageFragmentArgs {
            // The class loader is set before any read so that app classes such as Subscription and
            // Usage can be unmarshalled from the bundle.
            bundle.classLoader = MobileUsageFragmentArgs::class.java.classLoader
            val subscription: Subscription?
            if (bundle.containsKey("subscription")) {
                if (!Parcelable::class.java.isAssignableFrom(Subscription::class.java) && !Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
                    throw UnsupportedOperationException(Subscription::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // Having the key is not enough: a key mapped to null is rejected here, because the
                // constructor takes subscription as non-null.
                subscription = bundle.get("subscription") as Subscription?
                if (subscription == null) {
                    throw IllegalArgumentException("Argument \"subscription\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"subscription\" is missing and does not have an android:defaultValue")
            }

            val usage: Usage?
            if (bundle.containsKey("usage")) {
                if (!Parcelable::class.java.isAssignableFrom(Usage::class.java) && !Serializable::class.java.isAssignableFrom(Usage::class.java)) {
                    throw UnsupportedOperationException(Usage::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // Unlike subscription, a null value is kept here, so the args can carry usage as
                // null.
                usage = bundle.get("usage") as Usage?
            } else {
                throw IllegalArgumentException("Required argument \"usage\" is missing and does not have an android:defaultValue")
            }

            val limits: Array<Limit>?
            if (bundle.containsKey("limits")) {
                val __limits = bundle.getParcelableArray("limits")
                 // Copies the values into a new Array<Limit>, casting each element. For example, a
                 // three-element Parcelable array becomes three Limit entries, and an element of
                 // any other class throws ClassCastException. A stored null array gives null
                 // limits.
                 limits = __limits?.map { it as Limit }?.toTypedArray()
            } else {
                throw IllegalArgumentException("Required argument \"limits\" is missing and does not have an android:defaultValue")
            }

            return MobileUsageFragmentArgs(subscription, usage, limits)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MobileUsageFragmentArgs {
            val subscription: Subscription?
            if (savedStateHandle.contains("subscription")) {
                if (!Parcelable::class.java.isAssignableFrom(Subscription::class.java) && !Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
                    throw UnsupportedOperationException(Subscription::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                subscription = savedStateHandle["subscription"]
                if (subscription == null) {
                    throw IllegalArgumentException("Argument \"subscription\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"subscription\" is missing and does not have an android:defaultValue")
            }

            val usage: Usage?
            if (savedStateHandle.contains("usage")) {
                if (!Parcelable::class.java.isAssignableFrom(Usage::class.java) && !Serializable::class.java.isAssignableFrom(Usage::class.java)) {
                    throw UnsupportedOperationException(Usage::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                usage = savedStateHandle["usage"]
            } else {
                throw IllegalArgumentException("Required argument \"usage\" is missing and does not have an android:defaultValue")
            }

            val limits: Array<Limit>?
            if (savedStateHandle.contains("limits")) {
                // Reads the value back as Array<Parcelable> to match what toSavedStateHandle
                // stored, then converts it element by element as fromBundle does.
                val __limits = savedStateHandle.get<Array<Parcelable>>("limits")
                limits = __limits?.map { it as Limit }?.toTypedArray()
            } else {
                throw IllegalArgumentException("Required argument \"limits\" is missing and does not have an android:defaultValue")
            }

            return MobileUsageFragmentArgs(subscription, usage, limits)
        }
    }
}
