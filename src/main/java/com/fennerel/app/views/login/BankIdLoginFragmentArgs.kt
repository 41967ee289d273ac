/*
 * Carries the three navigation arguments for the BankID login screen and converts them to and from
 * a Bundle or a SavedStateHandle. Both writers store the same three key strings that both readers
 * look up, so the keys must match on each side. The two booleans are required: either reader
 * throws IllegalArgumentException when one is absent, and the handle reader also rejects a stored
 * null. ssn is optional and becomes null when its key is missing.
 */
package com.fennerel.app.views.login

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class BankIdLoginFragmentArgs(
    val methodBankIdOnThisDevice: Boolean,
    val relogin: Boolean,
    val ssn: String? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("methodBankIdOnThisDevice", this.methodBankIdOnThisDevice)
        // putString accepts null, so the ssn key is written even when there is no number, and the
        // readers then return null for it.
        result.putString("ssn", this.ssn)
        result.putBoolean("relogin", this.relogin)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["methodBankIdOnThisDevice"] = this.methodBankIdOnThisDevice
        result["ssn"] = this.ssn
        result["relogin"] = this.relogin
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): com.fennerel.app.views.login.BankIdLoginFragmentArgs {
            bundle.setClassLoader(com.fennerel.app.views.login.BankIdLoginFragmentArgs::class.java.classLoader)
            val __methodBankIdOnThisDevice : Boolean
            // Example: a bundle holding only relogin=true fails here, before relogin is read,
            // because this key is checked first.
            if (bundle.containsKey("methodBankIdOnThisDevice")) {
                __methodBankIdOnThisDevice = bundle.getBoolean("methodBankIdOnThisDevice")
            } else {
                throw IllegalArgumentException("Required argument \"methodBankIdOnThisDevice\" is missing and does not have an android:defaultValue")
            }
            val __ssn : String?
            if (bundle.containsKey("ssn")) {
                __ssn = bundle.getString("ssn")
            } else {
                __ssn = null
            }
            val __relogin : Boolean
            if (bundle.containsKey("relogin")) {
                __relogin = bundle.getBoolean("relogin")
            } else {
                throw IllegalArgumentException("Required argument \"relogin\" is missing and does not have an android:defaultValue")
            }
            // The constructor takes methodBankIdOnThisDevice, relogin, ssn, which is not the order
            // the values are read in.
            return BankIdLoginFragmentArgs(__methodBankIdOnThisDevice, __relogin, __ssn)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                com.fennerel.app.views.login.BankIdLoginFragmentArgs {
            val __methodBankIdOnThisDevice : Boolean?
            if (savedStateHandle.contains("methodBankIdOnThisDevice")) {
                // The handle getter returns a nullable value, so a key stored with null passes
                // contains() and is caught by the check below.
                __methodBankIdOnThisDevice = savedStateHandle["methodBankIdOnThisDevice"]
                if (__methodBankIdOnThisDevice == null) {
                    throw IllegalArgumentException("Argument \"methodBankIdOnThisDevice\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"methodBankIdOnThisDevice\" is missing and does not have an android:defaultValue")
            }
            val __ssn : String?
            if (savedStateHandle.contains("ssn")) {
                __ssn = savedStateHandle["ssn"]
            } else {
                __ssn = null
            }
            val __relogin : Boolean?
            if (savedStateHandle.contains("relogin")) {
                // Same null check as for methodBankIdOnThisDevice, since a missing key and a
                // stored null are reported with different messages.
                __relogin = savedStateHandle["relogin"]
                if (__relogin == null) {
                    throw IllegalArgumentException("Argument \"relogin\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"relogin\" is missing and does not have an android:defaultValue")
            }
            return BankIdLoginFragmentArgs(__methodBankIdOnThisDevice, __relogin, __ssn)
        }
    }
}
