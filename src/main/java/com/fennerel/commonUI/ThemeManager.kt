/*
 * Turns the user's saved theme choice into style resources for activities and contexts. Every
 * entry point starts from getUserSelectedTheme. For DEVICE_DEFAULT it picks light or dark from the
 * night bits of the passed Configuration, or from the context's resources when that is null.
 * updateTheme only stores a choice. Applying it is left to the apply methods, or to
 * updateThemeToMatchOS, which recreates the activity only when the choice follows the device.
 */
package com.fennerel.commonUI

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import com.airbnb.lottie.LottieCompositionFactory
import com.fennerel.commonCore.preferences.AppPreferenceUtils

class ThemeManager(private val sharedPreferences: AppPreferenceUtils) {

    companion object {

        private const val CURRENT_THEME_KEY = "currentThemeKey"
        const val updatedConfigurationKey = "updated-configuration-key"

    }

    /**
     * setTheme only affects views inflated afterwards, so this should run before the activity sets
     * its content view.
     */
    fun applyThemeTo(activity: Activity, configuration: Configuration?) {
        when (getUserSelectedTheme()) {
            Theme.LIGHT -> activity.setTheme(R.style.AppTheme_Light)
            Theme.DARK -> activity.setTheme(R.style.AppTheme_Dark)
            Theme.DEVICE_DEFAULT -> {
                activity.setTheme(this.getDeviceTheme(activity, configuration))
            }
        }

        updateNavBarStyle(activity)

    }

    private fun updateNavBarStyle(activity: Activity) {
        // Below API 28 the navigation bar is forced to black whatever theme was chosen.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            activity.window.navigationBarColor = Color.BLACK
        }
    }

    fun applyTransparentThemeTo(activity: Activity, configuration: Configuration?, fullscreen: Boolean) {
        // Portrait is requested on every API level except 26; the fullscreen flag only picks
        // between the plain and fullscreen transparent styles.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            activity.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        }

        when (getUserSelectedTheme()) {
            Theme.LIGHT -> activity.setTheme(
                if (fullscreen) R.style.AppTheme_Light_Transparent_Fullscreen else R.style.AppTheme_Light_Transparent
            )
            Theme.DARK -> activity.setTheme(
                if (fullscreen) R.style.AppTheme_Dark_Transparent_Fullscreen else R.style.AppTheme_Dark_Transparent
            )
            Theme.DEVICE_DEFAULT -> {
                activity.setTheme(getTransparentDeviceTheme(activity, configuration, fullscreen))
            }
        }
    }

    /**
     * Returns the style id without applying it; ThemedContext uses it to wrap a context.
     */
    fun getCurrentThemeResId(context: Context, configuration: Configuration?) = when (getUserSelectedTheme()) {
        Theme.LIGHT -> R.style.AppTheme_Light
        Theme.DARK -> R.style.AppTheme_Dark
        Theme.DEVICE_DEFAULT -> {
            getDeviceTheme(context, configuration)
        }
    }

    private fun getDeviceTheme(context: Context, configuration: Configuration?): Int {
        return if (isDarkTheme(context, configuration)) {
            R.style.AppTheme_Dark
        } else {
            R.style.AppTheme_Light
        }
    }

    private fun getTransparentDeviceTheme(context: Context, configuration: Configuration?, fullscreen: Boolean): Int {
        return if (isDarkTheme(context, configuration)) {
            if (fullscreen) R.style.AppTheme_Dark_Transparent_Fullscreen else R.style.AppTheme_Dark_Transparent
        } else {
            if (fullscreen) R.style.AppTheme_Light_Transparent_Fullscreen else R.style.AppTheme_Light_Transparent
        }
    }

    fun getUserSelectedTheme(): Theme {
        // A stored number matching no Theme, say 7, falls back to DEVICE_DEFAULT.
        val savedValue = sharedPreferences.getInt(CURRENT_THEME_KEY)
        return Theme.fromValue(savedValue) ?: Theme.DEVICE_DEFAULT
    }

    fun isCurrentThemeDark(context: Context, configuration: Configuration? = null): Boolean {
        return when (getUserSelectedTheme()) {
            Theme.LIGHT -> false
            Theme.DARK -> true
            Theme.DEVICE_DEFAULT -> {
                isDarkTheme(context, configuration)
            }
        }
    }

    fun updateTheme(newTheme: Theme) {
        // An unchanged choice skips the write; nothing here reapplies the theme, so callers must
        // recreate or reapply themselves.
        if (getUserSelectedTheme() == newTheme) {
            return
        }

        sharedPreferences.save(CURRENT_THEME_KEY, newTheme.value)
    }

    fun updateThemeToMatchOS(activity: Activity) {
        if (getUserSelectedTheme() != Theme.DEVICE_DEFAULT) {
            return
        }

        // Cached Lottie compositions are dropped before recreate so animations load afresh under
        // the new mode.
        LottieCompositionFactory.clearCache(activity)
        activity.recreate()
    }

    private fun isDarkTheme(context: Context, configuration: Configuration?): Boolean {
        val config = configuration?.uiMode ?: context.resources.configuration.uiMode

        // For a uiMode of 0x21 the mask leaves 0x20, which equals UI_MODE_NIGHT_YES, so the result
        // is dark.
        val currentNightMode = config and Configuration.UI_MODE_NIGHT_MASK
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES
    }
}
