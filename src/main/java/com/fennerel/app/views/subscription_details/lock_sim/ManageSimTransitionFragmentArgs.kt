/*
 * Holds this screen's two arguments and converts them to and from a Bundle or a SavedStateHandle
 * under the keys "msisdn" and "shouldLock". The writers and readers must use the same key strings.
 * Both readers throw IllegalArgumentException when either key is missing, or when a present key
 * holds null.
 */
package com.fennerel.app.views.subscription_details.lock_sim

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ManageSimTransitionFragmentArgs(
    val msisdn: String,
    val shouldLock: Boolean,
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("msisdn", this.msisdn)
        result.putBoolean("shouldLock", this.shouldLock)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("msisdn", this.msisdn)
        result.set("shouldLock", this.shouldLock)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ManageSimTransitionFragmentArgs {
            // The class loader is set before any read, so the bundle can unparcel its values with
            // this class's loader.
            bundle.setClassLoader(ManageSimTransitionFragmentArgs::class.java.classLoader)
            val __msisdn : String?
            if (bundle.containsKey("msisdn")) {
                __msisdn = bundle.getString("msisdn")
                // A key that is present but maps to null is rejected the same way as a missing
                // key.
                if (__msisdn == null) {
                    throw IllegalArgumentException("Argument \"msisdn\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"msisdn\" is missing and does not have an android:defaultValue")
            }
            val __shouldLock : Boolean
            // The containsKey check is needed because getBoolean returns false for an absent key,
            // which would quietly turn a missing flag into an unlock.
            if (bundle.containsKey("shouldLock")) {
                __shouldLock = bundle.getBoolean("shouldLock")
            } else {
                throw IllegalArgumentException("Required argument \"shouldLock\" is missing and does not have an android:defaultValue")
            }
            return ManageSimTransitionFragmentArgs(__msisdn, __shouldLock)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ManageSimTransitionFragmentArgs {
            // SavedStateHandle reads are untyped, so each value is checked for null after the
            // presence check.
            val __msisdn : String?
            if (savedStateHandle.contains("msisdn")) {
                __msisdn = savedStateHandle["msisdn"]
                if (__msisdn == null) {
                    throw IllegalArgumentException("Argument \"msisdn\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"msisdn\" is missing and does not have an android:defaultValue")
            }
            // The type is nullable Boolean here, unlike in the Bundle path, because the handle can
            // return null for a stored key.
            val __shouldLock : Boolean?
            if (savedStateHandle.contains("shouldLock")) {
                __shouldLock = savedStateHandle["shouldLock"]
                if (__shouldLock == null) {
                    throw IllegalArgumentException("Argument \"shouldLock\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"shouldLock\" is missing and does not have an android:defaultValue")
            }
            return ManageSimTransitionFragmentArgs(__msisdn, __shouldLock)
        }
    }
}
