/*
 * Carries four required navigation arguments (a nav graph id, a title, a start destination id and
 * a GenericBottomSheetData payload) and converts them to and from a Bundle or a SavedStateHandle.
 * Each writer stores the values under the keys navGraphId, title, startDestinationId and subData,
 * and each reader looks up those same keys, so renaming a key on one side means renaming it on the
 * other. The payload is stored as Parcelable or as Serializable, depending on which interface
 * GenericBottomSheetData implements, checked by reflection at run time. The readers throw
 * IllegalArgumentException on an absent key or a null value instead of filling in defaults.
 */
package com.fennerel.app

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.commonUI.views.GenericBottomSheetData
import java.io.Serializable

/**
 * Implementing NavArgs lets this type be used wherever navigation argument sets are expected, and
 * being a data class gives it equality and copy over all four fields.
 */
data class TopUpSafeActivityArgs(
    val navGraphId: Int,
    val title: String,
    val startDestinationId: Int,
    val subData: GenericBottomSheetData,
) : NavArgs {
    /**
     * Builds a new Bundle on every call. The Parcelable check comes first, so a payload type that
     * implements both interfaces is written with putParcelable. A type that implements neither
     * makes the call throw UnsupportedOperationException after the three plain keys have already
     * been put.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    @SuppressLint("RestrictedApi")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("navGraphId", this.navGraphId)
        result.putString("title", this.title)
        result.putInt("startDestinationId", this.startDestinationId)
        // The check is made against the declared class, not the runtime object, so it gives the
        // same outcome for every instance.
        if (Parcelable::class.java.isAssignableFrom(GenericBottomSheetData::class.java)) {
            result.putParcelable("subData", this.subData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(GenericBottomSheetData::class.java)) {
            result.putSerializable("subData", this.subData as Serializable)
        } else {
            throw UnsupportedOperationException(
                GenericBottomSheetData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.",
            )
        }
        return result
    }
    /**
     * Mirrors toBundle for a SavedStateHandle. It uses the same keys and the same Parcelable-first
     * order, and throws in the same way.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    @SuppressLint("RestrictedApi")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("navGraphId", this.navGraphId)
        result.set("title", this.title)
        result.set("startDestinationId", this.startDestinationId)
        if (Parcelable::class.java.isAssignableFrom(GenericBottomSheetData::class.java)) {
            result.set("subData", this.subData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(GenericBottomSheetData::class.java)) {
            result.set("subData", this.subData as Serializable)
        } else {
            throw UnsupportedOperationException(
                GenericBottomSheetData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.",
            )
        }
        return result
    }

    companion object {
        /**
         * Reads navGraphId, title, startDestinationId and subData in that order and stops at the
         * first problem, so the exception names only the earliest missing or null argument.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): TopUpSafeActivityArgs {
            // The class loader is set before any read so that the payload class can be resolved
            // when the Bundle unmarshals subData.
            bundle.classLoader = TopUpSafeActivityArgs::class.java.classLoader
            val __navGraphId : Int
            // containsKey is checked first because getInt returns 0 for an absent key, which would
            // look the same as a real id of 0.
            if (bundle.containsKey("navGraphId")) {
                __navGraphId = bundle.getInt("navGraphId")
            } else {
                throw IllegalArgumentException("Required argument \"navGraphId\" is missing and does not have an android:defaultValue")
            }
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                // A key that is present but holds null is rejected separately from a key that is
                // absent.
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __startDestinationId : Int
            if (bundle.containsKey("startDestinationId")) {
                __startDestinationId = bundle.getInt("startDestinationId")
            } else {
                throw IllegalArgumentException("Required argument \"startDestinationId\" is missing and does not have an android:defaultValue")
            }
            val __subData : GenericBottomSheetData?
            if (bundle.containsKey("subData")) {
                if (Parcelable::class.java.isAssignableFrom(GenericBottomSheetData::class.java) ||
                            Serializable::class.java.isAssignableFrom(GenericBottomSheetData::class.java)) {
                    // The untyped get returns whatever object was stored. The cast to the nullable
                    // type lets a stored null reach the null check below.
                    __subData = bundle.get("subData") as GenericBottomSheetData?
                } else {
                    throw UnsupportedOperationException(GenericBottomSheetData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__subData == null) {
                    throw IllegalArgumentException("Argument \"subData\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"subData\" is missing and does not have an android:defaultValue")
            }
            // Each local is assigned on every path that does not throw, and the null checks
            // smart-cast them to the constructor's non-null types.
            return TopUpSafeActivityArgs(__navGraphId, __title, __startDestinationId,
                    __subData)
        }
        /**
         * Applies the same presence and null checks as fromBundle, but to a SavedStateHandle.
         * Values are read into nullable boxed locals, so a null stored under an Int key is
         * reported rather than unboxed.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TopUpSafeActivityArgs {
            val __navGraphId : Int?
            if (savedStateHandle.contains("navGraphId")) {
                __navGraphId = savedStateHandle["navGraphId"]
                if (__navGraphId == null) {
                    throw IllegalArgumentException("Argument \"navGraphId\" of type reference does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"navGraphId\" is missing and does not have an android:defaultValue")
            }
            val __title : String?
            if (savedStateHandle.contains("title")) {
                __title = savedStateHandle["title"]
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __startDestinationId : Int?
            if (savedStateHandle.contains("startDestinationId")) {
                __startDestinationId = savedStateHandle["startDestinationId"]
                if (__startDestinationId == null) {
                    throw IllegalArgumentException("Argument \"startDestinationId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"startDestinationId\" is missing and does not have an android:defaultValue")
            }
            val __subData : GenericBottomSheetData?
            if (savedStateHandle.contains("subData")) {
                if (Parcelable::class.java.isAssignableFrom(GenericBottomSheetData::class.java) ||
                            Serializable::class.java.isAssignableFrom(GenericBottomSheetData::class.java)) {
                    __subData = savedStateHandle["subData"]
                } else {
                    throw UnsupportedOperationException(GenericBottomSheetData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__subData == null) {
                    throw IllegalArgumentException("Argument \"subData\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"subData\" is missing and does not have an android:defaultValue")
            }
            // The nullable locals reach the constructor as non-null through the smart casts after
            // their null checks.
            return TopUpSafeActivityArgs(__navGraphId, __title, __startDestinationId,
                    __subData)
        }
    }
}
