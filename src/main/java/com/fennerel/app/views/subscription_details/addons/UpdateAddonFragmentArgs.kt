/*
 * Converts the three navigation arguments (a subscription, an addon and an activate flag) to and
 * from a Bundle or a SavedStateHandle under the fixed keys "subscription", "addon" and
 * "actionActivate". toBundle and toSavedStateHandle write the values, and the companion's
 * fromBundle and fromSavedStateHandle read them back with those same keys, so any renamed key must
 * change in all four places. Each method picks the Parcelable or Serializable path by checking the
 * declared class at runtime, and throws UnsupportedOperationException when neither applies. The
 * readers throw IllegalArgumentException when a key is missing or holds null, because no argument
 * has a default.
 */
package com.fennerel.app.views.subscription_details.addons

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.subscriptions.addons.Addon
import java.io.Serializable

/**
 * All three fields are required and non-null, so the readers below fail instead of filling in a
 * fallback value.
 */
public data class UpdateAddonFragmentArgs(
    public val subscription: Subscription,
    public val addon: Addon,
    public val actionActivate: Boolean,
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    public fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a class that implements both interfaces is stored as
        // Parcelable. The test looks at the declared type Subscription, not at the runtime class
        // of the value.
        if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
            result.putParcelable("subscription", this.subscription as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
            result.putSerializable("subscription", this.subscription as Serializable)
        } else {
            throw UnsupportedOperationException(Subscription::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Uses the same two-step choice as for subscription, applied independently to Addon, so
        // the two values may be stored through different paths.
        if (Parcelable::class.java.isAssignableFrom(Addon::class.java)) {
            result.putParcelable("addon", this.addon as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Addon::class.java)) {
            result.putSerializable("addon", this.addon as Serializable)
        } else {
            throw UnsupportedOperationException(Addon::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Stored as a primitive boolean, which fromBundle reads back with getBoolean.
        result.putBoolean("actionActivate", this.actionActivate)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    public fun toSavedStateHandle(): SavedStateHandle {
        // Writes the same keys and values as toBundle, so fromSavedStateHandle can rebuild an
        // equal instance.
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
            result.set("subscription", this.subscription as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
            result.set("subscription", this.subscription as Serializable)
        } else {
            throw UnsupportedOperationException(Subscription::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Addon::class.java)) {
            result.set("addon", this.addon as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Addon::class.java)) {
            result.set("addon", this.addon as Serializable)
        } else {
            throw UnsupportedOperationException(Addon::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The flag is stored boxed in the handle, which is why fromSavedStateHandle reads it as
        // Boolean? and checks for null.
        result.set("actionActivate", this.actionActivate)
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): UpdateAddonFragmentArgs {
            // The bundle's class loader is set to this class's loader before any read, so stored
            // Parcelable or Serializable app types can be unmarshalled.
            bundle.classLoader = UpdateAddonFragmentArgs::class.java.classLoader
            // Arguments are read in order (subscription, addon, actionActivate), and the first
            // missing or null one throws, so later keys are never examined.
            val __subscription : Subscription?
            if (bundle.containsKey("subscription")) {
                if (Parcelable::class.java.isAssignableFrom(Subscription::class.java) ||
                        Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
                    // The cast is to the nullable type, so a stored null gets past this line and
                    // is rejected by the check below. A value of another class would throw
                    // ClassCastException here instead.
                    __subscription = bundle.get("subscription") as Subscription?
                } else {
                    throw UnsupportedOperationException(Subscription::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is reported separately from a missing key.
                if (__subscription == null) {
                    throw IllegalArgumentException("Argument \"subscription\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"subscription\" is missing and does not have an android:defaultValue")
            }
            val __addon : Addon?
            if (bundle.containsKey("addon")) {
                if (Parcelable::class.java.isAssignableFrom(Addon::class.java) ||
                        Serializable::class.java.isAssignableFrom(Addon::class.java)) {
                    __addon = bundle.get("addon") as Addon?
                } else {
                    throw UnsupportedOperationException(Addon::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__addon == null) {
                    throw IllegalArgumentException("Argument \"addon\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"addon\" is missing and does not have an android:defaultValue")
            }
            val __actionActivate : Boolean
            if (bundle.containsKey("actionActivate")) {
                // getBoolean is called only after containsKey succeeds, so its false fallback for
                // an absent key is never used as a default.
                __actionActivate = bundle.getBoolean("actionActivate")
            } else {
                throw IllegalArgumentException("Required argument \"actionActivate\" is missing and does not have an android:defaultValue")
            }
            return UpdateAddonFragmentArgs(__subscription, __addon, __actionActivate)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): UpdateAddonFragmentArgs {
            val __subscription : Subscription?
            if (savedStateHandle.contains("subscription")) {
                if (Parcelable::class.java.isAssignableFrom(Subscription::class.java) ||
                        Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
                    // The generic get infers Subscription? from the declared variable, so a null
                    // stored under the key reaches the null check below.
                    __subscription = savedStateHandle.get("subscription")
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
            val __addon : Addon?
            if (savedStateHandle.contains("addon")) {
                if (Parcelable::class.java.isAssignableFrom(Addon::class.java) ||
                        Serializable::class.java.isAssignableFrom(Addon::class.java)) {
                    __addon = savedStateHandle.get("addon")
                } else {
                    throw UnsupportedOperationException(Addon::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__addon == null) {
                    throw IllegalArgumentException("Argument \"addon\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"addon\" is missing and does not have an android:defaultValue")
            }
            val __actionActivate : Boolean?
            if (savedStateHandle.contains("actionActivate")) {
                // Read as Boolean? because the handle can hold null under a present key, unlike a
                // primitive read from a Bundle.
                __actionActivate = savedStateHandle["actionActivate"]
                if (__actionActivate == null) {
                    throw IllegalArgumentException("Argument \"actionActivate\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"actionActivate\" is missing and does not have an android:defaultValue")
            }
            // After the null checks, all three locals are smart-cast to non-null types for the
            // constructor.
            return UpdateAddonFragmentArgs(__subscription, __addon, __actionActivate)
        }
    }
}
