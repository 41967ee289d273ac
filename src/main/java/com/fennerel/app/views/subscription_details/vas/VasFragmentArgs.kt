/*
 * Holds the two navigation arguments for the screen: a required subscription and a nullable array
 * of parent subscriptions. It converts them to and from a Bundle or a SavedStateHandle under the
 * keys "subscription" and "parentsSubscriptions". The writers choose the Parcelable or
 * Serializable path by checking the Subscription class at runtime, and throw if it is neither,
 * while the parents array is always handled as Parcelable. The readers require both keys, reject a
 * null subscription, and cast each parent back to Subscription.
 */
package com.fennerel.app.views.subscription_details.vas

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.api.Subscription
import java.io.Serializable

@Suppress("CanSealedSubClassBeObject")
data class VasFragmentArgs(
    val subscription: Subscription,
    val parentsSubscriptions: Array<out Subscription>?,
) : NavArgs {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is on the declared class, not the instance, so every call takes the same
        // branch.
        if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
            result.putParcelable("subscription", this.subscription as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
            result.putSerializable("subscription", this.subscription as Serializable)
        } else {
            throw UnsupportedOperationException(Subscription::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null array is still written under the key, so fromBundle finds the key present and
        // reads the value back as null rather than throwing.
        result.putParcelableArray("parentsSubscriptions", this.parentsSubscriptions as Array<out
            Parcelable>?)
        return result
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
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
        // The array is stored as-is, null included, so the key always exists for
        // fromSavedStateHandle.
        result.set("parentsSubscriptions", this.parentsSubscriptions)
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): VasFragmentArgs {
            // The class loader is set before any read so that Parcelable values of app classes can
            // be unparcelled.
            bundle.classLoader = VasFragmentArgs::class.java.classLoader
            val __subscription : Subscription?
            if (bundle.containsKey("subscription")) {
                if (Parcelable::class.java.isAssignableFrom(Subscription::class.java) ||
                    Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
                    // The cast to nullable Subscription lets a stored null reach the explicit
                    // check below instead of failing here.
                    __subscription = bundle.get("subscription") as Subscription?
                } else {
                    throw UnsupportedOperationException(Subscription::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present-but-null value gets a different message from a missing key.
                if (__subscription == null) {
                    throw IllegalArgumentException("Argument \"subscription\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"subscription\" is missing and does not have an android:defaultValue")
            }
            val __parentsSubscriptions : Array<out Subscription>?
            if (bundle.containsKey("parentsSubscriptions")) {
                // Elements come back as Parcelable and are cast one by one into a new typed array.
                // A stored null maps to null, and an element that is not a Subscription throws
                // ClassCastException.
                @Suppress("UNCHECKED_CAST")
                __parentsSubscriptions = (bundle.getParcelableArray("parentsSubscriptions")?.map { it as Subscription }?.toTypedArray())
            } else {
                throw IllegalArgumentException("Required argument \"parentsSubscriptions\" is missing and does not have an android:defaultValue")
            }
            return VasFragmentArgs(__subscription, __parentsSubscriptions)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): VasFragmentArgs {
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
            val __parentsSubscriptions : Array<out Subscription>?
            if (savedStateHandle.contains("parentsSubscriptions")) {
                @Suppress("UNCHECKED_CAST")
                __parentsSubscriptions = (savedStateHandle.get<Array<Parcelable>?>("parentsSubscriptions")?.map { it as Subscription }?.toTypedArray())
            } else {
                throw IllegalArgumentException("Required argument \"parentsSubscriptions\" is missing and does not have an android:defaultValue")
            }
            return VasFragmentArgs(__subscription, __parentsSubscriptions)
        }
    }
}
