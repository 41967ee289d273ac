/*
 * Carries the four navigation arguments of the hybrid web view screen and converts them to and
 * from a Bundle or a SavedStateHandle under the keys "url", "showAppBar", "appBarTitle" and
 * "isInModal". The two to-methods write every key, and the two from-methods read them back.
 * Reading rejects a missing or null url and missing booleans, while appBarTitle falls back to
 * null.
 */
package com.fennerel.app.views.webview

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class HybridWebViewFragmentArgs(
    val url: String,
    val showAppBar: Boolean,
    val isInModal: Boolean,
    val appBarTitle: String? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("url", this.url)
        result.putBoolean("showAppBar", this.showAppBar)
        // appBarTitle is written even when null, so the key is present and fromBundle reads back
        // null through getString rather than taking the missing-key branch; either path yields
        // null.
        result.putString("appBarTitle", this.appBarTitle)
        result.putBoolean("isInModal", this.isInModal)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Uses the same keys as toBundle, so fromSavedStateHandle can rebuild an equal instance
        // from the handle this returns.
        result.set("url", this.url)
        result.set("showAppBar", this.showAppBar)
        result.set("appBarTitle", this.appBarTitle)
        result.set("isInModal", this.isInModal)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HybridWebViewFragmentArgs {
            bundle.setClassLoader(HybridWebViewFragmentArgs::class.java.classLoader)
            // A url key that is present but null and a url key that is absent both throw, with
            // different messages, so the two cases can be told apart.
            val __url : String?
            if (bundle.containsKey("url")) {
                __url = bundle.getString("url")
                if (__url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            val __showAppBar : Boolean
            if (bundle.containsKey("showAppBar")) {
                // getBoolean runs only after containsKey succeeds, so its false default can never
                // hide a missing key; an absent showAppBar throws instead of becoming false.
                __showAppBar = bundle.getBoolean("showAppBar")
            } else {
                throw IllegalArgumentException("Required argument \"showAppBar\" is missing and does not have an android:defaultValue")
            }
            // appBarTitle is the only optional argument: an absent key and a stored null both give
            // null.
            val __appBarTitle : String?
            if (bundle.containsKey("appBarTitle")) {
                __appBarTitle = bundle.getString("appBarTitle")
            } else {
                __appBarTitle = null
            }
            val __isInModal : Boolean
            if (bundle.containsKey("isInModal")) {
                __isInModal = bundle.getBoolean("isInModal")
            } else {
                throw IllegalArgumentException("Required argument \"isInModal\" is missing and does not have an android:defaultValue")
            }
            // Arguments are passed in constructor order (url, showAppBar, isInModal, appBarTitle),
            // not the order the keys were read.
            return HybridWebViewFragmentArgs(__url, __showAppBar , __isInModal , __appBarTitle)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): HybridWebViewFragmentArgs {
            val __url : String?
            if (savedStateHandle.contains("url")) {
                __url = savedStateHandle["url"]
                if (__url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            // Typed Boolean? because the handle can hold null under a present key; such a null is
            // rejected rather than defaulting to false, and after the check Kotlin smart-casts it
            // to Boolean for the constructor.
            val __showAppBar : Boolean?
            if (savedStateHandle.contains("showAppBar")) {
                __showAppBar = savedStateHandle["showAppBar"]
                if (__showAppBar == null) {
                    throw IllegalArgumentException("Argument \"showAppBar\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"showAppBar\" is missing and does not have an android:defaultValue")
            }
            val __appBarTitle : String?
            if (savedStateHandle.contains("appBarTitle")) {
                __appBarTitle = savedStateHandle["appBarTitle"]
            } else {
                __appBarTitle = null
            }
            val __isInModal : Boolean?
            if (savedStateHandle.contains("isInModal")) {
                __isInModal = savedStateHandle["isInModal"]
                if (__isInModal == null) {
                    throw IllegalArgumentException("Argument \"isInModal\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"isInModal\" is missing and does not have an android:defaultValue")
            }
            return HybridWebViewFragmentArgs(__url, __showAppBar , __isInModal , __appBarTitle)
        }
    }
}
