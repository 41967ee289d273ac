/*
 * Holds the single required Subscription argument for the generate-password fragment and converts
 * it to and from a Bundle or a SavedStateHandle under the key "subscription". Each direction
 * checks at runtime whether Subscription is Parcelable or Serializable and stores or reads it as
 * that type. If it is neither, it throws UnsupportedOperationException. Reading back also requires
 * the key to be present and its value to be non-null; otherwise it throws
 * IllegalArgumentException, so a bad argument fails when the args are built rather than later in
 * the fragment.
 */
package com.fennerel.app.views.subscription_details.public_wifi

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.fennerel.domain.api.Subscription

import java.io.Serializable

import kotlin.jvm.JvmStatic

data class PublicWifiGeneratePasswordFragmentArgs(
    val subscription: Subscription
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a Subscription that implements both interfaces is stored
        // as Parcelable.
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

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        // Uses the same key and the same order of checks as toBundle, so fromSavedStateHandle
        // reads back what this writes.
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
        fun fromBundle(bundle: Bundle): PublicWifiGeneratePasswordFragmentArgs {
            // Setting the class loader lets the bundle create the app's Subscription class when
            // its contents are read.
            bundle.setClassLoader(PublicWifiGeneratePasswordFragmentArgs::class.java.classLoader)
            val __subscription : Subscription?
            if (bundle.containsKey("subscription")) {
                if (Parcelable::class.java.isAssignableFrom(Subscription::class.java) ||
                        Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
                    // The cast is to a nullable type, so a stored null reaches the explicit check
                    // below instead of failing here.
                    __subscription = bundle.get("subscription") as Subscription?
                } else {
                    throw UnsupportedOperationException(Subscription::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present with a null value is reported separately from a missing
                // key. Both cases throw IllegalArgumentException, with different messages.
                if (__subscription == null) {
                    throw IllegalArgumentException("Argument \"subscription\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"subscription\" is missing and does not have an android:defaultValue")
            }
            return PublicWifiGeneratePasswordFragmentArgs(__subscription)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                PublicWifiGeneratePasswordFragmentArgs {
            // Follows the same rules as fromBundle: the type check comes first, then the null
            // check, and a missing key is an error because the argument has no default.
            val __subscription : Subscription?
            if (savedStateHandle.contains("subscription")) {
                if (Parcelable::class.java.isAssignableFrom(Subscription::class.java) ||
                        Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
                    // Asking for the nullable type returns null for a stored null, which the check
                    // below then rejects.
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
            return PublicWifiGeneratePasswordFragmentArgs(__subscription)
        }
    }
}
