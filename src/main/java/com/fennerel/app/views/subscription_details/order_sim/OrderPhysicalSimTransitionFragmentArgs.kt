/*
 * Packs a single required Subscription navigation argument into a Bundle or SavedStateHandle under
 * the key "subscription" and rebuilds it from either. Each write path and each read path first
 * checks whether the Subscription class is Parcelable or Serializable, so both sides agree on how
 * the value is stored. The readers reject a missing key or a null value with
 * IllegalArgumentException.
 */
package com.fennerel.app.views.subscription_details.order_sim

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.api.Subscription
import java.io.Serializable

/**
 * Holds the non-null subscription passed to the destination; as a data class it gets value
 * equality and copy over that one field.
 */
data class OrderPhysicalSimTransitionFragmentArgs(
    val subscription: Subscription
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is made on the declared Subscription class, not the runtime object, and
        // Parcelable wins when both interfaces apply, so the same branch is taken on every call.
        if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
            result.putParcelable("subscription", this.subscription as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
            result.putSerializable("subscription", this.subscription as Serializable)
        } else {
            // Reached only when Subscription implements neither interface; no Bundle is returned
            // in that case.
            throw UnsupportedOperationException(Subscription::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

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
        fun fromBundle(bundle: Bundle): OrderPhysicalSimTransitionFragmentArgs {
            // The Bundle needs this class loader to unmarshal the app's own Parcelable class when
            // the value is read below.
            bundle.setClassLoader(OrderPhysicalSimTransitionFragmentArgs::class.java.classLoader)
            val __subscription : Subscription?
            if (bundle.containsKey("subscription")) {
                if (Parcelable::class.java.isAssignableFrom(Subscription::class.java) ||
                    Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
                    // A stored null passes the nullable cast and is rejected on the next line
                    // instead of reaching the non-null constructor.
                    __subscription = bundle.get("subscription") as Subscription?
                    if (__subscription == null) {
                        throw IllegalArgumentException("Argument \"subscription\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Subscription::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // No default exists, so a caller that omits the argument fails here rather than
                // receiving an empty subscription.
                throw IllegalArgumentException("Required argument \"subscription\" is missing and does not have an android:defaultValue")
            }
            return OrderPhysicalSimTransitionFragmentArgs(__subscription)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                OrderPhysicalSimTransitionFragmentArgs {
            val __subscription : Subscription?
            if (savedStateHandle.contains("subscription")) {
                if (Parcelable::class.java.isAssignableFrom(Subscription::class.java) ||
                    Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
                    __subscription = savedStateHandle["subscription"]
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
            return OrderPhysicalSimTransitionFragmentArgs(__subscription)
        }
    }
}
