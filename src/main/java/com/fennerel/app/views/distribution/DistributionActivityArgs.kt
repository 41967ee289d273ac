/*
 * Holds three required navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle under the fixed keys "navigatedFrom", "subscription" and "usage". The keys
 * written by toBundle and toSavedStateHandle must match those read by fromBundle and
 * fromSavedStateHandle, or the readers throw. Writers store Subscription and Usage as Parcelable
 * or Serializable, depending on which interface their declared class implements. Readers reject a
 * missing key or a null value with IllegalArgumentException, so any instance they return has all
 * three fields non-null.
 */
package com.fennerel.app.views.distribution

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.Usage
import com.fennerel.domain.api.Subscription
import java.io.Serializable

data class DistributionActivityArgs(
    val navigatedFrom: String,
    val subscription: Subscription,
    val usage: Usage
) : NavArgs {
    /**
     * For each object argument, Parcelable is tested before Serializable, so a class implementing
     * both is stored as Parcelable. The test uses the declared class rather than the instance, so
     * every call takes the same branch.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("navigatedFrom", this.navigatedFrom)
        // The cast on the next line is only reached when this class check has passed, so it cannot
        // fail.
        if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
            result.putParcelable("subscription", this.subscription as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
            result.putSerializable("subscription", this.subscription as Serializable)
        } else {
            // An enum class passes the Serializable test above, because every Java enum is
            // Serializable, so it never reaches this branch.
            throw UnsupportedOperationException(Subscription::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Usage::class.java)) {
            result.putParcelable("usage", this.usage as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Usage::class.java)) {
            result.putSerializable("usage", this.usage as Serializable)
        } else {
            throw UnsupportedOperationException(Usage::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Uses the same keys and branch order as toBundle. The Parcelable or Serializable cast only
     * changes the static type passed to the set operator, and the same object is stored either
     * way.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["navigatedFrom"] = this.navigatedFrom
        if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
            result["subscription"] = this.subscription as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
            result["subscription"] = this.subscription as Serializable
        } else {
            throw UnsupportedOperationException(Subscription::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Usage::class.java)) {
            result["usage"] = this.usage as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(Usage::class.java)) {
            result["usage"] = this.usage as Serializable
        } else {
            throw UnsupportedOperationException(Usage::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DistributionActivityArgs {
            // Setting the class loader before any read lets the Bundle unmarshal this app's
            // Parcelable and Serializable classes. Without it, reading the object arguments can
            // fail with ClassNotFoundException.
            bundle.classLoader = DistributionActivityArgs::class.java.classLoader
            // Each argument goes through the same checks: a missing key and a present null both
            // throw IllegalArgumentException, with different messages.
            val __navigatedFrom : String?
            if (bundle.containsKey("navigatedFrom")) {
                __navigatedFrom = bundle.getString("navigatedFrom")
                if (__navigatedFrom == null) {
                    throw IllegalArgumentException("Argument \"navigatedFrom\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"navigatedFrom\" is missing and does not have an android:defaultValue")
            }
            val __subscription : Subscription?
            if (bundle.containsKey("subscription")) {
                if (Parcelable::class.java.isAssignableFrom(Subscription::class.java) ||
                        Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
                    // bundle.get returns the stored object whichever put method wrote it. If the
                    // key holds a value of another type, the as cast throws ClassCastException.
                    __subscription = bundle.get("subscription") as Subscription?
                    if (__subscription == null) {
                        throw IllegalArgumentException("Argument \"subscription\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Subscription::class.java.name+
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // For example, a Bundle holding only navigatedFrom = "home" passes the first block
                // and throws here, and usage is never read.
                throw IllegalArgumentException("Required argument \"subscription\" is missing and does not have an android:defaultValue")
            }
            val __usage : Usage?
            if (bundle.containsKey("usage")) {
                if (Parcelable::class.java.isAssignableFrom(Usage::class.java) ||
                        Serializable::class.java.isAssignableFrom(Usage::class.java)) {
                    __usage = bundle.get("usage") as Usage?
                    if (__usage == null) {
                        throw IllegalArgumentException("Argument \"usage\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Usage::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"usage\" is missing and does not have an android:defaultValue")
            }
            // All three locals are smart-cast to non-null here, because every path that could
            // leave them null has already thrown.
            return DistributionActivityArgs(__navigatedFrom, __subscription, __usage)
        }

        /**
         * Mirrors fromBundle but reads through the handle's get operator, and no class loader is
         * set. The handle only supplies values, so the type check on the argument classes is
         * repeated here.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                DistributionActivityArgs {
            val __navigatedFrom : String?
            if (savedStateHandle.contains("navigatedFrom")) {
                __navigatedFrom = savedStateHandle["navigatedFrom"]
                if (__navigatedFrom == null) {
                    throw IllegalArgumentException("Argument \"navigatedFrom\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"navigatedFrom\" is missing and does not have an android:defaultValue")
            }
            val __subscription : Subscription?
            if (savedStateHandle.contains("subscription")) {
                if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)
                    || Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
                    // The element type for the get operator is inferred from the declared type of
                    // __subscription.
                    __subscription = savedStateHandle["subscription"]
                    if (__subscription == null) {
                        throw IllegalArgumentException("Argument \"subscription\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(Subscription::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // This throws when the handle was never filled by toSavedStateHandle or an
                // equivalent writer using the same key.
                throw IllegalArgumentException("Required argument \"subscription\" is missing and does not have an android:defaultValue")
            }
            val __usage : Usage?
            if (savedStateHandle.contains("usage")) {
                if (Parcelable::class.java.isAssignableFrom(Usage::class.java) ||
                        Serializable::class.java.isAssignableFrom(Usage::class.java)) {
                    // As with subscription, a present key whose value is null is rejected just
                    // below rather than passed on.
                    __usage = savedStateHandle["usage"]
                    if (__usage == null) {
                        throw IllegalArgumentException("Argument \"usage\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(Usage::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"usage\" is missing and does not have an android:defaultValue")
            }
            // The result is a new instance built from the checked values, so later changes to the
            // handle do not affect it.
            return DistributionActivityArgs(__navigatedFrom, __subscription, __usage)
        }
    }
}
