/*
 * Converts the single required subscription argument of the physical SIM order screen between a
 * typed object and either a navigation Bundle or a SavedStateHandle. Writing checks whether
 * Subscription is Parcelable, then whether it is Serializable, and throws if it is neither.
 * Reading requires the key to be present and its value to be non-null, and throws
 * IllegalArgumentException otherwise. All four methods use the same "subscription" key, so each
 * writer pairs with its matching from method.
 */
package com.fennerel.app.views.subscription_details.order_sim

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.api.Subscription

data class OrderSimPhysicalFragmentArgs(
    val subscription: Subscription
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is made on the Subscription class, not the instance, so every call takes the
        // same branch. If the type implements both interfaces, Parcelable is used.
        if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
            result.putParcelable("subscription", this.subscription as Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
            result.putSerializable("subscription", this.subscription as java.io.Serializable)
        } else {
            // Reached only when Subscription implements neither Parcelable nor Serializable, so
            // toBundle fails on every call for such a type.
            throw UnsupportedOperationException(Subscription::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
            // This stores the same key and the same type choice as toBundle, so
            // fromSavedStateHandle can read it back.
            result.set("subscription", this.subscription as Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
            result.set("subscription", this.subscription as java.io.Serializable)
        } else {
            throw UnsupportedOperationException(Subscription::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderSimPhysicalFragmentArgs {
            // The class loader is set before any value is read so the Bundle can unparcel
            // Subscription with this app's classes.
            bundle.classLoader = OrderSimPhysicalFragmentArgs::class.java.classLoader
            val __subscription : Subscription?
            if (bundle.containsKey("subscription")) {
                if (Parcelable::class.java.isAssignableFrom(Subscription::class.java) ||
                        java.io.Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
                    // The cast to a nullable type lets a stored null through to the check below. A
                    // value of another type would throw ClassCastException here.
                    __subscription = bundle.get("subscription") as Subscription?
                } else {
                    throw UnsupportedOperationException(Subscription::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is rejected just as a missing key is, so the
                // constructor always gets a non-null subscription.
                if (__subscription == null) {
                    throw IllegalArgumentException("""Argument "subscription" is marked as non-null but was passed a null value.""")
                }
            } else {
                // There is no fallback value, so a caller that omits the argument fails here
                // instead of getting an empty object.
                throw IllegalArgumentException("Required argument \"subscription\" is missing and does not have an android:defaultValue")
            }
            return OrderSimPhysicalFragmentArgs(__subscription)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                OrderSimPhysicalFragmentArgs {
            val __subscription : Subscription?
            if (savedStateHandle.contains("subscription")) {
                if (Parcelable::class.java.isAssignableFrom(Subscription::class.java) ||
                        java.io.Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
                    // The generic getter infers Subscription from the declared variable type, and
                    // nothing else checks the stored value's type at this point.
                    __subscription = savedStateHandle["subscription"]
                } else {
                    throw UnsupportedOperationException(Subscription::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__subscription == null) {
                    throw IllegalArgumentException("""Argument "subscription" is marked as non-null but was passed a null value""")
                }
            } else {
                throw IllegalArgumentException("Required argument \"subscription\" is missing and does not have an android:defaultValue")
            }
            return OrderSimPhysicalFragmentArgs(__subscription)
        }
    }
}
