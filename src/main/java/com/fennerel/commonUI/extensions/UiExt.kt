/*
 * Wraps window blur-behind, which exists from API 31, and picks a dialog dim amount by theme and
 * API level; below 31, blur writes are ignored and reads give 0.
 */
package com.fennerel.commonUI.extensions

import android.content.Context
import android.os.Build
import android.view.Window

import com.fennerel.commonCore.extensions.pxFromDp
import com.fennerel.commonUI.ThemeManager

var Window.blurBehindRadiusCompat: Int
    inline get() = if (Build.VERSION.SDK_INT >=31) attributes.blurBehindRadius else 0
    inline set(value) {
        if (Build.VERSION.SDK_INT >= 31) {
          // The property setter passes value through context.pxFromDp, whereas
          // setBlurBehindRadiusCompat stores its argument unchanged.
          attributes.blurBehindRadius = context.pxFromDp(value)
        }
    }

fun dialogDim(themeManager: ThemeManager, context: Context): Float {
    // Dark themes get 0.3 and light themes 0.2 from API 31; below it both use 0.5.
    return if (themeManager.isCurrentThemeDark(context)) {
        if (Build.VERSION.SDK_INT >= 31) {
            0.3f
        } else {
            0.5f
        }
    } else {
        if (Build.VERSION.SDK_INT >= 31) {
            0.2f
        } else {
            0.5f
        }
    }
}

/**
 * The JvmName is needed because this extension compiles to the same static signature as
 * dialogDim(ThemeManager, Context).
 */
@JvmName("dialogDimOf")
fun ThemeManager.dialogDim(context: Context): Float = dialogDim(this, context)

/**
 * Sets the radius in pixels, as given. Below API 31, setting does nothing.
 */
@JvmName("setBlurBehindRadiusPxCompat")
fun Window.setBlurBehindRadiusCompat(radiusPx: Int) {
    if (Build.VERSION.SDK_INT >= 31) {
        attributes.blurBehindRadius = radiusPx
    }
}
