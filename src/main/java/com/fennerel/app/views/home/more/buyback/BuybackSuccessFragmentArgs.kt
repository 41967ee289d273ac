/*
 * Carries the single required navigation argument, a BuybackModelInfo, to the success screen under
 * the key "modelInfo". It converts that argument to and from a Bundle or a SavedStateHandle. When
 * writing, it picks the Parcelable form if the class implements Parcelable, falls back to
 * Serializable, and throws otherwise. When reading, it requires the key to be present, the class
 * to be one of those two kinds, and the value to be non-null. The fragment gets an instance
 * through navArgs, which builds it from the fragment's arguments with fromBundle.
 */
package com.fennerel.app.views.home.more.buyback

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.fennerel.domain.api.BuybackModelInfo

import java.io.Serializable

data class BuybackSuccessFragmentArgs(
    val modelInfo: BuybackModelInfo
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is made on the declared class, not on the instance. Parcelable is tried first,
        // so a class implementing both interfaces is stored as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(BuybackModelInfo::class.java)) {
            result.putParcelable("modelInfo", this.modelInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BuybackModelInfo::class.java)) {
            result.putSerializable("modelInfo", this.modelInfo as Serializable)
        } else {
            // Reached only when BuybackModelInfo implements neither Parcelable nor Serializable.
            throw UnsupportedOperationException(BuybackModelInfo::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Uses the same branching as toBundle, but stores into a SavedStateHandle for view-model saved
     * state.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(BuybackModelInfo::class.java)) {
            result.set("modelInfo", this.modelInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BuybackModelInfo::class.java)) {
            result.set("modelInfo", this.modelInfo as Serializable)
        } else {
            throw UnsupportedOperationException(BuybackModelInfo::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BuybackSuccessFragmentArgs {
            // Points unmarshalling at this app's class loader so that a stored Parcelable can be
            // rebuilt as a BuybackModelInfo.
            bundle.classLoader = BuybackSuccessFragmentArgs::class.java.classLoader
            val __modelInfo : BuybackModelInfo?
            if (bundle.containsKey("modelInfo")) {
                if (Parcelable::class.java.isAssignableFrom(BuybackModelInfo::class.java) ||
                        Serializable::class.java.isAssignableFrom(BuybackModelInfo::class.java)) {
                    // The cast covers either stored form. A value of some other type under this
                    // key fails here with a ClassCastException.
                    __modelInfo = bundle.get("modelInfo") as BuybackModelInfo?
                } else {
                    throw UnsupportedOperationException(BuybackModelInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected, because the property is
                // non-nullable.
                if (__modelInfo == null) {
                    throw IllegalArgumentException("Argument \"modelInfo\" is marked as non-null but was passed a null value.")
                }
            } else {
                // There is no default value, so a bundle without the key cannot produce an
                // instance.
                throw IllegalArgumentException("Required argument \"modelInfo\" is missing and does not have an android:defaultValue")
            }
            return BuybackSuccessFragmentArgs(__modelInfo)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BuybackSuccessFragmentArgs {
            val __modelInfo : BuybackModelInfo?
            if (savedStateHandle.contains("modelInfo")) {
                if (Parcelable::class.java.isAssignableFrom(BuybackModelInfo::class.java) ||
                        Serializable::class.java.isAssignableFrom(BuybackModelInfo::class.java)) {
                    __modelInfo = savedStateHandle.get<BuybackModelInfo?>("modelInfo")
                } else {
                    throw UnsupportedOperationException(BuybackModelInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__modelInfo == null) {
                    throw IllegalArgumentException("Argument \"modelInfo\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"modelInfo\" is missing and does not have an android:defaultValue")
            }
            return BuybackSuccessFragmentArgs(__modelInfo)
        }
    }
}
