/*
 * Holds the cancel-subscription screen's single navigation argument, a required non-null
 * Subscription, and converts it to and from a Bundle or a SavedStateHandle under the key
 * "subscription". Each direction checks at runtime whether Subscription is Parcelable or
 * Serializable and picks the matching storage call; if it is neither, it throws
 * UnsupportedOperationException. The read methods also throw IllegalArgumentException when the key
 * is absent or maps to null.
 */
package com.fennerel.app.views.subscription_details.details

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.api.Subscription
import java.io.Serializable

data class CancelSubscriptionFragmentArgs(
    val subscription: Subscription
) : NavArgs {
    /**
     * Writes the subscription under "subscription". The Parcelable check runs first, so a type
     * that is both Parcelable and Serializable is stored with putParcelable.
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
        return result
    }

    /**
     * Uses the same checks in the same order as toBundle, but the value goes into a new
     * SavedStateHandle through set.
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
        @Suppress("DEPRECATION", "CAST_NEVER_SUCCEEDS")
        fun fromBundle(bundle: Bundle): CancelSubscriptionFragmentArgs {
            // Sets the bundle's class loader to this class's loader so the stored Subscription can
            // be resolved when the bundle is unparcelled.
            bundle.setClassLoader(CancelSubscriptionFragmentArgs::class.java.classLoader)
            val __subscription : Subscription?
            if (bundle.containsKey("subscription")) {
                if (Parcelable::class.java.isAssignableFrom(Subscription::class.java) ||
                        Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
                    // Parcelable and Serializable values are read alike here through the untyped
                    // Bundle.get and then cast. A stored value of another type makes the cast
                    // throw ClassCastException.
                    __subscription = bundle.get("subscription") as Subscription?
                } else {
                    throw UnsupportedOperationException(Subscription::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected just like a missing key, only
                // with a different message.
                if (__subscription == null) {
                    throw IllegalArgumentException("Argument \"subscription\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"subscription\" is missing and does not have an android:defaultValue")
            }
            return CancelSubscriptionFragmentArgs(__subscription)
        }

        /**
         * Mirrors fromBundle for a SavedStateHandle: contains checks the key, get returns the
         * stored value, and both a missing key and a null value throw IllegalArgumentException.
         */
        @JvmStatic
        @Suppress("CAST_NEVER_SUCCEEDS")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CancelSubscriptionFragmentArgs {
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
            return CancelSubscriptionFragmentArgs(__subscription)
        }
    }
}
