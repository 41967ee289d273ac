/*
 * Holds the arguments of the products screen and converts them to and from a Bundle or a
 * SavedStateHandle, under the keys "rootGroup", "screenName", "subscription" and "mobileNumber".
 * When writing, each method checks at run time whether a type implements Parcelable or
 * Serializable and stores it in that form. When reading, the required keys and non-null values are
 * checked before the object is built. rootGroup and screenName are required. When their keys are
 * absent, subscription falls back to null and mobileNumber to an empty string.
 */
package com.fennerel.app.views.refill

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.prepaid_topups.GroupItem
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * mobileNumber is nullable even though its default is an empty string, so callers can pass null on
 * purpose, and that null is kept through a round trip.
 */
data class PrepaidTopUpProductsFragmentArgs(
    val rootGroup: GroupItem,
    val screenName: String,
    val subscription: Subscription? = null,
    val mobileNumber: String? = ""
) : NavArgs {
    /**
     * Subscription is written only if its class is Parcelable or Serializable. If it is neither,
     * the key is left out without an error, whereas rootGroup throws in the same situation.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
            result.putParcelable("subscription", this.subscription as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
            result.putSerializable("subscription", this.subscription as Serializable?)
        }
        // The key is written even when the value is null. For example, if mobileNumber is null,
        // the key is present on read, so fromBundle returns null rather than the empty-string
        // default.
        result.putString("mobileNumber", this.mobileNumber)
        if (Parcelable::class.java.isAssignableFrom(GroupItem::class.java)) {
            result.putParcelable("rootGroup", this.rootGroup as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(GroupItem::class.java)) {
            result.putSerializable("rootGroup", this.rootGroup as Serializable)
        } else {
            // Thrown while writing, so an unsupported GroupItem type fails at the moment of
            // navigation rather than when the screen is read.
            throw UnsupportedOperationException(GroupItem::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("screenName", this.screenName)
        return result
    }

    /**
     * Follows the same order and rules as toBundle, but writes into a SavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
            result.set("subscription", this.subscription as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
            result.set("subscription", this.subscription as Serializable?)
        }
        result.set("mobileNumber", this.mobileNumber)
        if (Parcelable::class.java.isAssignableFrom(GroupItem::class.java)) {
            result.set("rootGroup", this.rootGroup as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(GroupItem::class.java)) {
            result.set("rootGroup", this.rootGroup as Serializable)
        } else {
            throw UnsupportedOperationException(GroupItem::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.set("screenName", this.screenName)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PrepaidTopUpProductsFragmentArgs {
            // Setting this class loader lets the bundle rebuild app classes such as GroupItem and
            // Subscription when get is called below.
            bundle.classLoader = PrepaidTopUpProductsFragmentArgs::class.java.classLoader
            val __subscription : Subscription?
            if (bundle.containsKey("subscription")) {
                if (Parcelable::class.java.isAssignableFrom(Subscription::class.java) ||
                        Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
                    // The nullable cast lets a stored null pass through. An absent key is handled
                    // by the else branch, so both cases end up as null.
                    __subscription = bundle.get("subscription") as Subscription?
                } else {
                    throw UnsupportedOperationException(Subscription::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __subscription = null
            }
            val __mobileNumber : String?
            __mobileNumber = if (bundle.containsKey("mobileNumber")) {
                bundle.getString("mobileNumber")
            } else {
                ""
            }
            val __rootGroup : GroupItem?
            if (!bundle.containsKey("rootGroup")) {
                throw IllegalArgumentException("Required argument \"rootGroup\" is missing and does not have an android:defaultValue")
            } else if (Parcelable::class.java.isAssignableFrom(GroupItem::class.java) ||
                    Serializable::class.java.isAssignableFrom(GroupItem::class.java)) {
                __rootGroup = bundle.get("rootGroup") as GroupItem?
                if (__rootGroup == null) {
                    throw IllegalArgumentException("Argument \"rootGroup\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw UnsupportedOperationException(GroupItem::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // screenName is checked for key presence first and for a null value second, so the two
            // cases give different messages.
            if (!bundle.containsKey("screenName")) {
                throw IllegalArgumentException("Required argument \"screenName\" is missing and does not have an android:defaultValue")
            }
            val __screenName : String?
            __screenName = bundle.getString("screenName")
            if (__screenName == null) {
                throw IllegalArgumentException("Argument \"screenName\" is marked as non-null but was passed a null value.")
            }
            // The constructor takes its arguments in the order rootGroup, screenName,
            // subscription, mobileNumber, which differs from the order in which they are read
            // above.
            return PrepaidTopUpProductsFragmentArgs(__rootGroup, __screenName,
                    __subscription, __mobileNumber)
        }

        /**
         * Mirrors fromBundle key for key, but uses contains and typed get. No class loader step is
         * taken here, since the handle holds objects rather than a Bundle.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                PrepaidTopUpProductsFragmentArgs {
            val __subscription : Subscription?
            if (savedStateHandle.contains("subscription")) {
                if (Parcelable::class.java.isAssignableFrom(Subscription::class.java) ||
                        Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
                    __subscription = savedStateHandle.get<Subscription?>("subscription")
                } else {
                    throw UnsupportedOperationException(Subscription::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __subscription = null
            }
            val __mobileNumber : String?
            __mobileNumber = if (savedStateHandle.contains("mobileNumber")) {
                savedStateHandle.get<String?>("mobileNumber")
            } else {
                ""
            }
            val __rootGroup : GroupItem?
            if (!savedStateHandle.contains("rootGroup")) {
                throw IllegalArgumentException("Required argument \"rootGroup\" is missing and does not have an android:defaultValue")
            } else if (Parcelable::class.java.isAssignableFrom(GroupItem::class.java) ||
                    Serializable::class.java.isAssignableFrom(GroupItem::class.java)) {
                __rootGroup = savedStateHandle.get<GroupItem?>("rootGroup")
                // A present key holding null fails here, after the Parcelable or Serializable
                // check has passed.
                if (__rootGroup == null) {
                    throw IllegalArgumentException("Argument \"rootGroup\" is marked as non-null but was passed a null value")
                }
            } else {
                throw UnsupportedOperationException(GroupItem::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (!savedStateHandle.contains("screenName")) {
                throw IllegalArgumentException("Required argument \"screenName\" is missing and does not have an android:defaultValue")
            }
            val __screenName : String?
            __screenName = savedStateHandle.get<String?>("screenName")
            if (__screenName == null) {
                throw IllegalArgumentException("Argument \"screenName\" is marked as non-null but was passed a null value")
            }
            return PrepaidTopUpProductsFragmentArgs(__rootGroup, __screenName,
                    __subscription, __mobileNumber)
        }
    }
}
