/*
 * Carries the four arguments of a bottom-sheet navigation destination and converts them to and
 * from a Bundle or a SavedStateHandle. toBundle and toSavedStateHandle write the same four keys
 * that fromBundle and fromSavedStateHandle read back, so a key renamed in one method must be
 * renamed in its counterpart. Each reader throws IllegalArgumentException when a key is absent or
 * a non-null value is null. Every method throws UnsupportedOperationException if
 * GenericBottomSheetData is neither Parcelable nor Serializable.
 */
package com.fennerel.commonUI.views

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.IdRes
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class GenericBottomSheetDialogArgs(
    @IdRes val navGraphId: Int,
    val title: String,
    val startDestinationId: Int,
    val subData: GenericBottomSheetData
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("navGraphId", this.navGraphId)
        result.putString("title", this.title)
        result.putInt("startDestinationId", this.startDestinationId)
        // Parcelable is tested first, so a class implementing both interfaces is written with
        // putParcelable. The test is on the declared class, not the instance, so every instance
        // takes the same branch.
        if (Parcelable::class.java.isAssignableFrom(GenericBottomSheetData::class.java)) {
            result.putParcelable("subData", this.subData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(GenericBottomSheetData::class.java)) {
            result.putSerializable("subData", this.subData as Serializable)
        } else {
            throw UnsupportedOperationException("${GenericBottomSheetData::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        // SavedStateHandle has no type-specific setters, so the Int values are stored boxed under
        // the same keys the Bundle path uses.
        val result = SavedStateHandle()
        result.set("navGraphId", this.navGraphId)
        result.set("title", this.title)
        result.set("startDestinationId", this.startDestinationId)
        if (Parcelable::class.java.isAssignableFrom(GenericBottomSheetData::class.java)) {
            result.set("subData", this.subData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(GenericBottomSheetData::class.java)) {
            result.set("subData", this.subData as Serializable)
        } else {
            throw UnsupportedOperationException("${GenericBottomSheetData::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GenericBottomSheetDialogArgs {
            // This is set before any read so that the Bundle unmarshals a Parcelable subData with
            // the class loader that loaded this class.
            bundle.classLoader = GenericBottomSheetDialogArgs::class.java.classLoader
            val __navGraphId : Int
            // containsKey is needed because getInt returns 0 for a missing key, which would
            // otherwise pass as an id.
            if (bundle.containsKey("navGraphId")) {
                __navGraphId = bundle.getInt("navGraphId")
            } else {
                throw IllegalArgumentException("Required argument \"navGraphId\" is missing and does not have an android:defaultValue")
            }
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                // A key that is present but holds null is rejected separately from a missing key,
                // so title is never null in the built object.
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
                // This is the same capability test as in toBundle. Either interface is accepted on
                // read, because the untyped get returns whatever was stored and the cast restores
                // the declared type.
                if (Parcelable::class.java.isAssignableFrom(GenericBottomSheetData::class.java) || Serializable::class.java.isAssignableFrom(GenericBottomSheetData::class.java)) {
                    __subData = bundle.get("subData") as GenericBottomSheetData?
                } else {
                    throw UnsupportedOperationException("${GenericBottomSheetData::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__subData == null) {
                    throw IllegalArgumentException("Argument \"subData\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"subData\" is missing and does not have an android:defaultValue")
            }
            return GenericBottomSheetDialogArgs(__navGraphId, __title, __startDestinationId, __subData)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): GenericBottomSheetDialogArgs {
            // The handle holds boxed values, so the Ints are read as Int? and a null entry is
            // rejected, where the Bundle path would have read 0.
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
                if (Parcelable::class.java.isAssignableFrom(GenericBottomSheetData::class.java) || Serializable::class.java.isAssignableFrom(GenericBottomSheetData::class.java)) {
                    __subData = savedStateHandle["subData"]
                } else {
                    throw UnsupportedOperationException("${GenericBottomSheetData::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__subData == null) {
                    throw IllegalArgumentException("Argument \"subData\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"subData\" is missing and does not have an android:defaultValue")
            }
            // This is reached only after every key has passed its presence and null checks, so
            // smart casts let the nullable locals be passed as non-null constructor arguments.
            return GenericBottomSheetDialogArgs(__navGraphId, __title, __startDestinationId, __subData)
        }
    }
}
