/*
 * Carries one required Subscription navigation argument between a Bundle or SavedStateHandle and a
 * typed object. toBundle and toSavedStateHandle write it under the key "subscription", and
 * fromBundle and fromSavedStateHandle read it back from that same key. Both directions pick
 * Parcelable before Serializable by checking Subscription's class at runtime. Reading throws
 * IllegalArgumentException when the key is absent or holds null, and every method throws
 * UnsupportedOperationException if Subscription implements neither interface.
 */
package com.fennerel.app.views.subscription_details.tv_packages

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.api.Subscription
import java.io.Serializable

data class TVPackagesFragmentArgs(
    val subscription: Subscription
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
            result.putParcelable("subscription", this.subscription as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
            result.putSerializable("subscription", this.subscription as Serializable)
        } else {
            throw UnsupportedOperationException(Subscription::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Uses the same key and the same Parcelable-then-Serializable order as toBundle, so
        // fromSavedStateHandle can read either result.
        if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
            result.set("subscription", this.subscription as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
            result.set("subscription", this.subscription as Serializable)
        } else {
            throw UnsupportedOperationException(Subscription::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion

    object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TVPackagesFragmentArgs {
            // The bundle needs a class loader that can see the app's Subscription class so
            // bundle.get can unmarshal it.
            bundle.classLoader = TVPackagesFragmentArgs::class.java.classLoader
            val __subscription : Subscription?
            if (bundle.containsKey("subscription")) {
                if (Parcelable::class.java.isAssignableFrom(Subscription::class.java) || Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
                    // bundle.get returns whatever was stored, and the cast throws
                    // ClassCastException if another type sits under the key.
                    __subscription = bundle.get("subscription") as Subscription?
                } else {
                    throw UnsupportedOperationException(Subscription::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but null gets its own message, separate from the
                // missing-key case below.
                if (__subscription == null) {
                    throw
                IllegalArgumentException("Argument \"subscription\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"subscription\" is missing and does not have an android:defaultValue")
            }
            // __subscription is non-null here because every null or missing path has already
            // thrown.
            return TVPackagesFragmentArgs(__subscription)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TVPackagesFragmentArgs {
            val __subscription : Subscription?
            if (savedStateHandle.contains("subscription")) {
                if (Parcelable::class.java.isAssignableFrom(Subscription::class.java) || Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
                    // Unlike fromBundle, no class loader is set here, and the value is taken as
                    // stored in the handle.
                    __subscription = savedStateHandle.get<Subscription?>("subscription")
                } else {
                    throw UnsupportedOperationException(Subscription::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__subscription == null) {
                    throw
                IllegalArgumentException("Argument \"subscription\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"subscription\" is missing and does not have an android:defaultValue")
            }
            return TVPackagesFragmentArgs(__subscription)
        }
    }
}
