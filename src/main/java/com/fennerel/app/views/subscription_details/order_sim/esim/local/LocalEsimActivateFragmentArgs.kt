/*
 * Carries the single Subscription navigation argument for the local eSIM activation screen, and
 * converts it to and from a Bundle or a SavedStateHandle under the key "subscription". The writing
 * methods and the reading companion functions must agree on that key. Each one picks the storage
 * kind at runtime by checking whether Subscription implements Parcelable, then Serializable.
 * Reading throws IllegalArgumentException when the key is absent or holds null, so a successful
 * read always returns a non-null subscription.
 */
package com.fennerel.app.views.subscription_details.order_sim.esim.local

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.api.Subscription
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class LocalEsimActivateFragmentArgs(
    val subscription: Subscription
) : NavArgs {
    /**
     * The cast is not checked at compile time, so the isAssignableFrom test before it decides
     * which put call is valid. Parcelable is tried first, so a type implementing both interfaces
     * is stored as Parcelable.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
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
        // Mirrors toBundle with the same key and the same Parcelable-then-Serializable order, so
        // fromSavedStateHandle can read the value back.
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
        fun fromBundle(bundle: Bundle): LocalEsimActivateFragmentArgs {
            // Setting the class loader before reading lets the Bundle unparcel the Subscription
            // class with the app's loader rather than the default one.
            bundle.classLoader = LocalEsimActivateFragmentArgs::class.java.classLoader
            val __subscription : Subscription?
            if (bundle.containsKey("subscription")) {
                if (Parcelable::class.java.isAssignableFrom(Subscription::class.java) ||
                    Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
                    // If the key holds a value of another type, this cast throws
                    // ClassCastException.
                    __subscription = bundle.get("subscription") as Subscription?
                } else {
                    throw UnsupportedOperationException(Subscription::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present with a null value is rejected just like a missing key,
                // because the property is non-null.
                if (__subscription == null) {
                    throw IllegalArgumentException("Argument \"subscription\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"subscription\" is missing and does not have an android:defaultValue")
            }
            return LocalEsimActivateFragmentArgs(__subscription)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                LocalEsimActivateFragmentArgs {
            // Unlike fromBundle, no class loader is set here; the handle returns the object stored
            // under the key.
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
            return LocalEsimActivateFragmentArgs(__subscription)
        }
    }
}
