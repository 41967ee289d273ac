/*
 * Carries the one required subscription argument for a navigation destination and converts it to
 * and from a Bundle or SavedStateHandle under the key "subscription". The writers, toBundle and
 * toSavedStateHandle, pick the storage form by checking at runtime whether Subscription implements
 * Parcelable and then Serializable, and throw UnsupportedOperationException if it implements
 * neither. The readers, fromBundle and fromSavedStateHandle, need the key to be present with a
 * non-null value and throw IllegalArgumentException otherwise.
 */
package com.fennerel.app.views.extrasurf

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.api.Subscription
import java.io.Serializable

data class ExtraSurfFragmentArgs(
    val subscription: Subscription,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a Subscription that implements both interfaces is stored
        // as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
            result.putParcelable("subscription", this.subscription as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
            result.putSerializable("subscription", this.subscription as Serializable)
        } else {
            // Writing fails here instead of returning a bundle without the key, which a reader
            // would later reject as missing.
            throw UnsupportedOperationException(
                Subscription::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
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
            throw UnsupportedOperationException(
                Subscription::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun fromBundle(bundle: Bundle): ExtraSurfFragmentArgs {
            // Setting the class loader before any read lets the bundle load the Subscription class
            // with the loader that loaded this class.
            bundle.classLoader = ExtraSurfFragmentArgs::class.java.classLoader
            val __subscription : Subscription?
            if (bundle.containsKey("subscription")) {
                if (Parcelable::class.java.isAssignableFrom(Subscription::class.java) ||
                    Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
                    // bundle.get returns whatever object is stored under the key, so the cast
                    // throws ClassCastException if a different type is there.
                    __subscription = bundle.get("subscription") as Subscription?
                } else {
                    throw UnsupportedOperationException(Subscription::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected separately from a missing key,
                // and each case gets its own message.
                if (__subscription == null) {
                    throw IllegalArgumentException("Argument \"subscription\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"subscription\" is missing and does not have an android:defaultValue")
            }
            return ExtraSurfFragmentArgs(__subscription)
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ExtraSurfFragmentArgs {
            val __subscription : Subscription?
            if (savedStateHandle.contains("subscription")) {
                if (Parcelable::class.java.isAssignableFrom(Subscription::class.java) ||
                    Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
                    // No class loader is set here as it is in fromBundle, and get returns the
                    // stored value typed as Subscription?.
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
            // Reaching this line means the value was present and non-null, so it is passed on as a
            // non-null Subscription.
            return ExtraSurfFragmentArgs(__subscription)
        }
    }
}
