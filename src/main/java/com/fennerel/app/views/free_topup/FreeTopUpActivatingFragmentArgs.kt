/*
 * Converts the two required screen arguments, a subscription and a free top-up, between a typed
 * value object and either a Bundle or a SavedStateHandle. toBundle and toSavedStateHandle write
 * each value under the keys "subscription" and "freeTopUp", and fromBundle and
 * fromSavedStateHandle read those same keys back, so the key strings must stay identical on both
 * sides. Each value is stored as Parcelable when its class implements Parcelable, and otherwise as
 * Serializable. Reading throws IllegalArgumentException when a key is absent or holds null, and
 * both directions throw UnsupportedOperationException when a type is neither Parcelable nor
 * Serializable.
 */
package com.fennerel.app.views.free_topup

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.FreeTopUp
import com.fennerel.domain.SubscriptionItem
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * Both properties are non-null, and the two readers enforce this by rejecting missing or null
 * entries instead of building a partial object.
 */
data class FreeTopUpActivatingFragmentArgs(
    val subscription: SubscriptionItem,
    val freeTopUp: FreeTopUp,
) : NavArgs {
    /**
     * Builds a fresh Bundle on every call. Parcelable is checked before Serializable, so a class
     * that implements both is always written with putParcelable.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // isAssignableFrom tests the declared class SubscriptionItem rather than the runtime
        // object, so the same branch is taken on every call, whatever subclass instance is held.
        if (Parcelable::class.java.isAssignableFrom(SubscriptionItem::class.java)) {
            result.putParcelable("subscription", this.subscription as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SubscriptionItem::class.java)) {
            result.putSerializable("subscription", this.subscription as Serializable)
        } else {
            throw UnsupportedOperationException(SubscriptionItem::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Uses the same branching as for subscription; the throw only happens if FreeTopUp
        // implements neither interface.
        if (Parcelable::class.java.isAssignableFrom(FreeTopUp::class.java)) {
            result.putParcelable("freeTopUp", this.freeTopUp as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FreeTopUp::class.java)) {
            result.putSerializable("freeTopUp", this.freeTopUp as Serializable)
        } else {
            throw UnsupportedOperationException(FreeTopUp::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Mirrors toBundle but stores the values with set on a new SavedStateHandle, under the same
     * keys, so fromSavedStateHandle can read them back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(SubscriptionItem::class.java)) {
            result.set("subscription", this.subscription as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SubscriptionItem::class.java)) {
            result.set("subscription", this.subscription as Serializable)
        } else {
            throw UnsupportedOperationException(SubscriptionItem::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(FreeTopUp::class.java)) {
            result.set("freeTopUp", this.freeTopUp as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FreeTopUp::class.java)) {
            result.set("freeTopUp", this.freeTopUp as Serializable)
        } else {
            throw UnsupportedOperationException(FreeTopUp::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FreeTopUpActivatingFragmentArgs {
            // Unmarshalling Parcelable app classes needs a class loader that can find them;
            // without this step, reading an app-defined Parcelable from a bundle that came through
            // a parcel can fail with a class-not-found error.
            bundle.setClassLoader(FreeTopUpActivatingFragmentArgs::class.java.classLoader)
            // Declared nullable because the lookup below can yield null; the null check afterwards
            // narrows it, so the constructor call at the end compiles.
            val __subscription : SubscriptionItem?
            if (bundle.containsKey("subscription")) {
                if (Parcelable::class.java.isAssignableFrom(SubscriptionItem::class.java) ||
                        Serializable::class.java.isAssignableFrom(SubscriptionItem::class.java)) {
                    // The cast is to the nullable type, so a stored null passes here and is
                    // rejected just below, while a value of an unrelated type throws
                    // ClassCastException.
                    __subscription = bundle.get("subscription") as SubscriptionItem?
                } else {
                    throw UnsupportedOperationException(SubscriptionItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but mapped to null is reported separately from a key that
                // is absent, which is handled by the else branch.
                if (__subscription == null) {
                    throw IllegalArgumentException("Argument \"subscription\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"subscription\" is missing and does not have an android:defaultValue")
            }
            val __freeTopUp : FreeTopUp?
            if (bundle.containsKey("freeTopUp")) {
                if (Parcelable::class.java.isAssignableFrom(FreeTopUp::class.java) ||
                        Serializable::class.java.isAssignableFrom(FreeTopUp::class.java)) {
                    __freeTopUp = bundle.get("freeTopUp") as FreeTopUp?
                } else {
                    throw UnsupportedOperationException(FreeTopUp::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__freeTopUp == null) {
                    throw IllegalArgumentException("Argument \"freeTopUp\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"freeTopUp\" is missing and does not have an android:defaultValue")
            }
            // Reaching this line means both keys were present and non-null; any failure has
            // already thrown.
            return FreeTopUpActivatingFragmentArgs(__subscription, __freeTopUp)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                FreeTopUpActivatingFragmentArgs {
            // Unlike fromBundle, no class loader is set here; the values are read from the handle
            // with get.
            val __subscription : SubscriptionItem?
            if (savedStateHandle.contains("subscription")) {
                if (Parcelable::class.java.isAssignableFrom(SubscriptionItem::class.java) ||
                        Serializable::class.java.isAssignableFrom(SubscriptionItem::class.java)) {
                    __subscription = savedStateHandle.get<SubscriptionItem?>("subscription")
                } else {
                    throw UnsupportedOperationException(SubscriptionItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Same null rule as fromBundle: a present key holding null is rejected.
                if (__subscription == null) {
                    throw IllegalArgumentException("Argument \"subscription\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"subscription\" is missing and does not have an android:defaultValue")
            }
            val __freeTopUp : FreeTopUp?
            if (savedStateHandle.contains("freeTopUp")) {
                if (Parcelable::class.java.isAssignableFrom(FreeTopUp::class.java) ||
                        Serializable::class.java.isAssignableFrom(FreeTopUp::class.java)) {
                    __freeTopUp = savedStateHandle.get<FreeTopUp?>("freeTopUp")
                } else {
                    throw UnsupportedOperationException(FreeTopUp::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__freeTopUp == null) {
                    throw IllegalArgumentException("Argument \"freeTopUp\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"freeTopUp\" is missing and does not have an android:defaultValue")
            }
            return FreeTopUpActivatingFragmentArgs(__subscription, __freeTopUp)
        }
    }
}
