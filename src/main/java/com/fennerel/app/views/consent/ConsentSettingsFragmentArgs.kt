/*
 * Carries the single Boolean argument allowCloseActivity and converts it to and from a Bundle or a
 * SavedStateHandle under the same key. Reading from either source falls back to true when the key
 * is absent, matching the constructor default. A caller that passes no arguments therefore gets
 * the variant that closes the activity.
 */
package com.fennerel.app.views.consent

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class ConsentSettingsFragmentArgs(
    val allowCloseActivity: Boolean = true
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("allowCloseActivity", this.allowCloseActivity)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["allowCloseActivity"] = this.allowCloseActivity
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConsentSettingsFragmentArgs {
            bundle.setClassLoader(ConsentSettingsFragmentArgs::class.java.classLoader)
            val __allowCloseActivity : Boolean
            if (bundle.containsKey("allowCloseActivity")) {
                __allowCloseActivity = bundle.getBoolean("allowCloseActivity")
            } else {
                __allowCloseActivity = true
            }
            return ConsentSettingsFragmentArgs(__allowCloseActivity)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ConsentSettingsFragmentArgs {
            // Nullable because SavedStateHandle lookups return nullable values. A key that is
            // present but maps to null is rejected with IllegalArgumentException rather than given
            // the default.
            val __allowCloseActivity : Boolean?
            if (savedStateHandle.contains("allowCloseActivity")) {
                __allowCloseActivity = savedStateHandle["allowCloseActivity"]
                if (__allowCloseActivity == null) {
                    throw IllegalArgumentException("Argument \"allowCloseActivity\" of type boolean does not support null values")
                }
            } else {
                __allowCloseActivity = true
            }
            return ConsentSettingsFragmentArgs(__allowCloseActivity)
        }
    }
}
