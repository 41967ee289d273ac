/*
 * Carries the two string navigation arguments of the add-new-number screen and converts them to
 * and from a Bundle or a SavedStateHandle under the keys userId and screenName. Both fields
 * default to an empty string. The from methods fall back to that default when a key is absent, but
 * throw IllegalArgumentException when a key is present with a null value.
 */
package com.fennerel.app.views.refill

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PrepaidTopUpAddNewNumberFragmentArgs(
    val userId: String = "",
    val screenName: String = ""
) : NavArgs {
    /**
     * Both values are written, even empty ones, so fromBundle later finds both keys present.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("userId", this.userId)
        result.putString("screenName", this.screenName)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("userId", this.userId)
        result.set("screenName", this.screenName)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PrepaidTopUpAddNewNumberFragmentArgs {
            // The class loader is set before the first read, since a Bundle unparcels its contents
            // on first access.
            bundle.setClassLoader(PrepaidTopUpAddNewNumberFragmentArgs::class.java.classLoader)
            val __userId : String
            // containsKey separates a missing key, which takes the default, from a key stored as
            // null, which is rejected. For example, a bundle holding only screenName "home" yields
            // userId "" and screenName "home".
            if (bundle.containsKey("userId")) {
                __userId = bundle.getString("userId")
                    ?: throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value.")
            } else {
                __userId = ""
            }
            val __screenName : String
            if (bundle.containsKey("screenName")) {
                __screenName = bundle.getString("screenName")
                    ?: throw IllegalArgumentException("Argument \"screenName\" is marked as non-null but was passed a null value.")
            } else {
                __screenName = ""
            }
            return PrepaidTopUpAddNewNumberFragmentArgs(__userId, __screenName)
        }

        /**
         * Follows the same missing-versus-null rules as fromBundle, reading each key through the
         * SavedStateHandle get operator.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                PrepaidTopUpAddNewNumberFragmentArgs {
            val __userId : String?
            if (savedStateHandle.contains("userId")) {
                __userId = savedStateHandle["userId"]
                if (__userId == null) {
                    throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value")
                }
            } else {
                __userId = ""
            }
            val __screenName : String?
            if (savedStateHandle.contains("screenName")) {
                __screenName = savedStateHandle["screenName"]
                if (__screenName == null) {
                    throw IllegalArgumentException("Argument \"screenName\" is marked as non-null but was passed a null value")
                }
            } else {
                __screenName = ""
            }
            return PrepaidTopUpAddNewNumberFragmentArgs(__userId, __screenName)
        }
    }
}
