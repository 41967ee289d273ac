/*
 * Carries the one required subscription argument for the services screen and moves it into and out
 * of a Bundle or a SavedStateHandle under the key "subscription". The two companion readers
 * validate the stored value and throw if the key is absent, if Subscription is neither Parcelable
 * nor Serializable, or if the stored value is null. toBundle and toSavedStateHandle write the
 * value back under the same key, so what either writer produces is what the matching reader
 * expects.
 */
package com.fennerel.app.views.subscription_details.services

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.api.Subscription
import java.io.Serializable

data class ServicesFragmentArgs(
    val subscription: Subscription,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ServicesFragmentArgs {
            // The class loader is set before any read so that a parcelled Subscription can be
            // unmarshalled with this app's classes rather than the framework default.
            bundle.setClassLoader(ServicesFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("subscription")) {
                throw IllegalArgumentException("Required argument \"subscription\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(Subscription::class.java) && !Serializable::class.java.isAssignableFrom(
                    Subscription::class.java
                )
            ) {
                // The check inspects the Subscription class, not the bundle contents, so this
                // branch either fails for every call or for none.
                throw UnsupportedOperationException(Subscription::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                // A key that is present but holds null still passes containsKey, so null has to be
                // rejected separately here.
                val subscription = bundle["subscription"] as Subscription?
                return if (subscription == null) {
                    throw IllegalArgumentException("Argument \"subscription\" is marked as non-null but was passed a null value.")
                } else {
                    ServicesFragmentArgs(subscription)
                }
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ServicesFragmentArgs {
            val subscription: Subscription?
            if (!savedStateHandle.contains("subscription")) {
                throw IllegalArgumentException("Required argument \"subscription\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(Subscription::class.java) && !Serializable::class.java.isAssignableFrom(
                    Subscription::class.java
                )
            ) {
                throw UnsupportedOperationException(Subscription::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                // Unlike fromBundle, no class loader is set first; the value's type comes from the
                // declared Subscription? variable.
                subscription = savedStateHandle["subscription"]
                return if (subscription == null) {
                    throw IllegalArgumentException("Argument \"subscription\" is marked as non-null but was passed a null value")
                } else {
                    ServicesFragmentArgs(subscription)
                }
            }
        }
    }


    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a Subscription implementing both interfaces is always
        // stored as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
            result.putParcelable("subscription", this.subscription as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
                throw UnsupportedOperationException(Subscription::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            result.putSerializable("subscription", this.subscription as Serializable)
        }

        return result
    }

    /**
     * Follows the same Parcelable-then-Serializable order as toBundle, but writes into a new
     * SavedStateHandle that fromSavedStateHandle can read back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
            result["subscription"] = this.subscription as Parcelable
        } else {
            if (!Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
                throw UnsupportedOperationException(Subscription::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            result["subscription"] = this.subscription as Serializable
        }

        return result
    }
}
