/*
 * Converts the one required Subscription argument of the activation-success screen between a typed
 * object and either a navigation Bundle or a SavedStateHandle. The two writers and the two
 * companion readers all use the key "subscription", so that string must match in every place. Each
 * path checks Subscription's class at runtime and prefers Parcelable over Serializable. If the
 * type implements neither, it throws UnsupportedOperationException. The readers throw
 * IllegalArgumentException when the key is missing or maps to null, so an instance never holds an
 * absent subscription.
 */
package com.fennerel.app.views.subscription_details.order_sim.esim.local

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.api.Subscription
import java.io.Serializable

data class LocalEsimActivationSuccessFragmentArgs(
    val subscription: Subscription
) : NavArgs {
    /**
     * Builds a new Bundle that holds only the subscription entry, so callers that need more
     * entries must merge this Bundle into their own.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a Subscription that implements both interfaces is stored
        // as Parcelable. The test is on the declared class, so every instance takes the same
        // branch.
        if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
            result.putParcelable("subscription", this.subscription as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
            result.putSerializable("subscription", this.subscription as Serializable)
        } else {
            throw UnsupportedOperationException("${Subscription::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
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
            throw UnsupportedOperationException("${Subscription::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LocalEsimActivationSuccessFragmentArgs {
            // The loader is set before any read so that the stored Subscription's class can be
            // resolved when the Bundle unparcels it.
            bundle.classLoader =
                LocalEsimActivationSuccessFragmentArgs::class.java.classLoader
            val __subscription: Subscription?
            if (bundle.containsKey("subscription")) {
                if (Parcelable::class.java.isAssignableFrom(Subscription::class.java) ||
                    Serializable::class.java.isAssignableFrom(Subscription::class.java)
                ) {
                    // If the key holds a value of another type, the cast throws
                    // ClassCastException. A stored null passes the cast and is caught by the check
                    // below.
                    __subscription = bundle.get("subscription") as Subscription?
                } else {
                    throw UnsupportedOperationException("${Subscription::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                // containsKey is true even for a key mapped to null, so this separate check is
                // what rejects a null value.
                if (__subscription == null) {
                    throw IllegalArgumentException("Argument \"subscription\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"subscription\" is missing and does not have an android:defaultValue")
            }
            return LocalEsimActivationSuccessFragmentArgs(__subscription)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LocalEsimActivationSuccessFragmentArgs {
            val __subscription: Subscription?
            if (savedStateHandle.contains("subscription")) {
                if (Parcelable::class.java.isAssignableFrom(Subscription::class.java) ||
                    Serializable::class.java.isAssignableFrom(Subscription::class.java)
                ) {
                    __subscription = savedStateHandle["subscription"]
                } else {
                    throw UnsupportedOperationException("${Subscription::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__subscription == null) {
                    throw IllegalArgumentException("Argument \"subscription\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"subscription\" is missing and does not have an android:defaultValue")
            }
            return LocalEsimActivationSuccessFragmentArgs(__subscription)
        }
    }
}
