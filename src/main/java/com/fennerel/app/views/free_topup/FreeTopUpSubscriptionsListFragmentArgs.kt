/*
 * Stores one required FreeTopUp argument under the key "freeTopUp" and reads it back, using either
 * a Bundle or a SavedStateHandle. The to methods write the value, and the from methods read it and
 * check it. Every path checks FreeTopUp's class at runtime to decide whether it goes in as
 * Parcelable or Serializable. If it is neither, the path throws UnsupportedOperationException.
 * Because the writers and readers share the same key, a value written by one method can be read
 * back by the matching from method.
 */
package com.fennerel.app.views.free_topup

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.FreeTopUp
import java.io.Serializable

data class FreeTopUpSubscriptionsListFragmentArgs(
    val freeTopUp: FreeTopUp
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both interfaces is always stored
        // as Parcelable. The branch depends only on the class, never on the instance.
        if (Parcelable::class.java.isAssignableFrom(FreeTopUp::class.java)) {
            result.putParcelable("freeTopUp", this.freeTopUp as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FreeTopUp::class.java)) {
            result.putSerializable("freeTopUp", this.freeTopUp as Serializable)
        } else {
            // The method throws before returning, so a caller never receives a Bundle without the
            // argument.
            throw UnsupportedOperationException(FreeTopUp::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(FreeTopUp::class.java)) {
            // Both branches call the same set method. The branch only decides whether the cast
            // succeeds or the exception is thrown.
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
        fun fromBundle(bundle: Bundle): FreeTopUpSubscriptionsListFragmentArgs {
            // The class loader is set before any value is read, so that the stored FreeTopUp class
            // can be resolved when the bundle unmarshals it.
            bundle.classLoader = FreeTopUpSubscriptionsListFragmentArgs::class.java.classLoader
            val __freeTopUp : FreeTopUp?
            if (bundle.containsKey("freeTopUp")) {
                if (Parcelable::class.java.isAssignableFrom(FreeTopUp::class.java) ||
                        Serializable::class.java.isAssignableFrom(FreeTopUp::class.java)) {
                    // The cast is to a nullable type, so a stored null gets through here and is
                    // rejected just below. A stored value of another type throws
                    // ClassCastException instead.
                    __freeTopUp = bundle.get("freeTopUp") as FreeTopUp?
                } else {
                    throw UnsupportedOperationException(FreeTopUp::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is treated as an error, because the
                // property is non-null.
                if (__freeTopUp == null) {
                    throw IllegalArgumentException("Argument \"freeTopUp\" is marked as non-null but was passed a null value.")
                }
            } else {
                // There is no fallback value, so a missing key always fails.
                throw IllegalArgumentException("Required argument \"freeTopUp\" is missing and does not have an android:defaultValue")
            }
            return FreeTopUpSubscriptionsListFragmentArgs(__freeTopUp)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                FreeTopUpSubscriptionsListFragmentArgs {
            val __freeTopUp : FreeTopUp?
            if (savedStateHandle.contains("freeTopUp")) {
                if (Parcelable::class.java.isAssignableFrom(FreeTopUp::class.java) ||
                        Serializable::class.java.isAssignableFrom(FreeTopUp::class.java)) {
                    __freeTopUp = savedStateHandle.get<FreeTopUp?>("freeTopUp")
                } else {
                    throw UnsupportedOperationException(FreeTopUp::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // This follows the same null rule as fromBundle, so both readers reject a present
                // key that holds null.
                if (__freeTopUp == null) {
                    throw IllegalArgumentException("Argument \"freeTopUp\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"freeTopUp\" is missing and does not have an android:defaultValue")
            }
            return FreeTopUpSubscriptionsListFragmentArgs(__freeTopUp)
        }
    }
}
