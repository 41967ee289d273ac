/*
 * Carries four navigation arguments for a modal web-view dialog and converts them to and from a
 * Bundle or a SavedStateHandle under the same string keys. The to* methods write every field,
 * including a null appBarTitle. The from* factories read those keys back and throw
 * IllegalArgumentException when url, showAppBar or isInModal is absent, or when url is null, so a
 * round trip through either container yields an equal object. Only appBarTitle is optional; a
 * missing key becomes null.
 */
package com.fennerel.app.views.webview

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ModalDialogFragmentArgs(
    val url: String,
    val showAppBar: Boolean,
    val isInModal: Boolean,
    val appBarTitle: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("url", this.url)
        result.putBoolean("showAppBar", this.showAppBar)
        // The key is written even when appBarTitle is null, so fromBundle finds the key and reads
        // back null.
        result.putString("appBarTitle", this.appBarTitle)
        result.putBoolean("isInModal", this.isInModal)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("url", this.url)
        result.set("showAppBar", this.showAppBar)
        result.set("appBarTitle", this.appBarTitle)
        result.set("isInModal", this.isInModal)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ModalDialogFragmentArgs {
            // Sets this class's loader on the bundle before any key is read from it.
            bundle.classLoader = ModalDialogFragmentArgs::class.java.classLoader
            val __url: String?
            if (bundle.containsKey("url")) {
                __url = bundle.getString("url")
                if (__url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            val __showAppBar: Boolean
            // getBoolean returns false for an absent key, so presence is checked first to tell a
            // missing argument from a stored false.
            if (bundle.containsKey("showAppBar")) {
                __showAppBar = bundle.getBoolean("showAppBar")
            } else {
                throw IllegalArgumentException("Required argument \"showAppBar\" is missing and does not have an android:defaultValue")
            }
            // A missing key and a stored null both give null here, and neither throws.
            val __appBarTitle: String? = if (bundle.containsKey("appBarTitle")) {
                bundle.getString("appBarTitle")
            } else {
                null
            }

            val __isInModal: Boolean
            if (bundle.containsKey("isInModal")) {
                __isInModal = bundle.getBoolean("isInModal")
            } else {
                throw IllegalArgumentException("Required argument \"isInModal\" is missing and does not have an android:defaultValue")
            }
            // The constructor order is url, showAppBar, isInModal, appBarTitle, which differs from
            // the key order used when writing.
            return ModalDialogFragmentArgs(__url, __showAppBar, __isInModal, __appBarTitle)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ModalDialogFragmentArgs {
            val __url: String?
            if (savedStateHandle.contains("url")) {
                __url = savedStateHandle["url"]
                if (__url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            // SavedStateHandle holds boxed values, so a key set to null passes the contains check.
            // For example, set("showAppBar", null) reaches the null check below and throws.
            val __showAppBar: Boolean?
            __showAppBar = if (savedStateHandle.contains("showAppBar")) {
                savedStateHandle["showAppBar"]
            } else {
                throw IllegalArgumentException("Required argument \"showAppBar\" is missing and does not have an android:defaultValue")
            }
            if (__showAppBar == null) {
                throw IllegalArgumentException("Argument \"showAppBar\" of type boolean does not support null values")
            }

            // Unlike the required fields, an absent or null title is accepted here.
            val __appBarTitle: String? = if (savedStateHandle.contains("appBarTitle")) {
                savedStateHandle["appBarTitle"]
            } else {
                null
            }

            val __isInModal: Boolean?
            __isInModal = if (savedStateHandle.contains("isInModal")) {
                savedStateHandle["isInModal"]
            } else {
                throw IllegalArgumentException("Required argument \"isInModal\" is missing and does not have an android:defaultValue")
            }
            if (__isInModal == null) {
                throw IllegalArgumentException("Argument \"isInModal\" of type boolean does not support null values")
            }
            return ModalDialogFragmentArgs(__url, __showAppBar, __isInModal, __appBarTitle)
        }
    }
}
