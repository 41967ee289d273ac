/*
 * Converts the web view screen's two arguments to and from a Bundle and a SavedStateHandle under
 * the keys "url" and "isLogin". toBundle pairs with fromBundle, and toSavedStateHandle with
 * fromSavedStateHandle, so a key renamed in one method must be renamed in its partner too. Reading
 * back throws IllegalArgumentException when a key is absent or url holds null.
 */
package com.fennerel.app.views.webview

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Navigation arguments for WebViewFragment: the page to open and whether it is the login flow.
 * Both are required.
 */
data class WebViewFragmentArgs(
    val url: String,
    val isLogin: Boolean
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("url", this.url)
        result.putBoolean("isLogin", this.isLogin)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("url", this.url)
        result.set("isLogin", this.isLogin)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
            // Set before any read so that values the bundle unparcels are created with this
            // class's loader.
            bundle.setClassLoader(WebViewFragmentArgs::class.java.classLoader)
            val __url : String?
            if (bundle.containsKey("url")) {
                __url = bundle.getString("url")
                // containsKey is true even for a key stored with a null value, so a present but
                // null url still has to be rejected here.
                if (__url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            val __isLogin : Boolean
            if (bundle.containsKey("isLogin")) {
                // getBoolean returns a plain Boolean, never null, so only a missing key needs
                // rejecting here.
                __isLogin = bundle.getBoolean("isLogin")
            } else {
                throw IllegalArgumentException("Required argument \"isLogin\" is missing and does not have an android:defaultValue")
            }
            return WebViewFragmentArgs(__url, __isLogin)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WebViewFragmentArgs {
            val __url : String?
            if (savedStateHandle.contains("url")) {
                __url = savedStateHandle["url"]
                if (__url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            // Nullable here, unlike in fromBundle, because a read from the handle can give null,
            // e.g. after set("isLogin", null), which the check below rejects.
            val __isLogin : Boolean?
            if (savedStateHandle.contains("isLogin")) {
                __isLogin = savedStateHandle["isLogin"]
                if (__isLogin == null) {
                    throw IllegalArgumentException("Argument \"isLogin\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"isLogin\" is missing and does not have an android:defaultValue")
            }
            return WebViewFragmentArgs(__url, __isLogin)
        }
    }
}
